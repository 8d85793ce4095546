/*
 * Checks that each lifecycle call made on chinaSDK is passed on to the callback set with
 * setActivityCallback, in the order it was made. Every callback method appends a line to the
 * shared events list. The whole list is then compared as one string, so an extra, missing or
 * reordered call fails the test.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LifeCycleTest extends GameTestBase {

    @Test
    public void lifeCycleCallsReachTheGamesActivityCallback() {
        chinaSDK sdk = chinaSDK.getInstance();
        sdk.setActivityCallback(new IActivityCallback() {
            // Activity.RESULT_OK is -1, so onActivityResult(3, RESULT_OK, null) records
            // "onActivityResult 3 -1".
            public void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onActivityResult " + requestCode + " " + resultCode); }
            public void onCreate(Activity a) { events.add("onCreate activity"); }
            public void onCreate() { events.add("onCreate"); }
            public void onStart() { events.add("onStart"); }
            public void onPause() { events.add("onPause"); }
            public void onResume() { events.add("onResume"); }
            public void onNewIntent(Intent intent) { events.add("onNewIntent " + intent.getAction()); }
            public void onStop() { events.add("onStop"); }
            public void onDestroy() { events.add("onDestroy"); }
            public void onRestart() { events.add("onRestart"); }
        });
        startSdk();
        // The activity form of onCreate comes from starting the SDK, not from a direct call, so it
        // is awaited before the direct calls begin.
        waitFor("onCreate activity");
        sdk.onCreate();
        sdk.onStart();
        sdk.onResume();
        waitFor("onResume");
        sdk.onPause();
        waitFor("onPause");
        sdk.onNewIntent(new Intent("game.open"));
        sdk.onActivityResult(3, Activity.RESULT_OK, null);
        sdk.onStop();
        sdk.onRestart();
        sdk.onDestroy();
        sdk.onExit();
        // onInit and onExit have no method in this callback. onInit is removed here as part of
        // start-up, while onExit stays in the expected list after onDestroy.
        assertTrue(events.remove("onInit"));
        assertEquals("[onCreate activity, onCreate, onStart, onResume, onPause, onNewIntent game.open, "
                + "onActivityResult 3 -1, onStop, onRestart, onDestroy, onExit]", events.toString());
    }
}
