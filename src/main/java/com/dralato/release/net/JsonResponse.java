/*
 * Lets a subclass implement requestSuccess and requestError instead of onSuccess and onFail; each
 * forwards its argument unchanged.
 */
package com.dralato.release.net;

import org.json.JSONObject;

/**
 * A JsonCallback under the names requestSuccess and requestError.
 */
public abstract class JsonResponse extends JsonCallback {

    public abstract void requestSuccess(JSONObject json);

    public abstract void requestError(String msg);

    @Override
    public void onSuccess(JSONObject json) {
        requestSuccess(json);
    }

    @Override
    public void onFail(String msg) {
        requestError(msg);
    }
}
