package stub;

import android.util.Log;

import java.util.List;

/**
 * Shared by the stand-ins in stubs/sdk (outside SDKs that no registry serves): logs one call
 * and keeps it, as "name arg1 arg2 ...", in the stand-in's own list.
 */
public class StandIn {

    public static void record(String sdk, List<String> calls, String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        calls.add(sb.toString());
        Log.i(sdk, sb.toString());
    }
}
