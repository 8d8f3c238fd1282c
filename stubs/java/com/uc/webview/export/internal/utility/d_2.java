/*
 * Stand-in for UC WebView's settings (the SDK is not served): a switch is on when the system
 * property of its name is "true", off by default.
 */
package com.uc.webview.export.internal.utility;

public class d_2 {
    private static final d_2 a = new d_2();

    public static d_2 a() {
        return a;
    }

    public boolean b(String key) {
        return Boolean.getBoolean(key);
    }
}
