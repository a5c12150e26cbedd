package com.dralato.release.util;

import android.content.Context;

import com.dralato.release.platform.BasePlatform;

public class SDKUtils {

    /**
     * The release app id, from the manifest meta-data YY_APPID.
     */
    public static String getAppId(Context context) {
        return BasePlatform.getValue(context, "YY_APPID");
    }
}
