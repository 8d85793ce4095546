/*
 * Tests the payment path of chinaSDK after login. pay opens WebViewActivity with the pay flag, the
 * test may mark the newest order paid on PlatformServer, and closing the page leads to the result
 * reaching the listener. The outcomes checked are onPayResult for a paid order, -51 for an unpaid
 * one and -50 when the platform refuses the session. Merge tests cover the order fetched from the
 * merge server and the direct order and pay-notify calls.
 */
package com.belnotec.yegameSdk.yegame;

import android.content.Intent;

import com.belnotec.yegameSdk.yegame.param.OrderParams;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.ui.Activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayTest extends GameTestBase {

    /**
     * The price 6.5 is sent to the platform as 650, in hundredths, which is what the merge order
     * check below expects.
     */
    private PayParams params() {
        PayParams params = new PayParams();
        params.setPrice(6.5f);
        params.setBuyNum(1);
        params.setProductID("g1");
        params.setProductName("宝石");
        params.setOrderID("cp-1");
        params.setExtension("ext");
        params.setPayNotifyUrl("https://mp.example/pay");
        return params;
    }

    /** Waits for the pay page, lets the test mark the order paid or not, then closes the page. */
    private void payAndClosePage(PayParams params, boolean needFetchOrder, boolean paid) {
        chinaSDK.getInstance().pay(params, needFetchOrder);
        // The page start is awaited by peeking, so the intent is taken only once it exists.
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("pay", false));
        if (paid) {
            // Only the newest order on PlatformServer is marked, so this must run after pay has
            // created it.
            PlatformServer.markPaid(PlatformServer.lastOrderId);
        }
        // Runs the page through create to destroy; the result events are awaited only after this.
        Robolectric.buildActivity(WebViewActivity.class, intent).setup().pause().stop().destroy();
    }

    @Test
    public void aPaidOrderGivesOnPayResult() {
        login();
        payAndClosePage(params(), false, true);
        waitFor("onPayResult");
        assertTrue(lastRequest("sdk.pay.fororder").contains("\"goodsName\":\"宝石\""));
        // The float price is kept in BaseInfo as the string "6.5".
        assertEquals("6.5", ControlCenter.getInstance().getBaseInfo().payParam.getPrice());
    }

    @Test
    public void anUnpaidOrderGivesMinus51() {
        login();
        payAndClosePage(params(), false, false);
        waitFor("onResult");
        // Index 0 is init and index 1 the login result, so the pay outcome is the third event.
        assertEquals("onResult -51 未支付", events.get(2));
    }

    @Test
    public void aRefusedOrderGivesMinus50() {
        login();
        // With a session id the platform does not know, the order request fails with -50, and the
        // test waits for onResult without opening any page.
        ControlCenter.getInstance().getBaseInfo().gSessionId = "stale";
        chinaSDK.getInstance().pay(params(), false);
        waitFor("onResult");
        assertEquals("onResult -50 会话无效", events.get(2));
    }

    @Test
    public void mergeOrderIdAndExtensionReachThePayParamsAndThePlatform() {
        metaData().putString("mergeswitch", "true");
        PlatformServer.addApp("m" + APP_ID, "merge_key", 2);
        login();
        PayParams params = params();
        // With needFetchOrder set to true, the order comes from the merge server first and is
        // written back into this PayParams object.
        payAndClosePage(params, true, true);
        waitFor("onPayResult");
        // Merge order ids start with M, and the extension becomes "merge-" plus that id, so M5
        // gives merge-M5; that extension is sent as extends in the platform order.
        assertTrue(params.getOrderID().startsWith("M"));
        assertEquals("merge-" + params.getOrderID(), params.getExtension());
        assertEquals("onPayResult " + params.getOrderID(), events.get(2));
        // 6.5 yuan goes to the merge server as money 650.
        assertTrue(lastRequest("sdk.merge.order").contains("\"money\":650"));
        assertTrue(lastRequest("sdk.pay.fororder").contains("\"extends\":\"merge-" + params.getOrderID() + "\""));
    }

    @Test
    public void orderReturnsTheMergeAnswerAndPayNotifyReachesIt() {
        metaData().putString("mergeswitch", "true");
        PlatformServer.addApp("m" + APP_ID, "merge_key", 2);
        startSdk();
        OrderParams order = new OrderParams();
        order.setProductID("g2");
        // order returns the merge server's answer directly, with no listener event.
        String answer = chinaSDK.getInstance().order(order);
        assertTrue(answer, answer.contains("\"orderID\":\"M"));
        assertTrue(lastRequest("sdk.merge.order").contains("\"productID\":\"g2\""));
        // The notify string is passed on unchanged, and its request is awaited before it is
        // checked.
        chinaSDK.getInstance().onPayNotify("order=M1&state=paid");
        waitUntil(() -> lastRequest("sdk.merge.payNotify") != null);
        assertTrue(lastRequest("sdk.merge.payNotify").contains("order=M1&state=paid"));
    }
}
