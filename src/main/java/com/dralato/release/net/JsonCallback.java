/*
 * Turns a raw HTTP response string into one of two callbacks: onSuccess with the parsed JSON
 * object when its code field equals 0, otherwise onFail with a message.
 */
package com.dralato.release.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback implements IHttpResponse {
    private static final int CODE_OK = 0;
    private static final int CODE_NULL = -1;
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";

    public static final String ERROR_NET = "网络异常";
    public static final String ERROR_JSON_PARSE = "数据解析异常";

    @Override
    public void response(String resp) {
        // A null or empty body is reported as the network-error text without attempting to parse.
        if (TextUtils.isEmpty(resp)) {
            onFail(ERROR_NET);
            return;
        }

        try {
            JSONObject json = new JSONObject(resp);
            if (codeOk(json)) {
                onSuccess(json);
            } else {
                onFail(getRespMsg(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFail(ERROR_JSON_PARSE);
        }
    }

    public abstract void onSuccess(JSONObject json);

    public abstract void onFail(String msg);

    public String getRespMsg(JSONObject json) {
        return json.optString(KEY_MSG);
    }

    public boolean codeOk(JSONObject json) {
        // A missing or non-numeric code falls back to -1 and so counts as failure; the msg then
        // passed on is empty when the key is absent.
        return json.optInt(KEY_CODE, CODE_NULL) == CODE_OK;
    }
}
