package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class ConfirmExitListener implements ConfirmDialog.OnPositiveClickListener {
    public final fa a;

    public ConfirmExitListener(fa target) {
        this.a = target;
    }

    /**
     * The dialog is dismissed only if non-null, but the target's a() is called in every case.
     */
    @Override
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        a.a();
    }
}
