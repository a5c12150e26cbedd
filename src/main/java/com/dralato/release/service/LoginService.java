/*
 * Chains two checks before the game's loginSuccess: the platform's channel login, then the release
 * server's InterceptApi filter. userInfo is replaced and the game told only when both pass, and a
 * failure at either step reaches the game as onError with LOGIN_FAIL. The filter's answer arrives
 * on the main thread through NetTask.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.api.InterceptApi;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.net.NetTask;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.util.GetMergeSDKImei;
import com.dralato.release.util.SDKUtils;
import com.dralato.release.util.SpUtil;

import org.json.JSONObject;

/**
 * Once the platform has logged the account in, the release server's login filter must pass it
 * before the game hears of it.
 */
public class LoginService {

    /**
     * The account of the last login that passed; null before one has.
     */
    public static UserInfoModel userInfo;

    public interface GameLoginListener {
        void LoginSuccess(UserInfoModel userInfo);

        void LoginFail(String msg);
    }

    public static void login(final BasePlatform platform, final Activity activity, final ICallback callback) {
        platform.login(activity, new GameLoginListener() {
            @Override
            public void LoginSuccess(final UserInfoModel info) {
                // The account gets the platform and app ids here, so any later reader of userInfo
                // finds them filled.
                info.pid = platform.getPlatformId();
                info.appId = SDKUtils.getAppId(activity);
                // Called before SpUtil.merge_androidId is read a few lines below.
                GetMergeSDKImei.getMergeAndroidId(activity);
                InterceptApi api = new InterceptApi();
                api.appId = info.appId;
                api.uid = info.id;
                api.platformId = info.pid;
                api.imei = GetMergeSDKImei.getMergeIMEI(activity);
                // deviceId and imei carry the same value.
                api.deviceId = api.imei;
                api.androidId = SpUtil.merge_androidId;
                api.oaid = SpUtil.merge_oaid;
                api.setResponse(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // userInfo is set before the game's callback runs, so code inside
                        // loginSuccess already sees the new account.
                        userInfo = info;
                        callback.loginSuccess(info);
                    }

                    @Override
                    public void onFail(String msg) {
                        // A filter refusal takes the same LoginFail path as a channel failure, and
                        // userInfo keeps the previous account.
                        LoginFail(msg);
                    }
                });
                new NetTask().execute(api);
            }

            @Override
            public void LoginFail(String msg) {
                callback.onError(ICallback.LOGIN_FAIL, msg);
            }
        });
    }
}
