package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

/**
 * The platform ends the game on its own (YXGPlatform through the channel's exit dialog), so its
 * listener carries nothing back.
 */
public class ExitService {

    public interface GameExitListener {
    }

    public static void exit(BasePlatform platform, Activity activity, GameInfo gameInfo) {
        platform.exit(activity, new GameExitListener() {
        }, gameInfo);
    }
}
