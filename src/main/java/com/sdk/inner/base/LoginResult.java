/*
 * Holds the logged-in username; ChannelSDK.login sets it, and wdLogout drops the whole object.
 */
package com.sdk.inner.base;

public class LoginResult {

    private String u;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
