/*
 * SDK events the game receives: init, login token, result codes, logout, pay and exit.
 */
package com.belnotec.yegameSdk.yegame;

import com.belnotec.yegameSdk.yegame.verify.SDKToken;

/**
 * 游戏实现的SDK回调
 */
public interface IListener {

    void onInit();

    void onLoginResult(SDKToken token);

    void onResult(int code, String msg);

    void onLogout();

    void onPayResult(String orderID);

    void onExit();
}
