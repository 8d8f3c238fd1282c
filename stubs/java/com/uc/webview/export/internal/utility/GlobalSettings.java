/*
 * Stand-in for UC WebView's settings (the SDK is not served): a switch is on when the system
 * property of its name is "true", off by default.
 */
package com.uc.webview.export.internal.utility;

public class GlobalSettings {
    private static final GlobalSettings INSTANCE = new GlobalSettings();

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return Boolean.getBoolean(key);
    }
}
