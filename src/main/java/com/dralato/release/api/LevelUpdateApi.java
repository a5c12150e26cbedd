/*
 * Builds a POST request to account/role/updatelevel under Url.BASE_URL that reports a role's zone,
 * identity, level and extra data. Callers set the account fields directly and can copy the role
 * fields from a GameInfo with levelRoleInfo before the params are read.
 */
package com.dralato.release.api;

import com.dralato.release.model.GameInfo;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LevelUpdateApi extends StringRequest {

    public String appId;

    public String uid;

    public String platformId;

    public String zoneId;

    public String zoneName;

    public String roleId;

    public String roleName;

    public String roleLevel;

    public String deviceId;

    public final String clientType = "1";

    public String roleExt;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("platformId", platformId);
        map.put("uid", uid);
        // The five role fields pass through GameInfo.ensureValue, while the account, device and
        // roleExt fields go in unchanged.
        map.put("zoneId", GameInfo.ensureValue(zoneId));
        map.put("zoneName", GameInfo.ensureValue(zoneName));
        map.put("roleId", GameInfo.ensureValue(roleId));
        map.put("roleName", GameInfo.ensureValue(roleName));
        map.put("roleLevel", GameInfo.ensureValue(roleLevel));
        map.put("deviceId", deviceId);
        map.put("clientType", clientType);
        // The map key is roleExtInfo, not the field name roleExt.
        map.put("roleExtInfo", roleExt);
        return map;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "account/role/updatelevel";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    /**
     * Copies only the role fields; appId, uid, platformId and deviceId still have to be set
     * separately.
     */
    public void levelRoleInfo(GameInfo info) {
        zoneId = info.getZoneId();
        zoneName = info.getZoneName();
        roleId = info.getRoleId();
        roleName = info.getRoleName();
        roleLevel = info.getRoleLevel();
        roleExt = info.getRoleExt();

    }
}
