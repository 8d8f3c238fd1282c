/*
 * The leave button of the exit dialog on the face identity screen.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import com.pingan.course.module.ai.face.interceptor.LifeFaceInterceptor;
import com.pingan.common.ui.dialog.ZDialog;

/**
 * Leaving forgets the live-face state and closes the screen.
 */
class ExitDialogPositiveCallback implements ZDialog.Callback {
    final RegulatoryFaceIdentityActivity activity;

    ExitDialogPositiveCallback(RegulatoryFaceIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The stored ticket is cleared before finishing, so it does not outlive this screen.
        LifeFaceInterceptor.clean();
        activity.finish();
    }
}
