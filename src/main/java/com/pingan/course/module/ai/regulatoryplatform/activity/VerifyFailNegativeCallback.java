/*
 * A ZDialog button callback that restarts the held activity's detector on click, for another
 * detection attempt.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Retry detects again.
 */
class VerifyFailNegativeCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    VerifyFailNegativeCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.restartDetector();
    }
}
