package com.pingan.base.util;

/**
 * The app is in the foreground while one of its SDK activities is resumed.
 */
public class AppStateUtil {

    public static boolean isAppInForeground() {
        // Relies on every SDK activity calling ForegroundTracker.onResume and onPause.
        return !ForegroundTracker.resumed.isEmpty();
    }
}
