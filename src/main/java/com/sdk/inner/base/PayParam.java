/*
 * Holds one payment request for the platform, with every value as a String. ChannelSDK.pay builds
 * it from PayParams and the logged-in user in BaseInfo. It then stores it in BaseInfo.payParam and
 * passes it to the order request on a worker thread.
 */
package com.sdk.inner.base;

public class PayParam {

    /**
     * Null when no user is logged in.
     */
    private String userName;
    /**
     * Platform uid taken from BaseInfo.gUid, not from the game's params.
     */
    private String uid;
    /**
     * Text form of the game's price, made by String.valueOf.
     */
    private String price;
    private String goodsName;
    private String goodsID;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * Copied from getServerID.
     */
    private String serverId;
    private String serverName;
    /**
     * The game's own order ID; the platform order id comes back separately from the order request.
     */
    private String cpOrder;
    private String extendstr;
    /**
     * Filled from the game's pay notify URL.
     */
    private String payUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getExtendstr() {
        return extendstr;
    }

    public void setExtendstr(String extendstr) {
        this.extendstr = extendstr;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
