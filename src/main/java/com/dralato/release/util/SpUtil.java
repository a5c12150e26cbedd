/*
 * Stores strings in one private SharedPreferences file shared by all three key constants, and
 * holds static in-memory copies that GetMergeSDKImei fills. Callers pass a key constant to
 * getString or saveString.
 */
package com.dralato.release.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SpUtil {
    public static String merge_oaid = "";

    public static String merge_androidId = "";

    public static final String IEMIKey = "marge_sdk_save_imei";
    public static final String oaidKey = "merge_sdk_save_oaid";
    public static final String androidIdKey = "marge_sdk_save_androidId";

    private static final String spName = "mergeSdkoaidlibrary";

    public static String getString(Context context, String key) { // 根据key获取存储的值
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // A missing key yields "", which the callers treat the same as not stored.
        return sp.getString(key, ""); // 可以根据key值，来取出相对应的value值
    }


    public static void saveString(Context applicationContext, String key, String value) {
        SharedPreferences sp = applicationContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its boolean success result is ignored
        // here.
        editor.commit();
    }
}
