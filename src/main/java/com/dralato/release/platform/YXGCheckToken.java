/*
 * Sends a POST to platform/youxigou/session with the app id read from the platform's activity, the
 * platform id and the caller's extra parameters. The static check method builds the request,
 * attaches the response handler and hands it to a new NetTask, so callers never hold the instance.
 */
package com.dralato.release.platform;

import com.dralato.release.api.Url;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.net.StringRequest;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class YXGCheckToken extends StringRequest {

    private Map<String, String> paramMap = new HashMap<>();

    private YXGCheckToken(BasePlatform platform, HashMap<String, String> param, IHttpResponse response) {
        paramMap.put("ygAppId", SDKUtils.getAppId(platform.getActivity()));
        paramMap.put("platformId", platform.getPlatformId());
        // putAll runs last, so a caller key named ygAppId or platformId replaces the value set
        // above.
        paramMap.putAll(param);
        setResponse(response);
    }

    public static void check(BasePlatform platform, HashMap<String, String> param, IHttpResponse response) {
        new NetTask().execute(new YXGCheckToken(platform, param, response));
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "platform/youxigou/session";
    }
}
