/*
 * A dialog button that leaves the capture screen through the support's give-up, so the result code
 * depends on which support the activity holds.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Giving up hands over to the verify support.
 */
class CaptureFailedNegativeCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    CaptureFailedNegativeCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.verifySupport.onGiveUp();
    }
}
