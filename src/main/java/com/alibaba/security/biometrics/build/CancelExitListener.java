package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class CancelExitListener implements ConfirmDialog.OnNegativeClickListener {
    public final fa a;

    public CancelExitListener(fa target) {
        this.a = target;
    }

    /**
     * This only dismisses the dialog, with no null check, and never uses the target.
     */
    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
