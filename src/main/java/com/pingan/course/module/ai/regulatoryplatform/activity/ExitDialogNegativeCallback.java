/*
 * The stay button of the exit dialog on the face identity screen.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Staying on the screen resumes detection.
 */
class ExitDialogNegativeCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    ExitDialogNegativeCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.restartDetector();
    }
}
