/*
 * Holds a role's data as strings set by the game; no setter checks its value, so any field may be
 * null until set. Seven fields have their own getters, and the other five are read only by
 * getRoleExt, which packs them into one JSON string.
 */
package com.dralato.release.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's role. Fields without a getter of their own travel in getRoleExt().
 */
public class GameInfo {
    /**
     * Like every field here, read back as null if the game never set it; only getRoleExt guards
     * against that.
     */
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String zoneId;
    private String zoneName;
    private String vipLevel;
    private String createTime;
    /**
     * Kept apart from zoneId; it leaves the object only inside getRoleExt.
     */
    private String serverId;
    private String rolePower;
    private String balance;
    private String levelChangeTime;
    private String partyName;

    /**
     * Maps null to "" and returns any other string unchanged, so each of the five keys always
     * appears in getRoleExt's output with a string value.
     */
    public static String ensureValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * serverId, rolePower, balance, levelChangeTime and partyName as a JSON object string.
     */
    public String getRoleExt() {
        // A HashMap fixes no key order, so the keys may come out in any order and a reader must
        // look them up by name.
        Map<String, String> ext = new HashMap<>();
        ext.put("serverId", ensureValue(serverId));
        ext.put("rolePower", ensureValue(rolePower));
        ext.put("balance", ensureValue(balance));
        ext.put("levelChangeTime", ensureValue(levelChangeTime));
        ext.put("partyName", ensureValue(partyName));
        // Example: with only serverId set to "7", the result has serverId "7" and rolePower,
        // balance, levelChangeTime and partyName all "".
        return new JSONObject(ext).toString();
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLevelChangeTime(String levelChangeTime) {
        this.levelChangeTime = levelChangeTime;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
