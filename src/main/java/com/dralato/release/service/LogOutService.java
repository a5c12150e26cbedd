package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

/**
 * The platform answers a logout on its own (YXGPlatform relaunches the game), so its listener
 * carries nothing back.
 */
public class LogOutService {

    public interface GameLogoutListener {
    }

    public static void logOut(BasePlatform platform, Activity activity, GameInfo gameInfo) {
        platform.logOut(activity, new GameLogoutListener() {
        }, gameInfo);
    }
}
