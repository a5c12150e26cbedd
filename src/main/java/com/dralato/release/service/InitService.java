/*
 * Wraps the game's ICallback in a GameInitListener for the platform's init, and passes the
 * callback along as well.
 */
package com.dralato.release.service;

import android.app.Activity;

import com.dralato.release.ICallback;
import com.dralato.release.platform.BasePlatform;

public class InitService {

    public interface GameInitListener {
        void initSuccess(boolean showFloat, String msg);

        void initFail(String msg);
    }

    public static void init(final BasePlatform platform, final Activity activity, final ICallback callback) {
        platform.init(activity, new GameInitListener() {
            @Override
            public void initSuccess(boolean showFloat, String msg) {
                // The float is shown before initSuccess, so it is already up when the game hears
                // of init.
                if (showFloat) {
                    platform.showFloat(activity);
                }
                callback.initSuccess();
            }

            @Override
            public void initFail(String msg) {
                // msg reaches the game with INIT_FAIL, which is 1.
                callback.onError(ICallback.INIT_FAIL, msg);
            }
        }, callback);
    }
}
