/*
 * Pay request the game fills and passes to the SDK's pay call; plgPay logs it by order id and
 * forwards it to ChannelSDK. Setters store values unchecked.
 */
package com.belnotec.yegameSdk.yegame.param;

public class PayParams {

    private String productID;
    private String productName;
    /**
     * A float; GameActivity uses 6.5f, which a float holds exactly, while values like 0.1 are only
     * approximate.
     */
    private float price;
    /**
     * Defaults to 0 when never set; GameActivity sets 1.
     */
    private int buyNum;
    /**
     * The role and server fields stay null unless set; GameActivity leaves them unset.
     */
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * Held as given, with no format check.
     */
    private String payNotifyUrl;
    /**
     * Order id text, e.g. "game-order-1" in GameActivity; plgPay prints it in its log line.
     */
    private String orderID;
    private String extension;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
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

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
