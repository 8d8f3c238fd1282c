/*
 * Runnable that finishes the activity held by a FinishBiometricsBroadcast and then, if the
 * broadcast has a listener, reports onFinish(0, true) to it. Finishing is requested before the
 * listener is told.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class FinishAndReportTask implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast broadcast;

    public FinishAndReportTask(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void run() {
        broadcast.activity.finish();
        ALBiometricsEventListener listener = BaseAlBioActivity.FinishBiometricsBroadcast.getListener(broadcast);
        if (listener != null) {
            listener.onFinish(0, true);
        }
    }
}
