package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.activity.ALBiometricsDialogActivity;

/**
 * Click handler for the close control of ALBiometricsDialogActivity. The stored activity is not
 * read here.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ALBiometricsDialogActivity activity;

    public CloseClickListener(ALBiometricsDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is true when no manager is set, or when its params ask for an alert on exit. It
        // is passed to DialogFlow.requestExit.
        BiometricsManager biometricManager = ALBiometricsRuntime.mGlobalAlBiometricManager;
        // The null check must stay first so that getConfig() is never called on a missing manager.
        boolean isReady = biometricManager == null || biometricManager.getConfig().isShouldAlertOnExit();
        ModuleHub.get(DialogFlow.class).requestExit(isReady);
    }
}
