package com.pingan.common.core.viewclicklock;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against double taps: a view takes one click per LOCK_TIME.
 */
public class ViewClickLock {

    public static final long LOCK_TIME = 500;

    /**
     * Weak keys, so an entry does not keep a discarded view in memory.
     */
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    /**
     * Records a click on the view; false when the view was clicked less than LOCK_TIME ago.
     */
    public static synchronized boolean target(View view) {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(view);
        if (last != null && now - last < LOCK_TIME) {
            return false;
        }
        // Only accepted clicks are recorded: clicks at 1000, 1400 and 1500 ms pass, are refused,
        // then pass.
        lastClicks.put(view, now);
        return true;
    }
}
