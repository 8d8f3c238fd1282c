package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class FinishAndReportTask implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast a;

    public FinishAndReportTask(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.a = broadcast;
    }

    /**
     * This finishes the outer activity first, then reports onFinish(0, true) to the broadcast's
     * listener. A null listener is skipped.
     */
    @Override
    public void run() {
        a.activity.finish();
        ALBiometricsEventListener listener = BaseAlBioActivity.FinishBiometricsBroadcast.getListener(a);
        if (listener != null) {
            listener.onFinish(0, true);
        }
    }
}
