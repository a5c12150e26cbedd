/*
 * Stand-in for the HuoUnion channel SDK (not rebuilt here): a role event.
 */
package com.huosdk.huounion.sdk.user;

public class HuoUnionUserInfo {

    String event;
    String roleName;
    int roleLevel;
    private String serverId;
    private String serverName;
    private String roleId;
    private long createTime;
    private long levelupTime;
    private long onlineTime;
    private int roleVip;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCreate_time(long createTime) {
        this.createTime = createTime;
    }

    public void setLevelup_time(long levelupTime) {
        this.levelupTime = levelupTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }
}
