/*
 * Builds the form that asks the release server to change an account's anti-addiction state;
 * YYReleaseSDK fills the three public fields and sends it as a POST through NetTask.
 */
package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to account/antiaddiction/change: the server changes the account's anti-addiction state and
 * answers the new one.
 */
public class AntiAddictionApi extends StringRequest {

    public String appId;

    /**
     * Null when no login has passed; HttpEngine then sends uid with an empty value.
     */
    public String uid;

    public String platformId;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("uid", uid);
        map.put("platformId", platformId);
        return map;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "account/antiaddiction/change";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }
}
