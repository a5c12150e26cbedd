/*
 * Carries a channel login to the release server's token endpoint as a POST form. The channel sets
 * uid, authentication and birthday through the setters, and BasePlatform.getToken fills appId,
 * platformId and deviceId just before sending.
 */
package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to account/gettoken: exchanges the channel's checked member for a game session.
 */
public class GetTokenApi extends StringRequest {

    public String appId;

    public String platformId;

    public String deviceId;

    private String uid;

    /**
     * Sent as "1" or "0", not as true or false; it stays false unless the setter is called.
     */
    private boolean isAuthenticated;

    /**
     * Left null, it goes out as an empty value.
     */
    private String birthday;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("platformId", platformId);
        map.put("deviceId", deviceId);
        map.put("uid", uid);
        map.put("isAuthenticated", isAuthenticated ? "1" : "0");
        map.put("birthday", birthday);
        return map;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "account/gettoken";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }
}
