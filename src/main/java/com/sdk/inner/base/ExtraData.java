/*
 * Holds one role report for the platform's enter-game service, with every value as a String.
 * ChannelSDK.submitExtraData fills it from UserExtraData and hands it to a worker thread. The
 * setters store values unchecked, nulls included.
 */
package com.sdk.inner.base;

public class ExtraData {

    /**
     * Game-side user ID, copied from getUserID.
     */
    private String uid;
    private String userName;
    private String roleName;
    private String roleID;
    /**
     * Filled from UserExtraData.getRoleLevel.
     */
    private String roleLV;
    private String serverName;
    private String serverID;
    /**
     * Filled from the pay level of UserExtraData.
     */
    private String rechargeLV;
    private String extendstr;
    /**
     * Text form of the report's dataType; for example, 1 becomes "1".
     */
    private String type;
    private String roleZsLevel;
    /**
     * Kept as the text given; no date parsing happens here.
     */
    private String roleCreateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleLV() {
        return roleLV;
    }

    public void setRoleLV(String roleLV) {
        this.roleLV = roleLV;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRechargeLV() {
        return rechargeLV;
    }

    public void setRechargeLV(String rechargeLV) {
        this.rechargeLV = rechargeLV;
    }

    public String getExtendstr() {
        return extendstr;
    }

    public void setExtendstr(String extendstr) {
        this.extendstr = extendstr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleZsLevel() {
        return roleZsLevel;
    }

    public void setRoleZsLevel(String roleZsLevel) {
        this.roleZsLevel = roleZsLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
