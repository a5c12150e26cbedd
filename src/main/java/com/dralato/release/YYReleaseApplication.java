/*
 * Forwards the application's attach, create, configuration-change and terminate events to the
 * singleton's platform, each right after the framework's own handling has run. The platform's
 * default hooks do nothing, so only a channel that overrides them reacts.
 */
package com.dralato.release;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The game's Application (named in the manifest); hands its lifecycle to the platform.
 */
public class YYReleaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext comes before onCreate, so this call creates the singleton and its
        // platform before any activity starts.
        YYReleaseSDK.getInstance().mPlatform.onAppAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YYReleaseSDK.getInstance().mPlatform.onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YYReleaseSDK.getInstance().mPlatform.onAppConfigurationChanged(newConfig, this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YYReleaseSDK.getInstance().mPlatform.onAppTerminate(this);
    }
}
