/*
 * Adapts the game SDK's platform interface to the HuoUnion SDK: lifecycle and application events
 * are forwarded to HuoUnionSDK or HuoUnionHelper, and results come back through the single
 * mYXGCallback registered in init. Login, pay and init store their activity and listener in fields
 * that the callback later reads, so each of those calls has to come before its callback. A
 * HuoUnion login is confirmed by a YXGCheckToken request before a GetTokenApi request completes
 * it, while role events go through submitRoleInfo after the caller's listener has already been
 * told of success.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.HuoUnionSDK;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUser;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

import java.util.HashMap;

import org.json.JSONObject;

public class YXGPlatform extends BasePlatform {

    private static final String TAG = "YXGPlatform";

    /**
     * Set by pay and read by onPaySuccess and onPayFail; a later pay call replaces both this and
     * mOrderId before an earlier result arrives.
     */
    private OrderGenerateService.OrderGenerateListener mPayListener;
    /**
     * Set by login and read by onLoginFail and by the token-check callbacks in YXGLogin.
     */
    private LoginService.GameLoginListener mLoginListener;
    private InitService.GameInitListener mGameInitListener;
    private String mOrderId;
    /**
     * Bound to the main looper, so the delayed relaunch and exit runnables run on the UI thread
     * wherever the logout callback is delivered.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a HuoUnionUserInfo from the role and submits it with the given event type; the submit
     * result is only logged in submitRoleEventResult.
     */
    private void submitRoleInfo(String type, GameInfo roleInfo) {
        HuoUnionUserInfo huoUnionUserInfo = new HuoUnionUserInfo();

        huoUnionUserInfo.setEvent(type);
        huoUnionUserInfo.setServerId(roleInfo.getZoneId());
        huoUnionUserInfo.setServerName(roleInfo.getZoneName());
        huoUnionUserInfo.setRoleId(roleInfo.getRoleId());
        huoUnionUserInfo.setRoleName(roleInfo.getRoleName());
        // Creation and level-up times are both the current time in whole seconds, and online time
        // is fixed at 0.
        huoUnionUserInfo.setCreate_time(System.currentTimeMillis() / 1000);
        huoUnionUserInfo.setLevelup_time(System.currentTimeMillis() / 1000);
        huoUnionUserInfo.setOnlineTime(0);

        // Level is parsed before VIP level, so if level is not an integer (for example "12a" or
        // null) neither is set; if only the VIP level fails, the level is kept. Either way the
        // finally block still submits the event.
        try {
            huoUnionUserInfo.setRoleLevel(Integer.parseInt(roleInfo.getRoleLevel()));
            huoUnionUserInfo.setRoleVip(Integer.parseInt(roleInfo.getVipLevel()));
        } catch (Exception e) {
            Log.e(TAG, "错误, e=" + e.toString());
        } finally { // 上传角色信息
            HuoUnionUser.getInstance().submitRoleEvent(huoUnionUserInfo);
        }

    }

    /**
     * Confirms a HuoUnion login with the server before asking for the game token; the member id
     * serves as both user id and user name.
     */
    private void YXGLogin(UserToken userToken) {
        final UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.id = userToken.cp_mem_id;
        userInfoModel.userName = userInfoModel.id;
        HashMap<String, String> param = new HashMap<>();
        param.put("appId", getValue(mActivity, "HuoUnion_APPID"));
        param.put("memId", userToken.cp_mem_id);
        param.put("userToken", userToken.cp_user_token);

        // Failure messages reach the login listener unchanged, whether JsonCallback produced the
        // network or parse error text or the server's msg field.
        YXGCheckToken.check(YXGPlatform.this, param, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Only after the session check passes is the token requested, carrying the member
                // id and the real-name status and birthday from userToken.authInfo; TokenListener
                // wraps the login listener for that result.
                TokenListener listener = new TokenListener(userInfoModel, mLoginListener);
                GetTokenApi apiRequest = new GetTokenApi();
                apiRequest.setUid(userToken.cp_mem_id);
                apiRequest.setIsAuthenticated(userToken.authInfo.isAuthentication);
                apiRequest.setBirthday(userToken.authInfo.birthday);
                getToken(apiRequest, listener);
            }

            @Override
            public void onFail(String msg) {
                mLoginListener.LoginFail(msg);
            }
        });
    }


    @Override
    public void createRole(Activity activity, GameInfo roleInfo, CreateRoleService.CreateRoleListener listener) {
        Log.e(TAG, "createRole: ");
        // The listener is told of success before the role event is submitted, and the submit
        // outcome never reaches it.
        listener.onSuccess();
        this.mActivity = activity;
        submitRoleInfo("2", roleInfo);
    }

    @Override
    public void exit(Activity activity, ExitService.GameExitListener listener, GameInfo roleInfo) {
        Log.e(TAG, "exit: ");
        // No listener call happens here; the choice comes back through onExitGameResult, and the
        // listener argument is not used.
        HuoUnionHelper.getInstance().exitGame();

    }

    @Override
    public String getPlatformId() {
        // Fixed platform id, also sent as platformId by YXGCheckToken and YXGQueryOrderId.
        return "185";
    }

    @Override
    public void init(Activity activity, InitService.GameInitListener listener, ICallback callback) {
        // super.init runs first, then the activity and listener are stored before the helper is
        // initialized, since onInitResult reads mGameInitListener.
        super.init(activity, listener, callback);
        mActivity = activity;
        mGameInitListener = listener;
        Log.e(TAG, "init: ");
        if (TextUtils.isEmpty(getPlatformId())) {
            Toast.makeText(mActivity, "pid is null", Toast.LENGTH_LONG).show();
            return;
        }
        // The only place mYXGCallback is handed to the helper, so init, login, pay, logout and
        // exit results all depend on this call.
        HuoUnionHelper.getInstance().init(activity, mYXGCallback, true);
    }

    @Override
    public void levelUpdate(Activity activity, GameInfo roleInfo, LevelUpdateService.LevelUpdateListener listener) {
        Log.e(TAG, "levelUpdate: ");
        // As in createRole, success is reported first and the role event follows with type "3".
        listener.LevelUpdateSuccess();
        this.mActivity = activity;
        submitRoleInfo("3", roleInfo);

    }

    @Override
    public void logOut(Activity activity, LogOutService.GameLogoutListener listener, GameInfo roleInfo) {
        Log.e(TAG, "logOut: ");
        // The logout outcome arrives in onLogoutFinished, which restarts or ends the process; the
        // listener argument is not called.
        HuoUnionHelper.getInstance().logout();

    }


    @Override
    public void login(Activity activity, LoginService.GameLoginListener listener) {
        Log.e(TAG, "login: ");
        mActivity = activity;
        mLoginListener = listener;
        // The outcome arrives through onLoginSuccess or onLoginFail of mYXGCallback, which read
        // the listener stored just above.
        HuoUnionHelper.getInstance().login();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAppAttachBaseContext(Context base, Application app) {
        super.onAppAttachBaseContext(base, app);
        Log.e(TAG, "onAppAttachBaseContext");
        // HuoUnionSDK takes the application first and the base context second, the reverse of this
        // method's parameters.
        HuoUnionSDK.getInstance().onAppAttachBaseContext(app, base);
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig, Application app) {
        HuoUnionSDK.getInstance().onConfigurationChanged(newConfig);
        super.onAppConfigurationChanged(newConfig, app);
    }

    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);
        Log.e(TAG, "application oncreate: ");
        HuoUnionSDK.getInstance().onAppCreate(application);
    }

    @Override
    public void onAppTerminate(Application application) {
        super.onAppTerminate(application);
        Log.e(TAG, "onAppTerminate");
        HuoUnionSDK.getInstance().onAppTerminate();
    }

    @Override
    public void onBackKey(Activity activity, OnKeyPress listener) {
        Log.e(TAG, "onBackKey: ");
        HuoUnionHelper.getInstance().exitGame();

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
        Log.e(TAG, "onDestory: ");

    }

    @Override
    public void onNewIntent(Intent intent) {
        HuoUnionHelper.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.e(TAG, "onPause: ");
    }

    @Override
    public void onRestart(Activity activity) {
        HuoUnionHelper.getInstance().onRestart();
        super.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.e(TAG, "onResume: ");
        // The float button is shown on each resume and hidden again in onStop.
        HuoUnionHelper.getInstance().showFloatButton();
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.e(TAG, "onStart: ");
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.e(TAG, "onStop: ");
        HuoUnionHelper.getInstance().hideFloatButton();
    }

    @Override
    public void pay(Activity context, GamePayInfo payInfo, String orderId, GameInfo roleInfo, String token, OrderGenerateService.OrderGenerateListener listener) {
        // Money is divided by 100 to give the price, so "1200" becomes 12.0; a non-numeric value
        // throws NumberFormatException before any state is stored.
        final double price = Double.parseDouble(payInfo.getMoney()) / 100.0;
        Log.e(TAG, "pay: ");
        mActivity = context;
        mPayListener = listener;
        mOrderId = orderId;
        Order order = new Order();
        order.setIsStandard(1);
        order.setCurrency("CNY");
        order.setCpOrderId(orderId);
        order.setProductPrice((float) price);
        order.setProductId(payInfo.getProductId());
        order.setProductCnt(payInfo.getProductCount());
        order.setProductName(payInfo.getProductName());
        order.setProductDesc(payInfo.getProductName());
        // The game's order id goes both in cpOrderId and in ext, and is kept in mOrderId for
        // onPaySuccess.
        order.setExt(orderId);
        HuoUnionHelper.getInstance().pay(order);
    }

    @Override
    public void setGameInfo(Activity activity, GameInfo roleInfo, SetGameInfoService.SetGameInfoListener listener) {
        Log.e(TAG, "setGameInfo: ");
        listener.onSuccess();
        this.mActivity = activity;
        submitRoleInfo("1", roleInfo);

    }

    @Override
    public void showFloat(Activity activity) {
        // Only logs; the float button is driven by onResume and onStop instead.
        Log.e(TAG, "showFloat: ");
    }

    private final IHuoUnionSDKCallback mYXGCallback = new IHuoUnionSDKCallback() {
        @Override
        public void onInitResult(int code, String msg) {
            // Init code 1 is success, reported with false and null; any other code passes the SDK
            // message to initFail.
            if (code == 1) {
                mGameInitListener.initSuccess(false, null);
            } else {
                mGameInitListener.initFail(msg);
                Log.e(TAG, "登陆失败,code = " + code + ",msg=" + msg);

            }
        }

        @Override
        public void onLoginSuccess(UserToken userToken) {
            YXGLogin(userToken);
        }

        @Override
        public void onLoginFail(int code, String msg) {
            mLoginListener.LoginFail(msg);
            Log.e(TAG, "登陆失败,code = " + code + ",msg = " + msg);
        }

        @Override
        public void onLogoutFinished(int code) {
            Log.e(TAG, "onLogoutFinished = " + code);
            if (code == 0) {//普通退出账号
                Log.e(TAG, "普通退出");
                Toast.makeText(mActivity,"切换账号成功,请稍等....", Toast.LENGTH_SHORT).show();
                // Codes 0 and 1 behave the same: a toast, then after 3000 ms the app's launch
                // intent is started with CLEAR_TOP and CLEAR_TASK and the process is killed. If
                // the package has no launch intent, nothing happens after the toast and the
                // process keeps running.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mStartActivity = mActivity.getPackageManager()
                                .getLaunchIntentForPackage(mActivity.getPackageName());
                        if (mStartActivity != null) {
                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mActivity.startActivity(mStartActivity);
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }
                    }
                }, 3000);

            } else if (code == 1) { //切换账号
                Log.e(TAG, "切换账号");
                Toast.makeText(mActivity,"切换账号成功,请稍等....", Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mStartActivity = mActivity.getPackageManager()
                                .getLaunchIntentForPackage(mActivity.getPackageName());
                        if (mStartActivity != null) {
                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mActivity.startActivity(mStartActivity);
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }
                    }
                }, 3000);

            } else if (code == -1) { //退出游戏
                // Code -1 kills the process after 2000 ms without relaunching; any other code is
                // only logged.
                Toast.makeText(mActivity,"登陆过期,即将退出游戏", Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                }, 2000);
            }
        }


        @Override
        public void onExitGameResult(int code) {
            Log.d(TAG, "onExistResult is " + code);
            // 0 only logs, 1 lets the helper kill the game and then kills the process, and -1 asks
            // the helper to show its default exit UI; other codes do nothing.
            if (code == 0) {
                Log.e(TAG, "取消退出");
            } else if (code == 1) {
                HuoUnionHelper.getInstance().killGame(mActivity);
                Process.killProcess(Process.myPid());
                System.exit(0);
            } else if (code == -1) {
                HuoUnionHelper.getInstance().showDefaultExitUI();
            }
        }

        @Override
        public void onPaySuccess() {
            // Reports the order id stored by the latest pay call, not an id from the SDK.
            mPayListener.onSuccess(mOrderId);

        }


        @Override
        public void onPayFail(int code, String msg) {
            mPayListener.onFail(msg);
            Log.e(TAG, "支付失败,code = " + code + ",msg = " + msg);
        }

        @Override
        public void submitRoleEventResult(int code, String msg) {
            Log.e(TAG, "上传角色,code = " + code + ",msg = " + msg);
        }
    };

    @Override
    public boolean suportLogoutUI() {
        return true;
    }
}
