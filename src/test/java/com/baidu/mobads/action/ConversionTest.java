/*
 * Robolectric tests for BaiduAction conversion reporting. They check that init reports one
 * activation, that later actions reach ConversionServer with their parameters and device info, and
 * how the device id is chosen between the IMEI and the OAID bound through OpenIdStandIn. They also
 * cover how refused and failed posts are logged and reported. Sending happens on background
 * threads, so assertions follow waitUntil from GameTestBase.
 */
package com.baidu.mobads.action;

import com.baidu.mobads.action.deviceid.DeviceIdCache;
import com.baidu.mobads.action.network.HttpRequest;
import com.baidu.mobads.action.network.HttpSender;
import com.baidu.mobads.action.network.ServerResponse;
import com.belnotec.yegameSdk.yegame.GameTestBase;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import standin.ConversionServer;
import standin.OpenIdStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConversionTest extends GameTestBase {

    @Before
    public void clearStandIn() {
        // The lists are static, so without clearing them one test's tracks and error reports would
        // count in the next.
        ConversionServer.tracks.clear();
        ConversionServer.errorReports.clear();
        // Turns SDK logging on, since several tests assert on the lines it writes under the
        // "BaiduAction" tag.
        BaiduAction.setPrintLog(true);
    }

    /**
     * True when any captured line under the "BaiduAction" tag has exactly this priority and
     * contains the text.
     */
    private boolean logged(int level, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduAction")) {
            if (item.type == level && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first recorded track whose actions.action_type equals type, or null. It locks
     * the list because the SDK's sending thread may add to it meanwhile.
     */
    private JSONObject track(String type) {
        synchronized (ConversionServer.tracks) {
            for (JSONObject track : ConversionServer.tracks) {
                if (track.optJSONObject("actions").optString("action_type").equals(type)) {
                    return track;
                }
            }
        }
        return null;
    }

    @Test
    public void actionsReachTheStandInEncryptedAndSignedAndActivationIsReportedOnce() throws Exception {
        ConversionServer.addApp("30003", "secret-3");
        OpenIdStandIn.bind(app, "oaid-77");
        BaiduAction.init(app, 30003, "secret-3");
        // The second init is the duplicate case: the count of 3 below (activation, REGISTER,
        // PURCHASE) shows it reports no second activation.
        BaiduAction.init(app, 30003, "secret-3");
        // Waits until the tracked device info holds the OAID, so the actions logged next carry it.
        waitUntil(() -> SdkContext.getInstance().trackInfo.contains("oaid-77"));
        BaiduAction.logAction("REGISTER");
        BaiduAction.logAction("PURCHASE", new JSONObject().put("purchase_money", 650));
        waitUntil(() -> ConversionServer.tracks.size() == 3 && logged(Log.INFO, "server response: 0 and get: success"));
        // The extra pause gives any late duplicate post time to arrive before the count is checked
        // again.
        Thread.sleep(300);
        assertEquals(3, ConversionServer.tracks.size());
        assertTrue(track("ACTIVATE_APP") != null);
        assertTrue(track("REGISTER").getJSONObject("actions").getLong("action_time") > 0);
        JSONObject purchase = track("PURCHASE");
        assertEquals(650, purchase.getJSONObject("actions").getJSONObject("action_param").getInt("purchase_money"));
        JSONObject info = purchase.getJSONObject("info");
        assertEquals("oaid-77", info.getString("oaid"));
        // No phone-state permission is granted here, so hash_imei is empty and only the OAID
        // identifies the device.
        assertEquals("", info.getString("hash_imei"));
    }

    @Test
    public void aReadableImeiIsHashedAndHandedBack() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        OpenIdStandIn.bind(app, "oaid-77");
        final List<String> ids = new ArrayList<>();
        // With a readable IMEI the callback has already run when this returns, since ids is
        // checked without waiting.
        DeviceIdCache.getInstance().requestDeviceId(app, ids::add);
        assertEquals("[860000000000001]", ids.toString());
        BaiduAction.init(app, 30003, "secret-3");
        // MD5 of the IMEI as 32 lower-case hex digits; %032x restores leading zeros that
        // BigInteger would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("860000000000001".getBytes("UTF-8"))));
        JSONObject info = new JSONObject(SdkContext.getInstance().trackInfo);
        assertEquals(md5, info.getString("hash_imei"));
        // When an IMEI is present, the OAID field is empty even though an OAID is bound.
        assertEquals("", info.getString("oaid"));
    }

    @Test
    public void withoutAnImeiTheOpenIdServicesOaidIsHandedBack() {
        OpenIdStandIn.bind(app, "oaid-9");
        final List<String> ids = new ArrayList<>();
        DeviceIdCache.getInstance().requestDeviceId(app, ids::add);
        // Without an IMEI, the OAID arrives asynchronously, so the test waits for the callback.
        waitUntil(() -> !ids.isEmpty());
        assertEquals("[oaid-9]", ids.toString());
        // Once it has answered, no service connection is left bound.
        assertTrue(Shadows.shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aRefusedPostIsLoggedAsAWarning() {
        ConversionServer.addApp("30004", "server-secret");
        // The client and server secrets differ, so the signature is rejected and nothing is
        // recorded. The SDK logs the server's SIGN_ERROR code and "sign error" message as a
        // warning.
        BaiduAction.init(app, 30004, "other-secret");
        waitUntil(() -> logged(Log.WARN, "unknown server response: " + ConversionServer.SIGN_ERROR + ", msg: sign error"));
        assertTrue(ConversionServer.tracks.isEmpty());
    }

    @Test
    public void aFailedTrackPostSendsTheErrorReport() throws Exception {
        ConversionServer.addApp("30005", "secret-5");
        // Forces track posts to fail; finally resets the static flag so later tests are unaffected
        // even if the wait times out.
        ConversionServer.failTracks = true;
        try {
            BaiduAction.init(app, 30005, "secret-5");
            waitUntil(() -> ConversionServer.errorReports.size() == 1);
        } finally {
            ConversionServer.failTracks = false;
        }
        JSONObject biz = ConversionServer.errorReports.get(0).getJSONObject("biz");
        // The error report carries biz_code 1001, the failed action type under "b", and text
        // naming HttpTask under "a".
        assertEquals(1001, biz.getInt("biz_code"));
        assertEquals("ACTIVATE_APP", biz.getJSONObject("b").getString("action_type"));
        assertTrue(biz.getString("a").contains("HttpTask"));
        assertTrue(logged(Log.ERROR, "上报行为数据时发生错误：Internal Server Error"));
    }

    @Test
    public void httpSenderAndServerResponseErrorPaths() {
        // A null request and an empty URL both give null rather than a response object.
        assertNull(HttpSender.send(null));
        assertNull(HttpSender.send(new HttpRequest.RequestBuilder().url("").body(new byte[0]).build()));

        // A post to port 1 of the test host fails to connect and yields HTTP code -1, code -1 and
        // a non-null message.
        ServerResponse refused = HttpSender.send(new HttpRequest.RequestBuilder().url("https://mp.example:1/").body(new byte[0]).build());
        assertEquals(-1, refused.getHttpCode());
        assertEquals(-1, refused.getCode());
        assertTrue(refused.getMessage() != null);

        ConversionServer.failTracks = true;
        try {
            // With failTracks set, the conversion URL answers 500, and its reason phrase becomes
            // the message.
            ServerResponse failed = HttpSender.send(new HttpRequest.RequestBuilder()
                    .url("https://ocpc.baidu.com/rhine/app/sdk").body("{}".getBytes()).build());
            assertEquals(500, failed.getHttpCode());
            assertEquals("Internal Server Error", failed.getMessage());
        } finally {
            ConversionServer.failTracks = false;
        }

        ServerResponse noMsg = new ServerResponse(200);
        noMsg.setMessage("kept");
        // A body without msg keeps the message set earlier; a non-JSON body leaves code -1.
        noMsg.parseBody("{\"code\":100}");
        assertEquals(100, noMsg.getCode());
        assertEquals("kept", noMsg.getMessage());
        ServerResponse notJson = new ServerResponse(200);
        notJson.parseBody("<html>");
        assertEquals(-1, notJson.getCode());
    }
}
