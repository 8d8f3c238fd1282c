/*
 * Negative-button handler for a ConfirmDialog that only dismisses the dialog; it never calls its
 * stored ExitAction target.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class CancelExitListener implements ConfirmDialog.OnNegativeClickListener {
    public final ExitAction target;

    public CancelExitListener(ExitAction target) {
        this.target = target;
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
