/*
 * Role and account data the game submits through the SDK's submitExtraData, which plgUser forwards
 * to ChannelSDK; setters store values without checks.
 */
package com.belnotec.yegameSdk.yegame.param;

public class UserExtraData {

    /**
     * An int code chosen by the caller; GameActivity sends 3, and the value is not checked here.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Level, create time and pay level are strings, e.g. level "1" in GameActivity, so numbers
     * must be sent as text.
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String roleCreateTime;
    private String payLevel;
    /**
     * The user fields stay null unless set; GameActivity sets neither of them, nor the create time
     * or pay level.
     */
    private String userID;
    private String userName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
