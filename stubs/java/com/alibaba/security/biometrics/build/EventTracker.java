/*
 * Stand-in for the biometrics SDK's event tracking (the SDK is not served): writes the events
 * to the log.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.util.Log;

public class EventTracker {
    public static final String TAG = "ALBiometricsTrack";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Bundle info) {
        Log.i(TAG, info == null ? eventId : eventId + " " + info);
    }

    public void trackError(Throwable tr) {
        Log.e(TAG, "error", tr);
    }
}
