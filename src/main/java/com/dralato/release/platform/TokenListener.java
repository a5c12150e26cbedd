package com.dralato.release.platform;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.service.LoginService;

import org.json.JSONObject;

/**
 * Takes the release server's answer to GetTokenApi: the session id goes into the user, then the
 * login goes on.
 */
public class TokenListener extends JsonCallback {

    private final UserInfoModel mUserInfo;
    private final LoginService.GameLoginListener mListener;

    public TokenListener(UserInfoModel userInfo, LoginService.GameLoginListener listener) {
        mUserInfo = userInfo;
        mListener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        mUserInfo.sessionId = json.optJSONObject("data").optString("sessionId");
        mListener.LoginSuccess(mUserInfo);
    }

    @Override
    public void onFail(String msg) {
        mListener.LoginFail(msg);
    }
}
