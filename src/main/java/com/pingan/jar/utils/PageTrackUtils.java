/*
 * Logs how many milliseconds each activity spent between onPageStart and onPageEnd. Keys are held
 * weakly, so a collected activity's entry drops out. Both methods lock the class because they
 * share the map.
 */
package com.pingan.jar.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.pingan.common.core.log.ZNLog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page tracking: logs how long each page was shown.
 */
public class PageTrackUtils {

    private static final Map<Activity, Long> starts = new WeakHashMap<>();

    public static synchronized void onPageStart(Activity activity) {
        starts.put(activity, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Activity activity) {
        // Removing makes each start serve one end; an end without a start logs nothing.
        Long start = starts.remove(activity);
        if (start != null) {
            ZNLog.i("PageTrack", activity.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
