/*
 * Carries the result of trading a channel login for an aggregate account. SDKVerify.auth fills it:
 * on success it sets suc to true plus the five ID and token strings, and on failure it sets only
 * errorMsg. The fields start false and null, so a failed token reads suc false with null IDs.
 */
package com.belnotec.yegameSdk.yegame.verify;

public class SDKToken {

    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String sdkUsername;
    /**
     * Filled from the response's token key.
     */
    private String bgToken;
    private String extension;
    private String errorMsg;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getBgToken() {
        return bgToken;
    }

    public void setbgToken(String bgToken) {
        this.bgToken = bgToken;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
