package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.activity.BaseAlBioActivity;

/**
 * Each run() calls markDone() again; this task keeps no done state of its own.
 */
public class MarkDoneTask implements Runnable {
    public final BaseAlBioActivity.FinishBiometricsBroadcast broadcast;

    public MarkDoneTask(BaseAlBioActivity.FinishBiometricsBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    /**
     * This delegates to DialogFlow.markDone(). The broadcast it holds is never read.
     */
    @Override
    public void run() {
        ModuleHub.get(DialogFlow.class).markDone();
    }
}
