/*
 * Lazily created user plugin; init hands ChannelSDK the context chinaSDK holds, and every other
 * method forwards its call and arguments to the ChannelSDK singleton.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.sdk.ChannelSDK;

/**
 * 用户插件，交给ChannelSDK
 */
public class plgUser {

    private static plgUser instance;

    public static plgUser getInstance() {
        if (instance == null) {
            instance = new plgUser();
        }
        return instance;
    }

    public void init(int sdkChannelID) {
        // chinaSDK must already hold a context when this runs, because ChannelSDK is initialised
        // with whatever getContext returns.
        ChannelSDK.getInstance().init(chinaSDK.getInstance().getContext());
    }

    public void login() {
        ChannelSDK.getInstance().login();
    }

    /**
     * Variant that passes caller-supplied text through to ChannelSDK's login.
     */
    public void login(String customData) {
        ChannelSDK.getInstance().login(customData);
    }

    public void switchLogin() {
        ChannelSDK.getInstance().switchLogin();
    }

    public void logout() {
        ChannelSDK.getInstance().logout();
    }

    public void realNameRegister() {
        ChannelSDK.getInstance().realNameRegister();
    }

    public void submitExtraData(UserExtraData data) {
        ChannelSDK.getInstance().submitExtraData(data);
    }

    public void postGiftCode(String code) {
        ChannelSDK.getInstance().postGiftCode(code);
    }

    public void queryAntiAddiction() {
        ChannelSDK.getInstance().queryAntiAddiction();
    }
}
