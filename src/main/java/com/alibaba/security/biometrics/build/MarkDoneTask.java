package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

public class MarkDoneTask implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast a;

    public MarkDoneTask(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.a = broadcast;
    }

    /**
     * This delegates to DialogFlow.markDone(). The broadcast it holds is never read.
     */
    @Override
    public void run() {
        ModuleHub.get(DialogFlow.class).markDone();
    }
}
