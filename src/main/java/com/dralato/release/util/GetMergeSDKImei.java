/*
 * Produces two device identifiers and caches them: a device ID read from TelephonyManager, and a
 * 32-character hex MD5 of the Android ID joined with the device model. getMergeIMEI checks the
 * static merge_IMEI first, then SpUtil storage, and only then queries the phone service, saving
 * the result back. getMergeAndroidId follows the same stored-first order through
 * SpUtil.androidIdKey and fills SpUtil.merge_androidId. Both use SpUtil's single preference file,
 * so a stored value survives restarts and is preferred over a fresh read.
 */
package com.dralato.release.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GetMergeSDKImei {

    /**
     * In-process cache for getMergeIMEI, where empty means not resolved yet: an empty result is
     * saved as "" and so is looked up again on every later call.
     */
    private static String merge_IMEI = "";

    //创建IMEI
    @SuppressLint("MissingPermission")
    private static String createMergeIMEI(Context context) {
        String deviceId = "";
        if (context == null) {
            return deviceId;
        }
        // Only API 23+ with READ_PHONE_STATE granted reaches getDeviceId; every other path, and a
        // refusal from it, returns an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int state = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (state == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    try {
                        deviceId = tm.getDeviceId();
                    } catch (SecurityException e) {
                        // Android 10+ refuses the IMEI to apps that are not privileged.
                        e.printStackTrace();
                    }
                }
            }
        }
        return deviceId;
    }

    //创建androidId
    public static String createMergetAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // The model is appended before hashing, so an ID "abc" on model "X1" hashes the text
        // "abc_X1", and the same ID on another model gives a different result.
        androidId += "_" + android.os.Build.MODEL;
        //md5加密
        androidId =  stringToMD5(androidId);
        return androidId;
    }


    //获取androidId并存在sp中
    public static void getMergeAndroidId(Context context) {
        // A non-empty stored value only refreshes the static field; nothing is recomputed or
        // written back.
        String savedAndroidId = SpUtil.getString(context, SpUtil.androidIdKey);
        if (!TextUtils.isEmpty(savedAndroidId)) {
            SpUtil.merge_androidId = savedAndroidId;
            return;
        }
        savedAndroidId = createMergetAndroidId(context);
        SpUtil.merge_androidId = savedAndroidId;
        SpUtil.saveString(context, SpUtil.androidIdKey, SpUtil.merge_androidId);
    }

    /**
     * 获取sdk自定义IMEI
     * return 返回IMEI
     */
    public static String getMergeIMEI(Context context) {
        if (!TextUtils.isEmpty(merge_IMEI)) {
            return merge_IMEI;
        }
        String savedIMEI = SpUtil.getString(context, SpUtil.IEMIKey);
        if (!TextUtils.isEmpty(savedIMEI)) {
            merge_IMEI = savedIMEI;
            return merge_IMEI;
        }
        merge_IMEI = createMergeIMEI(context);
        SpUtil.saveString(context, SpUtil.IEMIKey, merge_IMEI);
        return merge_IMEI;
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes, two lowercase digits per byte, so the 16-byte digest
     * becomes 32 characters; returns null if MD5 or UTF-8 is unavailable.
     */
    private static String stringToMD5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte aByte : digest) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 before formatting, which
            // yields "ff".
            int value = aByte & 0xFF;
            // Integer.toHexString drops leading zeros, so byte 0x0A (value 10) needs this pad to
            // become "0a" rather than "a".
            if (value < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString();
    }


}
