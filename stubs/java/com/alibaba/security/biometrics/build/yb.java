/*
 * Stand-in for the biometrics SDK's event tracking (the SDK is not served): writes the events
 * to the log.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.util.Log;

public class yb {
    public static final String TAG = "ALBiometricsTrack";
    private static final yb a = new yb();

    public static yb c() {
        return a;
    }

    public void a(String eventId, Bundle info) {
        Log.i(TAG, info == null ? eventId : eventId + " " + info);
    }

    public void a(Throwable tr) {
        Log.e(TAG, "error", tr);
    }
}
