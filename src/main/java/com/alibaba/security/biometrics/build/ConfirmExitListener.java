package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class ConfirmExitListener implements ConfirmDialog.OnPositiveClickListener {
    public final ExitAction a;

    public ConfirmExitListener(ExitAction target) {
        this.a = target;
    }

    /**
     * The dialog is dismissed only if non-null, but the target's exit() is called in every case.
     */
    @Override
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        a.exit();
    }
}
