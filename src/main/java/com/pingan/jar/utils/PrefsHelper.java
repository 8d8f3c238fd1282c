/*
 * Reads strings from, and writes booleans to, the private preferences file zn_sdk_prefs of the app
 * that Utils holds.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pablankj.utilcode.util.Utils;

/**
 * The SDK's preferences (file zn_sdk_prefs).
 */
public class PrefsHelper {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("zn_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, so this returns before the save ends.
        prefs().edit().putBoolean(key, value).apply();
    }
}
