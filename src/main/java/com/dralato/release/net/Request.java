/*
 * What HttpEngine sends, and where NetTask hands the body.
 */
package com.dralato.release.net;

import java.util.Map;

public interface Request {
    String getUrl();

    Map<String, String> getParams();

    HttpEngine.Method getMethod();

    IHttpResponse getResponse();
}
