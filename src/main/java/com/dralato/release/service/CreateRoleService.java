/*
 * Relays role creation to the platform and turns its success into the game's createRoleSuccess;
 * the listener has no failure method, so a failed creation reaches the game as no call at all.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class CreateRoleService {

    public interface CreateRoleListener {
        void onSuccess();
    }

    public static void createRole(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        platform.createRole(activity, gameInfo, new CreateRoleListener() {
            @Override
            public void onSuccess() {
                callback.createRoleSuccess();
            }
        });
    }
}
