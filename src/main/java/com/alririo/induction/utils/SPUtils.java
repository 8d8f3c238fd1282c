/*
 * Static helpers for string, boolean and int values in one SharedPreferences file of the
 * application context. Every call looks the file up by name, and writes use apply, which saves in
 * the background while later reads already see the value.
 */
package com.alririo.induction.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alririo.induction.app.MBAHelperApplication;

/**
 * 应用的 SharedPreferences 读写（登录状态、用户信息等）。
 */
public class SPUtils {
    /** 网络模块把 Cookie 存在同一个文件里（IRongeHttpUtils）。 */
    private static final String CONFIG = "mba_helper";

    /**
     * getSharedPreferences returns the same cached object for a name, so looking it up on every
     * call stays cheap.
     */
    private static SharedPreferences sp() {
        // Requires MBAHelperApplication's context to be set before first use.
        return MBAHelperApplication.getContext().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // The network module writes the key "Cookie" in this file, so other data should not use
        // that key.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
