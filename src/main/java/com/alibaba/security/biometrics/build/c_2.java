package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class c_2 implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast a;

    public c_2(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.a = broadcast;
    }

    /**
     * This delegates to F.b(Q.class).e(). The broadcast it holds is never read.
     */
    @Override
    public void run() {
        F.b(Q.class).e();
    }
}
