/*
 * Stand-in for the HuoUnion channel SDK (not rebuilt here): the application hooks, which this
 * stand-in needs nothing from.
 */
package com.huosdk.huounion.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class HuoUnionSDK {

    private static final HuoUnionSDK INSTANCE = new HuoUnionSDK();

    public static HuoUnionSDK getInstance() {
        return INSTANCE;
    }

    public void onAppAttachBaseContext(Application app, Context base) {
    }

    public void onAppCreate(Application application) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onAppTerminate() {
    }
}
