/*
 * Tests SDK start-up. It covers init with local channel info, channel info taken from the merge
 * server when mergeswitch is set, and the -10 failures for an unknown merge app, a non-JSON answer
 * and a failing device identifier call. The no-network case checks for a retry dialog instead of a
 * listener event. initFor repeats the game's start order: attach the base context, set the
 * listener, set the merge params, then init.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.platform.ControlCenter;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartUpTest extends GameTestBase {

    @Test
    public void initWithLocalChannelInfoReachesOnInitAndStartsThePlugins() {
        startSdk();
        chinaSDK sdk = chinaSDK.getInstance();
        // Without the merge switch, channel id 2 and the merge app id come from local info; the
        // merge test registers channel 7 so the two cases can be told apart.
        assertEquals(2, sdk.getSdkChannelID());
        assertTrue(sdk.getChannelInfo().contains("m" + APP_ID));
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        assertEquals(APP_ID, baseInfo.gAppId);
        assertEquals(APP_KEY, baseInfo.gAppKey);
        assertEquals(sdk.getUUID(), baseInfo.UUID);
        assertNotNull(baseInfo.UUID);
        assertEquals("1.0.0", sdk.getSDKVersionCode());
        // Splash is off, and the merge channel is the same 2, given as text.
        assertFalse(sdk.isSDKShowSplash());
        assertEquals("2", sdk.getMergeChannel());
    }

    @Test
    public void mergeSwitchTakesTheChannelInfoFromTheMergeServer() {
        metaData().putString("mergeswitch", "true");
        PlatformServer.addApp("m" + APP_ID, "merge_key", 7);
        startSdk();
        assertEquals(7, chinaSDK.getInstance().getSdkChannelID());
    }

    /** Starts the SDK for this merge app as a game does, up to its first onResult. */
    private void initFor(String mergeAppId) {
        chinaSDK sdk = chinaSDK.getInstance();
        sdk.onAppAttachBaseContext(app);
        sdk.setSDKListener(listener);
        sdk.setMergeParams(mergeAppId, "merge_key");
        sdk.init(activity, true);
        waitFor("onResult");
    }

    @Test
    public void anAppTheMergeServerDoesNotKnowFailsInit() {
        metaData().putString("mergeswitch", "true");
        initFor("unknown");
        assertEquals("onResult -10 未知应用", events.get(0));
        // After a failed init, login records nothing, so the list keeps its single event.
        chinaSDK.getInstance().login();
        assertEquals(1, events.size());
    }

    @Test
    public void channelInfoThatIsNotJsonFailsInit() {
        metaData().putString("mergeswitch", "true");
        // The answer is HTML, so init reports only its generic error.
        PlatformServer.rawAnswer = "<html>502 Bad Gateway</html>";
        initFor("m" + APP_ID);
        assertEquals("[onResult -10 初始化错误]", events.toString());
    }

    @Test
    public void anIdentifierSdkThatThrowsFailsInit() {
        MdidSdkHelper.failure = new IllegalStateException("设备不支持");
        try {
            initFor("m" + APP_ID);
        } finally {
            // failure is static, so it is cleared in finally to keep later tests unaffected even
            // if init throws.
            MdidSdkHelper.failure = null;
        }
        assertEquals("[onResult -10 设备不支持]", events.toString());
    }

    @Test
    public void noNetworkShowsTheRetryDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, init shows the retry dialog synchronously, so no listener is set
        // and no wait is needed.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        chinaSDK.getInstance().onAppAttachBaseContext(app);
        chinaSDK.getInstance().init(activity, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未初始化成功:网络连接失败", Shadows.shadowOf(dialog).getMessage().toString());
    }
}
