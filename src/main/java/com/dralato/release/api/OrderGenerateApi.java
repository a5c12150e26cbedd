/*
 * Turns the game's purchase into the POST form for the release server's order endpoint; appId, uid
 * and platformId name the caller, and the rest comes from payInfo.
 */
package com.dralato.release.api;

import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to pay/order/generate: the release server generates the order that the channel then bills.
 */
public class OrderGenerateApi extends StringRequest {

    public String appId;

    public String uid;

    public String platformId;

    /**
     * Must be set before sending, since getParams reads it with no null check.
     */
    public GamePayInfo payInfo;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("uid", uid);
        map.put("platformId", platformId);
        map.put("money", payInfo.getMoney());
        map.put("productId", payInfo.getProductId());
        map.put("productName", payInfo.getProductName());
        // The count is an int, so an unset count goes out as "0"; a count of 3 becomes "3".
        map.put("productCount", String.valueOf(payInfo.getProductCount()));
        map.put("cpOrderId", payInfo.getCpOrderId());
        map.put("notifyUrl", payInfo.getNotifyUrl());
        map.put("extInfo", payInfo.getExtInfo());
        return map;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "pay/order/generate";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }
}
