/*
 * Hands the game's role info to the platform and relays only its success to the game's callback;
 * there is no failure path, so a platform that never succeeds leaves the game unanswered.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class SetGameInfoService {

    public interface SetGameInfoListener {
        void onSuccess();
    }

    /**
     * The game hears the time, in epoch seconds, that the role entered the game.
     */
    public static void setGameInfo(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        platform.setGameInfo(activity, gameInfo, new SetGameInfoListener() {
            @Override
            public void onSuccess() {
                // Integer division truncates, so 1234567899 ms gives "1234567".
                callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis() / 1000));
            }
        });
    }
}
