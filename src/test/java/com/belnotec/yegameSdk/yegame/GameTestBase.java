/*
 * Base for the Robolectric game tests. Before each test it starts StandInServer, registers the
 * demo app with PlatformServer, replaces each listed singleton's static instance with a newly
 * constructed object through reflection, and builds a fresh Activity. Subclasses drive the SDK
 * with startSdk or login. They wait on events, or on PlatformServer.requests through lastRequest,
 * by using waitUntil, which advances the main looper so posted callbacks run.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.belnotec.yegameSdk.yegame.verify.SDKToken;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Starts the stand-in servers, gives every SDK singleton a fresh instance and records what the
 * game's IListener is told, one line a callback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected static final String APP_ID = "10001";
    protected static final String APP_KEY = "demo_app_key";

    /**
     * Synchronized because callbacks arrive on SDK threads while the test thread reads; count
     * still locks it explicitly while iterating.
     */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    protected Application app;
    protected Activity activity;

    protected final IListener listener = new IListener() {
        public void onInit() { events.add("onInit"); }
        public void onLoginResult(SDKToken token) { events.add("onLoginResult " + token.getUserID()); }
        public void onResult(int code, String msg) { events.add("onResult " + code + " " + msg); }
        public void onLogout() { events.add("onLogout"); }
        public void onPayResult(String orderID) { events.add("onPayResult " + orderID); }
        public void onExit() { events.add("onExit"); }
    };

    @Before
    public void freshSdk() throws Exception {
        StandInServer.start();
        standin.PlatformServer.addApp(APP_ID, APP_KEY, 2);
        standin.PlatformServer.reset();
        // Each listed class must declare a static field named instance and a no-argument
        // constructor, and setAccessible reaches private ones. Fresh objects keep state from an
        // earlier test from leaking into the next.
        for (String name : new String[]{"com.belnotec.yegameSdk.yegame.chinaSDK", "com.sdk.ChannelSDK",
                "com.belnotec.yegameSdk.yegame.PluginFactory", "com.sdk.inner.platform.ControlCenter",
                "com.sdk.inner.platform.ControlUI", "com.sdk.inner.maneger.FloatMessageManager",
                "com.sdk.inner.ui.floatmenu.FloatWindowManager", "com.baidu.mobads.action.SdkContext"}) {
            Class<?> c = Class.forName(name);
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            field.set(null, constructor.newInstance());
        }
        app = RuntimeEnvironment.getApplication();
        // Binds an empty OAID by default; tests that need one bind their own.
        standin.OpenIdStandIn.bind(app, "");
        // setup() drives the Activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The application meta-data that the SDK reads. */
    protected Bundle metaData() {
        return Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** What a game does at start-up, up to onInit. */
    protected void startSdk() {
        chinaSDK sdk = chinaSDK.getInstance();
        sdk.onAppAttachBaseContext(app);
        sdk.setSDKListener(listener);
        // The merge id is "m" plus APP_ID, giving "m10001".
        sdk.setMergeParams("m" + APP_ID, "merge_key");
        sdk.init(activity, true);
        waitFor("onInit");
    }

    public void login() {
        startSdk();
        chinaSDK.getInstance().login();
        waitFor("onLoginResult");
    }

    protected void waitFor(String prefix) {
        waitFor(prefix, 1);
    }

    protected void waitFor(final String prefix, final int count) {
        waitUntil(() -> count(prefix) >= count);
    }

    /** The last request of this service that the platform stand-in received, or null. */
    protected String lastRequest(String service) {
        String found = null;
        synchronized (standin.PlatformServer.requests) {
            for (String request : standin.PlatformServer.requests) {
                // Requests are recorded as the service name followed by a space. The space keeps
                // "sdk.user.login" from matching a longer name with that prefix, and the loop
                // keeps the last match.
                if (request.startsWith(service + " ")) {
                    found = request;
                }
            }
        }
        return found;
    }

    protected int count(String prefix) {
        synchronized (events) {
            int n = 0;
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Runs the main looper (and its clock) while background threads work, up to 15 s. */
    protected void waitUntil(BooleanSupplier condition) {
        // After 15 seconds the assertion fails and reports the events collected so far.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; events: " + events, System.currentTimeMillis() < end);
            // idleFor advances the paused main looper's clock by 50 ms and runs whatever falls
            // due, so delayed main-thread posts fire. The 10 ms sleep lets background threads
            // progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything posted just as the condition became true.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
