/*
 * Base for channel plug-ins: the service classes call its step methods with a listener that
 * carries the result back toward the game's ICallback. init stores the activity and callback that
 * later calls read, and getToken sends the channel's logged-in member to the release server with a
 * TokenListener. showFloat does nothing here, and suportLogoutUI answers false.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.NetTask;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.GetMergeSDKImei;
import com.dralato.release.util.SDKUtils;

/**
 * A channel plug-in. Each step's result goes to the listener that the step was handed; the
 * lifecycle hooks do nothing unless a channel needs them.
 */
public abstract class BasePlatform {

    /**
     * Set by init and read by getToken, so init must run before a token is requested.
     */
    protected Activity mActivity;
    /**
     * Nothing in this class reads it; it is protected so a channel can reach the game's callback.
     */
    protected ICallback mCallback;

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * A manifest meta-data value as a string ("" when absent); a numeric value comes back as its
     * digits.
     */
    public static String getValue(Context context, String key) {
        try {
            // GET_META_DATA is needed, or the returned ApplicationInfo carries no metaData.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Any non-string value is turned into text by String.valueOf, so a boolean meta-data
            // value reads as "true" or "false".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" as well, so callers cannot tell it apart from a missing
            // key.
            return "";
        }
    }

    /**
     * Sent as platformId to the release server, and stored as the user's pid after login.
     */
    public abstract String getPlatformId();

    /**
     * The base version calls neither listener method, so initSuccess or initFail can come only
     * from a subclass.
     */
    public void init(Activity activity, InitService.GameInitListener listener, ICallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * The channel reports the member through the listener, whose LoginSuccess starts the release
     * server's login filter in LoginService.
     */
    public abstract void login(Activity activity, LoginService.GameLoginListener listener);

    /**
     * Asks the release server for the game session of the account that the channel logged in.
     */
    public void getToken(GetTokenApi apiRequest, TokenListener listener) {
        // The channel sets uid, authentication and birthday before calling; the rest is filled
        // here from mActivity.
        apiRequest.appId = SDKUtils.getAppId(mActivity);
        apiRequest.platformId = getPlatformId();
        apiRequest.deviceId = GetMergeSDKImei.getMergeIMEI(mActivity);
        // NetTask calls the listener on the main thread with the body, or with null after a
        // network error.
        apiRequest.setResponse(listener);
        new NetTask().execute(apiRequest);
    }

    public abstract void createRole(Activity activity, GameInfo roleInfo, CreateRoleService.CreateRoleListener listener);

    public abstract void setGameInfo(Activity activity, GameInfo roleInfo, SetGameInfoService.SetGameInfoListener listener);

    public abstract void levelUpdate(Activity activity, GameInfo roleInfo, LevelUpdateService.LevelUpdateListener listener);

    public abstract void pay(Activity context, GamePayInfo payInfo, String orderId, GameInfo roleInfo, String token, OrderGenerateService.OrderGenerateListener listener);

    /**
     * logOut and exit get listeners with no methods, so the channel finishes these steps without
     * reporting back.
     */
    public abstract void logOut(Activity activity, LogOutService.GameLogoutListener listener, GameInfo roleInfo);

    public abstract void exit(Activity activity, ExitService.GameExitListener listener, GameInfo roleInfo);

    public abstract void onBackKey(Activity activity, OnKeyPress listener);

    public void showFloat(Activity activity) {
    }

    public boolean suportLogoutUI() {
        return false;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAppAttachBaseContext(Context base, Application app) {
    }

    public void onAppCreate(Application application) {
    }

    public void onAppConfigurationChanged(Configuration newConfig, Application app) {
    }

    public void onAppTerminate(Application application) {
    }
}
