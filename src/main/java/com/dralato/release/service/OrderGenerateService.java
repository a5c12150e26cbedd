/*
 * Bills one purchase in two steps. First the release server creates the order: the request carries
 * the app id from the manifest, the logged-in user's id, the platform id and the pay info, and
 * NetTask sends it. Then the platform bills that order, along with the current session id and a
 * listener. The listener turns the platform's answer into paySuccess(orderId) or onError(PAY_FAIL,
 * msg) on the game's callback. A failed server request goes to the same listener, so the game sees
 * PAY_FAIL whichever step fails.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.api.OrderGenerateApi;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.net.NetTask;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

/**
 * The release server generates the order; the platform then bills that order id.
 */
public class OrderGenerateService {

    public interface OrderGenerateListener {
        void onSuccess(String orderId);

        void onFail(String msg);
    }

    public static void pay(final BasePlatform platform, final Activity activity, final GameInfo gameInfo,
                           final GamePayInfo payInfo, final ICallback callback) {
        final OrderGenerateListener listener = new OrderGenerateListener() {
            @Override
            public void onSuccess(String orderId) {
                callback.paySuccess(orderId);
            }

            @Override
            public void onFail(String msg) {
                callback.onError(ICallback.PAY_FAIL, msg);
            }
        };
        OrderGenerateApi api = new OrderGenerateApi();
        api.appId = SDKUtils.getAppId(activity);
        // Requires a completed login; with LoginService.userInfo still null this line throws
        // NullPointerException before any request is sent.
        api.uid = LoginService.userInfo.id;
        api.platformId = platform.getPlatformId();
        api.payInfo = payInfo;
        api.setResponse(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                String orderId = json.optJSONObject("data").optString("orderId");
                // The session id is read when the server answers, not when pay was called.
                platform.pay(activity, payInfo, orderId, gameInfo, LoginService.userInfo.sessionId, listener);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
        new NetTask().execute(api);
    }
}
