/*
 * A ZDialog button callback, the same as NormalErrorNegativeCallback: a click gives up through the
 * activity's verifySupport.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.common.ui.dialog.ZDialog;

/**
 * Hands over to the verify support.
 */
class NormalErrorRetryNegativeCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    NormalErrorRetryNegativeCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.verifySupport.onGiveUp();
    }
}
