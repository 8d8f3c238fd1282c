/*
 * The retry button of the capture-failure dialog on the face identity screen.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Retry clears the animation and the pending timeout, then detects again.
 */
class CaptureFailedPositiveCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    CaptureFailedPositiveCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.hideWaveAnimation();
        activity.cancelTimeoutTimer();
        // Detection is stopped before it is restarted, so every retry starts from a stopped
        // detector.
        activity.stopDetector();
        activity.restartDetector();
    }
}
