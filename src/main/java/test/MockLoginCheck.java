/*
 * Describes a StringRequest that TestMainAct runs through NetTask.postExecute, carrying the
 * session ID, platform ID and app ID from a login to the token-check path. The host depends on
 * Url.isTest(), and the handler given to the constructor receives the outcome.
 */
package test;

import com.dralato.release.api.Url;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MockLoginCheck extends StringRequest {

    Map<String, String> paramsMap = new HashMap<>();

    public MockLoginCheck(String sessionId, String platformId, String appId, IHttpResponse httpResponse) {
        paramsMap.put("appId", appId);
        paramsMap.put("platformId", platformId);
        paramsMap.put("sessionId", sessionId);
        setResponse(httpResponse);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the same map filled in the constructor on each call.
        return paramsMap;
    }

    @Override
    public String getUrl() {
        StringBuilder urlSb = new StringBuilder();
        // Url.isTest() selects the test host, otherwise the production host; the same path is
        // appended to either.
        urlSb.append(Url.isTest() ? "http://release-test.example" : "http://release.example");
        urlSb.append("/cp/checktoken");
        return urlSb.toString();
    }
}
