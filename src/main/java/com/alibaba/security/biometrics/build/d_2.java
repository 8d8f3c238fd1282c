package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class d_2 implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast a;

    public d_2(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.a = broadcast;
    }

    /**
     * This finishes the outer activity first, then reports onFinish(0, true) to the broadcast's
     * listener. A null listener is skipped.
     */
    @Override
    public void run() {
        a.this$0.finish();
        ALBiometricsEventListener listener = BaseAlBioActivity.FinishBiometricsBroadcast.a(a);
        if (listener != null) {
            listener.onFinish(0, true);
        }
    }
}
