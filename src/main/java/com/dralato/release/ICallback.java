package com.dralato.release;

import com.dralato.release.model.UserInfoModel;

/**
 * The game's side of the SDK: one call per finished step, onError with the failed step's code.
 */
public interface ICallback {
    int INIT_FAIL = 1;
    int LOGIN_FAIL = 2;
    int PAY_FAIL = 3;

    void initSuccess();

    void loginSuccess(UserInfoModel userInfo);

    void paySuccess(String outTradeId);

    void logoutSuccess();

    void createRoleSuccess();

    void exitSuccess();

    void onError(int errorCode, String message);

    void setGameInfoSuccess(String message);
}
