/*
 * A ZDialog button callback for the face identity screen. Each click calls onGiveUp on whatever
 * verifySupport the held activity has at that moment.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Cancel hands over to the verify support.
 */
class NormalErrorNegativeCallback implements ZDialog.Callback {
    /**
     * The activity is held strongly for as long as the dialog keeps this callback.
     */
    final RegulatoryFaceIdentityActivity activity;

    NormalErrorNegativeCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.verifySupport.onGiveUp();
    }
}
