/*
 * Records resumed activities in a shared static set that AppStateUtil reads as foreground state.
 */
package com.pingan.base.util;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the SDK activities that are resumed now.
 */
public class ForegroundTracker {

    /**
     * A HashSet, so a repeated onResume adds the activity once; onPause drops it.
     */
    static final Set<Activity> resumed = new HashSet<>();

    public static void onResume(Activity activity) {
        resumed.add(activity);
    }

    public static void onPause(Activity activity) {
        resumed.remove(activity);
    }
}
