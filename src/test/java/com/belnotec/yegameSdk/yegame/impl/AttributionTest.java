/*
 * Tests UploadInfoManager, which reports app events to one attribution service chosen by the
 * channel_name metadata. Each service records its calls in a static list, and ConversionServer
 * records the tracking posts. Every test clears them first, then checks that only the chosen
 * service received calls, in order. report runs the full event sequence once with a 6.5 yuan
 * purchase, so each test shows how that price is turned into that service's unit.
 */
package com.belnotec.yegameSdk.yegame.impl;

import com.belnotec.yegameSdk.yegame.GameTestBase;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.bytedance.applog.AppLog;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.platform.ControlCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ConversionServer;

import static org.junit.Assert.assertEquals;

public class AttributionTest extends GameTestBase {

    /**
     * assertOnly compares these four lists by identity, so each must be a distinct list object.
     */
    private final List<List<String>> sdks = Arrays.asList(GDTAction.calls, AppLog.calls, GismSDK.calls, TurboAgent.calls);

    @Before
    public void clearStandIns() {
        for (List<String> calls : sdks) {
            calls.clear();
        }
        // The tracks list is static as well, and the app with this id is registered again after
        // the clear.
        ConversionServer.tracks.clear();
        ConversionServer.addApp("20002", "demo_baidu_secret");
    }

    /** Every event of UploadInfoManager for this channel, with a 6.5 yuan purchase. */
    private void report(String channel) {
        metaData().putString("channel_name", channel);
        BaseInfo info = ControlCenter.getInstance().getBaseInfo();
        // Channel 7, the uuid and the oaid are fixed so they can be matched in the recorded calls.
        info.gChannel = "7";
        info.UUID = "uuid-1";
        info.oaId = "oaid-1";
        UploadInfoManager upload = UploadInfoManager.getInstance();
        upload.init(activity, info);
        upload.register(activity);
        upload.login(activity);
        upload.createRole("s1", "一区", "r1", "剑客", "1", "12", "0", "0");
        upload.levelUp("s1", "一区", "r1", "剑客", "1", "12", "0", "0");
        PayParams pay = new PayParams();
        pay.setPrice(6.5f);
        pay.setProductID("g1");
        pay.setProductName("宝石");
        upload.pay(pay, activity);
        upload.onResume(activity);
        upload.onPause(activity);
        upload.exit();
    }

    /** The one stand-in that was called holds these calls; the others hold none. */
    private void assertOnly(List<String> called, String... expected) {
        for (List<String> calls : sdks) {
            // Passing null matches none of the lists, so every list must be empty.
            assertEquals(calls == called ? Arrays.asList(expected) : Collections.emptyList(), calls);
        }
    }

    @Test
    public void applicationInitStartsGdtBaiduAndUc() {
        UploadInfoManager.getInstance().applicationInit(app);
        assertEquals(Arrays.asList("init demo_gdt_id demo_gdt_key"), GDTAction.calls);
        assertEquals(Arrays.asList("init demo_uc_id demo_game "), GismSDK.calls);
        waitUntil(() -> ConversionServer.tracks.size() == 1);
        // Application start alone sends one ACTIVATE_APP post.
        assertEquals("ACTIVATE_APP", ConversionServer.tracks.get(0).optJSONObject("actions").optString("action_type"));
    }

    @Test
    public void gdt() {
        report("gdt");
        // The GDT purchase line shows 6.5 yuan as 650, with a buy count of 1.
        assertOnly(GDTAction.calls, "onRegister REGISTER true", "onLogin LOGIN true",
                "onPurchase PURCHASE 宝石 g1 1 platform CNY 650 true", "logAction START_APP");
    }

    @Test
    public void juliang() {
        report("juliang");
        // Juliang receives the price as 6, the float 6.5 cut to an int, and its init line appears
        // twice.
        assertOnly(AppLog.calls, "setUserUniqueID uuid-1", "init demo_juliang_id 7", "setOaidObserver",
                "init demo_juliang_id 7", "onEventRegister platform true", "onEventLogin login true",
                "onEventCreateGameRole onEventCreateGameRole", "onEventPurchase gift 宝石 g1 1 platform rmb true 6",
                "onResume", "onPause");
        // The device id from AppLog is stored in BaseInfo as ttdid.
        assertEquals(AppLog.getDid(), ControlCenter.getInstance().getBaseInfo().ttdid);
    }

    @Test
    public void kuaishou() {
        report("kuaishou");
        assertOnly(TurboAgent.calls, "init demo_kuaishou_id demo_game 7", "onAppActive", "registerOAIDListener",
                "onRegister", "onPay 6.5", "onPageResume", "onPagePause");
    }

    @Test
    public void baidu() throws Exception {
        // The activation post is awaited and then cleared first, so only the three report posts
        // are counted.
        UploadInfoManager.getInstance().applicationInit(app);
        waitUntil(() -> ConversionServer.tracks.size() == 1);
        clearStandIns();
        report("baidu");
        assertOnly(null);
        // The wait is on the post count, and the types are sorted because their arrival order is
        // not checked.
        waitUntil(() -> ConversionServer.tracks.size() == 3);
        List<String> types = new ArrayList<>();
        for (JSONObject track : ConversionServer.tracks) {
            JSONObject action = track.getJSONObject("actions");
            types.add(action.getString("action_type"));
            assertEquals("oaid-1", track.getJSONObject("info").getString("oaid"));
            if (action.getString("action_type").equals("PURCHASE")) {
                // The purchase money is 650, that is, 6.5 in hundredths.
                assertEquals(650, action.getJSONObject("action_param").getInt("purchase_money"));
            }
        }
        Collections.sort(types);
        assertEquals(Arrays.asList("LOGIN", "PURCHASE", "REGISTER"), types);
    }

    @Test
    public void uc() {
        report("uc");
        // UC gets no login event; level 12 and amount 6.5 are passed as given.
        assertOnly(GismSDK.calls, "onEvent register success=true type=fast", "onEvent role",
                "onEvent upgrade level=12", "onEvent pay success=true amount=6.5 content=宝石", "onExitApp");
    }

    @Test
    public void withoutAChannelNothingIsReported() {
        // With no channel name no service is chosen, and even an empty PayParams produces no call.
        metaData().remove("channel_name");
        UploadInfoManager upload = UploadInfoManager.getInstance();
        upload.init(activity, ControlCenter.getInstance().getBaseInfo());
        upload.register(activity);
        upload.login(activity);
        upload.createRole("s1", "一区", "r1", "剑客", "1", "12", "0", "0");
        upload.levelUp("s1", "一区", "r1", "剑客", "1", "12", "0", "0");
        upload.pay(new PayParams(), activity);
        upload.onResume(activity);
        upload.onPause(activity);
        upload.exit();
        assertOnly(null);
    }
}
