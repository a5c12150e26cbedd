/*
 * Holds one platform for the process and routes each game call to it, mostly through a service
 * class that wraps the game's ICallback in the platform's listener type, while lifecycle calls go
 * to the platform directly. init stores the activity and callback on the platform, and a login
 * that passes the release server's filter stores the account that changeAntiAddiction and level
 * updates read.
 */
package com.dralato.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralato.release.api.AntiAddictionApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.net.NetTask;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.platform.YXGPlatform;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKUtils;

import org.json.JSONObject;

/**
 * The game's entry to the SDK: each call runs through its service and the channel's platform, and
 * its result reaches the game's ICallback.
 */
public class YYReleaseSDK {

    private static final long SPLASH_MILLIS = 2000;

    private static YYReleaseSDK sInstance;

    /**
     * Package-private so YYReleaseApplication can forward application events; the channel is fixed
     * here to YXGPlatform, and the final field never changes after construction.
     */
    final BasePlatform mPlatform = new YXGPlatform();

    /**
     * Synchronized so two threads racing on the first call still get one instance; the
     * application's attach is normally that first call.
     */
    public static synchronized YYReleaseSDK getInstance() {
        if (sInstance == null) {
            sInstance = new YYReleaseSDK();
        }
        return sInstance;
    }

    /**
     * Lays the splash image over the screen and takes it away after SPLASH_MILLIS.
     */
    public void showSplash(Activity activity) {
        final ImageView splash = new ImageView(activity);
        // The drawable is looked up by name at run time, so the game's package must ship a
        // drawable called yy_splash.
        splash.setImageResource(activity.getResources().getIdentifier("yy_splash", "drawable", activity.getPackageName()));
        // The white background fills any area the image leaves uncovered over the game's view.
        splash.setBackgroundColor(Color.WHITE);
        // addContentView lays the image over what the activity already shows, matching the parent
        // in both directions.
        activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // After 2000 ms the posted runnable looks up the image's parent at that moment and removes
        // the image from it.
        splash.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) splash.getParent()).removeView(splash);
            }
        }, SPLASH_MILLIS);
    }

    /**
     * The platform gets the callback twice: wrapped in the init listener, and raw to keep in
     * mCallback.
     */
    public void sdkInit(Activity activity, ICallback callback) {
        InitService.init(mPlatform, activity, callback);
    }

    public void sdkLogin(Activity activity, ICallback callback) {
        LoginService.login(mPlatform, activity, callback);
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        CreateRoleService.createRole(mPlatform, activity, gameInfo, callback);
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enterGame, ICallback callback) {
        SetGameInfoService.setGameInfo(mPlatform, activity, gameInfo, callback);
    }

    /**
     * No ICallback is taken, so a level update reports nothing back to the game.
     */
    public void levelUpdate(Activity activity, GameInfo gameInfo) {
        LevelUpdateService.levelUpdate(mPlatform, activity, gameInfo);
    }

    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        OrderGenerateService.pay(mPlatform, activity, gameInfo, payInfo, callback);
    }

    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        LogOutService.logOut(mPlatform, activity, gameInfo);
    }

    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
        ExitService.exit(mPlatform, activity, gameInfo);
    }

    /**
     * The platform handles the back key and gets the game's OnKeyPress to call.
     */
    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {
        mPlatform.onBackKey(activity, onKeyPress);
    }

    /**
     * The release server changes the logged-in account's anti-addiction state and answers the new
     * one; with no account logged in it refuses.
     */
    public void changeAntiAddiction(Activity activity, final StringCallBack callBack) {
        AntiAddictionApi api = new AntiAddictionApi();
        api.appId = SDKUtils.getAppId(activity);
        // With no passed login the uid is null, and HttpEngine then sends uid as an empty value.
        api.uid = LoginService.userInfo == null ? null : LoginService.userInfo.id;
        api.platformId = mPlatform.getPlatformId();
        api.setResponse(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Only data.state is handed on, e.g. {"data":{"state":"1"}} gives "1"; a missing
                // state gives the empty string.
                callBack.onSuccess(json.optJSONObject("data").optString("state"));
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
        // NetTask sends the call off the main thread, and the answer comes back on the main
        // thread.
        new NetTask().execute(api);
    }

    /**
     * From here down each method forwards straight to the platform, whose base versions do
     * nothing.
     */
    public void onCreate(Activity activity) {
        mPlatform.onCreate(activity);
    }

    public void onSdkStart(Activity activity) {
        mPlatform.onStart(activity);
    }

    public void onSdkResume(Activity activity) {
        mPlatform.onResume(activity);
    }

    public void onSdkPause(Activity activity) {
        mPlatform.onPause(activity);
    }

    public void onSdkStop(Activity activity) {
        mPlatform.onStop(activity);
    }

    public void onRestart(Activity activity) {
        mPlatform.onRestart(activity);
    }

    public void onSdkDestory(Activity activity) {
        mPlatform.onDestory(activity);
    }

    public void onNewIntent(Intent intent) {
        mPlatform.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPlatform.onActivityResult(requestCode, resultCode, data);
    }
}
