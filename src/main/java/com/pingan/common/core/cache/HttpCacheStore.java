/*
 * Stores cached answer strings by key in a private SharedPreferences file, fetched through
 * Utils.getApp() on every call, behind one shared instance.
 */
package com.pingan.common.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pablankj.utilcode.util.Utils;

/**
 * Answers of cached requests (ZnHttpCacheInterceptor), kept in the preferences file
 * zn_sdk_http_cache.
 */
public class HttpCacheStore {

    private static final HttpCacheStore instance = new HttpCacheStore();

    public static HttpCacheStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("zn_sdk_http_cache", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // Returns null when nothing is cached under the key.
        return prefs().getString(key, null);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the value.
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
