package com.dralato.release.net;

/**
 * A request whose response body is handed on as a string; GET unless a subclass overrides
 * getMethod.
 */
public abstract class StringRequest implements Request {

    private IHttpResponse mResponse;

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.GET;
    }

    @Override
    public IHttpResponse getResponse() {
        return mResponse;
    }

    public void setResponse(IHttpResponse response) {
        mResponse = response;
    }
}
