/*
 * Drives a scripted game session through the SDK singleton. onCreate registers a listener and an
 * activity callback, sets merge parameters and then calls init. The listener chains init → login →
 * role submission → pay. Every lifecycle override calls super and then forwards the same event to
 * the SDK. The static done flag is the only state shared with ExampleRunner, whose loop polls it
 * to decide when to stop.
 */
package com.example.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnotec.yegameSdk.yegame.IActivityCallback;
import com.belnotec.yegameSdk.yegame.IListener;
import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.verify.SDKToken;

/**
 * A game's activity: it hands its life cycle to the SDK and prints every SDK callback.
 */
public class GameActivity extends Activity {

    /**
     * Polled by ExampleRunner's loop; volatile so a write made on any thread is seen by that loop
     * without extra locking.
     */
    static volatile boolean done;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK gets the base context here, before onCreate runs, so it holds a context before
        // any other SDK call this activity makes.
        chinaSDK.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final chinaSDK sdk = chinaSDK.getInstance();
        // Both callbacks are registered before sdk.init at the end of onCreate, so they are in
        // place for any event init reports, such as onInit.
        sdk.setSDKListener(new IListener() {
            public void onInit() {
                print("onInit");
                // Login starts only after init has reported back; onLoginResult continues the
                // chain from there.
                sdk.login();
            }

            public void onLoginResult(SDKToken token) {
                print("onLoginResult uid=" + token.getUserID());
                UserExtraData role = new UserExtraData();
                role.setDataType(3);
                role.setRoleID("r1");
                role.setRoleName("hero");
                role.setRoleLevel("1");
                role.setServerID("s1");
                role.setServerName("server 1");
                // Runs before pay, so the role is sent first; only dataType and the role and
                // server fields are set, and the user, create-time and pay-level fields stay null.
                sdk.submitExtraData(role);
                PayParams pay = new PayParams();
                pay.setPrice(6.5f);
                pay.setBuyNum(1);
                pay.setProductID("gem60");
                pay.setProductName("60 gems");
                pay.setOrderID("game-order-1");
                pay.setPayNotifyUrl("https://mp.example/pay");
                // The pay request sets only product, price, count, order id and notify address;
                // its role and server fields are left null.
                sdk.pay(pay, false);
            }

            public void onResult(int code, String msg) {
                print("onResult " + code + " " + msg);
                // Assigned on every result, so only code -51 sets done to true, and any later
                // result with a different code sets it back to false.
                done = code == -51;
            }

            public void onLogout() {
                print("onLogout");
            }

            public void onPayResult(String orderID) {
                print("onPayResult " + orderID);
            }

            public void onExit() {
                print("onExit");
            }
        });
        sdk.setActivityCallback(new IActivityCallback() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) { print("game onActivityResult"); }
            public void onCreate(Activity activity) { print("game onCreate(activity)"); }
            public void onCreate() { print("game onCreate"); }
            public void onStart() { print("game onStart"); }
            public void onPause() { print("game onPause"); }
            public void onResume() { print("game onResume"); }
            public void onNewIntent(Intent intent) { print("game onNewIntent"); }
            public void onStop() { print("game onStop"); }
            public void onDestroy() { print("game onDestroy"); }
            public void onRestart() { print("game onRestart"); }
        });
        sdk.setMergeParams("m10001", "merge_key");
        sdk.init(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        chinaSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chinaSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        chinaSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        chinaSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        chinaSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chinaSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chinaSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chinaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every callback line goes to standard output with a "[game] " prefix, e.g. print("onInit")
     * writes "[game] onInit".
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }
}
