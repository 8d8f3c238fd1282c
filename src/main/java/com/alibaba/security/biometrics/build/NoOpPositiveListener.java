/*
 * Default positive listener installed by ConfirmDialog.Builder. A click does nothing, so the
 * dialog stays open unless it is closed some other way.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;

public class NoOpPositiveListener implements ConfirmDialog.OnPositiveClickListener {
    public final ConfirmDialog.Builder builder;

    public NoOpPositiveListener(ConfirmDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(Dialog dialog) {
        // no-op
    }
}
