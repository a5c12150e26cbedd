/*
 * Stand-in for the HuoUnion channel SDK (the channel's sign-in and billing service, which is not
 * rebuilt here): answers each call through the callback that init was handed. Billing answers
 * unpaid unless a test's own call sets it paid.
 */
package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;

import java.util.UUID;

public class HuoUnionHelper {

    private static final HuoUnionHelper INSTANCE = new HuoUnionHelper();

    private Activity mActivity;
    private IHuoUnionSDKCallback mCallback;
    private int mGuests;
    private boolean mPaid;
    private String mNextLoginFail;
    private boolean mNextTokenEmpty;

    public static HuoUnionHelper getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether billing answers paid. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    /** For tests only: the next login fails with this message. */
    public void failNextLogin(String msg) {
        mNextLoginFail = msg;
    }

    /** For tests only: the next login hands an empty token. */
    public void emptyNextToken() {
        mNextTokenEmpty = true;
    }

    public IHuoUnionSDKCallback getCallback() {
        return mCallback;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean debug) {
        mActivity = activity;
        mCallback = callback;
        callback.onInitResult(1, "init success");
    }

    /** Signs in a new guest member with a token made for it. */
    public void login() {
        if (mNextLoginFail != null) {
            String msg = mNextLoginFail;
            mNextLoginFail = null;
            mCallback.onLoginFail(-1, msg);
            return;
        }
        UserToken token = new UserToken();
        token.cp_mem_id = "guest" + (++mGuests);
        token.cp_user_token = mNextTokenEmpty ? "" : UUID.randomUUID().toString();
        mNextTokenEmpty = false;
        mCallback.onLoginSuccess(token);
    }

    public void pay(Order order) {
        if (mPaid) {
            mCallback.onPaySuccess();
        } else {
            mCallback.onPayFail(-1, "unpaid: order " + order.getCpOrderId() + ", price " + order.getProductPrice());
        }
    }

    public void logout() {
        mCallback.onLogoutFinished(0);
    }

    /** The channel has no exit screen of its own. */
    public void exitGame() {
        mCallback.onExitGameResult(-1);
    }

    public void showDefaultExitUI() {
        new AlertDialog.Builder(mActivity)
                .setMessage("退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onExitGameResult(1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onExitGameResult(0);
                    }
                })
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
    }

    public void showFloatButton() {
    }

    public void hideFloatButton() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }
}
