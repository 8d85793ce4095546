/*
 * Calls PayService and EnterGameService directly after a login and checks the state and data
 * fields they return from the platform. The first test walks an order from creation through unpaid
 * and paid status, reads the wallet and youbi balances, and captures the pay page post through a
 * WebView subclass. The second checks that a stale session and a wrong app key are refused with
 * their messages.
 */
package com.sdk.inner.service;

import android.webkit.WebView;

import com.belnotec.yegameSdk.yegame.GameTestBase;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.bean.YouBiBalanceBean;
import com.sdk.inner.net.HttpResultData;
import com.sdk.inner.platform.ControlCenter;

import org.json.JSONObject;
import org.junit.Test;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PlatformCallsTest extends GameTestBase {

    /**
     * The param is also stored as baseInfo.payParam; pay(WebView) gets no param, yet it posts this
     * price and pay URL.
     */
    private PayParam payParam(BaseInfo baseInfo) {
        PayParam param = new PayParam();
        param.setUserName(baseInfo.login.getU());
        param.setUid(baseInfo.gUid);
        param.setPrice("6.5");
        param.setGoodsName("宝石");
        param.setGoodsID("g1");
        param.setPayUrl("https://mp.example/pay");
        baseInfo.payParam = param;
        return param;
    }

    @Test
    public void payAndEnterGameServicesGetTheStandInsStateAndData() throws Exception {
        login();
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        // A balance of 88 coins and 5 points is set, and both read calls must return it.
        PlatformServer.setBalance(baseInfo.gUid, 88, 5);
        PayParam param = payParam(baseInfo);
        PayService pay = new PayService();

        HttpResultData order = pay.getOrderId(param);
        assertEquals(1, order.state.getInt("code"));
        String orderId = order.data.getString("orderId");
        // pay_status is 0 until markPaid runs on the server, then 1; an unknown order id gives its
        // message in state instead.
        assertEquals(0, pay.checkPayResult(orderId).data.getInt("pay_status"));
        assertEquals(orderId, pay.getPayState(param).data.getString("order_id"));
        PlatformServer.markPaid(orderId);
        assertEquals(1, pay.checkPayResult(orderId).data.getInt("pay_status"));
        assertEquals("订单不存在", pay.checkPayResult("nope").state.getString("msg"));

        assertEquals(88, new JSONObject(pay.getWalletBalance(new ExtraData())).getJSONObject("data").getInt("coin"));
        YouBiBalanceBean balance = pay.getYouBiBalance();
        assertEquals(88, balance.getCoin());
        assertEquals(5, balance.getPoint());
        // The alipay order id is the newest order on PlatformServer.
        String appOrder = pay.getOrderInfo("alipay").data.getString("orderId");
        assertEquals(appOrder, PlatformServer.lastOrderId);
        assertEquals(1, pay.getWeChatOrder("wechat").state.getInt("code"));

        final String[] posted = new String[2];
        // postUrl is overridden to capture the url and body instead of loading a page.
        pay.pay(new WebView(activity) {
            @Override
            public void postUrl(String url, byte[] postData) {
                posted[0] = url;
                posted[1] = new String(postData);
            }
        });
        assertEquals("https://mp.example/pay", posted[0]);
        // The body carries only the price, as money=6.5 with a leading ampersand.
        assertEquals("&money=6.5", posted[1]);

        ExtraData data = new ExtraData();
        data.setUid(baseInfo.gUid);
        data.setRoleID("r1");
        assertEquals(1, new EnterGameService().enterGame(data).state.getInt("code"));
    }

    @Test
    public void aWrongAppKeyOrSessionIsRefused() throws Exception {
        login();
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        PayParam param = payParam(baseInfo);
        // The stale session fails the order. The wrong key then fails the enterGame call with code
        // 0, and the balance call returns null.
        baseInfo.gSessionId = "stale";
        assertEquals("会话无效", new PayService().getOrderId(param).state.getString("msg"));
        baseInfo.gAppKey = "wrong_key";
        HttpResultData refused = new EnterGameService().enterGame(new ExtraData());
        assertEquals(0, refused.state.getInt("code"));
        assertEquals("签名错误", refused.state.getString("msg"));
        assertNull(new PayService().getYouBiBalance());
    }
}
