package com.pingan.course.module.ai.regulatoryplatform.activity;

import java.util.TimerTask;

/**
 * Ten seconds without a detected face: detection stops and the failure dialog of the verify type
 * shows.
 */
class DetectTimeoutTask extends TimerTask {
    final RegulatoryFaceIdentityActivity activity;

    DetectTimeoutTask(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Called on the timer's thread; the dialog work below is posted to the UI thread.
        activity.stopDetector();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.handleVerifyFailType();
                // Disposes the pending restart so detection stays off while the failure dialog
                // shows.
                if (activity.mRestartDetectTask != null) {
                    activity.mRestartDetectTask.dispose();
                }
                activity.collectLog();
            }
        });
    }
}
