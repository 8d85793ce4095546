package standin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.openid.aidl.OpenIdService;

import org.robolectric.Shadows;

/**
 * Stand-in for the device's OpenID service (not the real one): answers the OAID it was given,
 * bound for the OpenIdFetcher intent through Robolectric's ShadowApplication.
 */
public class OpenIdStandIn extends OpenIdService.Stub {

    private final String oaid;

    private OpenIdStandIn(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    public static void bind(Application application, String oaid) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "com.huawei.hwid.OpenIdService"), new OpenIdStandIn(oaid));
    }
}
