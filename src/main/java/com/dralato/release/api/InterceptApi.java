/*
 * Builds a POST request to account/loginfilter under Url.BASE_URL, carrying the app, platform,
 * user and device identifiers that the caller assigns to the public fields before the request is
 * sent.
 */
package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class InterceptApi extends StringRequest {

    public final String clientType = "1";

    public String appId;

    public String uid;

    public String platformId;

    public String deviceId;

    public String imei;

    public String oaid;

    public String androidId;

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        // Each field goes in as it stands, so a field left unassigned is stored as a null value;
        // clientType is the only fixed entry.
        Map<String, String> map = new HashMap<>(16);
        map.put("appId", appId);
        map.put("platformId", platformId);
        map.put("uid", uid);
        map.put("deviceId", deviceId);
        map.put("clientType", clientType);
        map.put("oaid",oaid);
        map.put("imei",imei);
        map.put("androidId",androidId);
        return map;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "account/loginfilter";
    }
}
