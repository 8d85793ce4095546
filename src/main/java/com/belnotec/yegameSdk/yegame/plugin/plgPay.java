/*
 * Lazily created pay plugin: init records a channel id that is used only in its log lines, and pay
 * forwards the PayParams to ChannelSDK.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.sdk.ChannelSDK;

/**
 * 支付插件，交给ChannelSDK
 */
public class plgPay {

    private static plgPay instance;
    private int sdkChannelID;

    public static plgPay getInstance() {
        if (instance == null) {
            instance = new plgPay();
        }
        return instance;
    }

    public void init(int sdkChannelID) {
        this.sdkChannelID = sdkChannelID;
        LogUtil.i("plgPay init, channel " + sdkChannelID);
    }

    public void pay(PayParams data) {
        // Before init the channel prints as 0, the int default.
        LogUtil.i("plgPay pay, channel " + sdkChannelID + ", order " + data.getOrderID());
        ChannelSDK.getInstance().pay(data);
    }
}
