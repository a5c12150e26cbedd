package com.dralato.release.net;

/**
 * Receives a request's response body, or null when the request failed on the network.
 */
public interface IHttpResponse {
    void response(String resp);
}
