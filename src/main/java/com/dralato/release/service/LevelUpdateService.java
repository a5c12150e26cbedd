/*
 * Reports a role's level change first to the platform and then, once the platform calls back, to
 * the release server; the game is told nothing either way.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.api.LevelUpdateApi;
import com.dralato.release.model.GameInfo;
import com.dralato.release.net.NetTask;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.util.GetMergeSDKImei;
import com.dralato.release.util.SDKUtils;

public class LevelUpdateService {

    public interface LevelUpdateListener {
        void LevelUpdateSuccess();
    }

    /**
     * Once the platform has taken the new level, it is sent on to the release server.
     */
    public static void levelUpdate(final BasePlatform platform, final Activity activity, final GameInfo gameInfo) {
        platform.levelUpdate(activity, gameInfo, new LevelUpdateListener() {
            @Override
            public void LevelUpdateSuccess() {
                LevelUpdateApi api = new LevelUpdateApi();
                api.levelRoleInfo(gameInfo);
                api.appId = SDKUtils.getAppId(activity);
                // Needs a login that passed the filter, since userInfo stays null until one has.
                api.uid = LoginService.userInfo.id;
                api.platformId = platform.getPlatformId();
                api.deviceId = GetMergeSDKImei.getMergeIMEI(activity);
                // No handler is set here, and NetTask delivers a body only when the request has
                // one.
                new NetTask().execute(api);
            }
        });
    }
}
