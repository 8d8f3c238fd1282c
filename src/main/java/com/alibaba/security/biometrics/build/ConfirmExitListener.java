package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class ConfirmExitListener implements ConfirmDialog.OnPositiveClickListener {
    public final ExitAction target;

    public ConfirmExitListener(ExitAction target) {
        this.target = target;
    }

    /**
     * The dialog is dismissed only if non-null, but the target's exit() is called in every case.
     */
    @Override
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // exit() runs even when the dialog is null, so target must not be null.
        target.exit();
    }
}
