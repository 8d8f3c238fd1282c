package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.activity.ALBiometricsDialogActivity;

public class b_2 implements View.OnClickListener {
    public final ALBiometricsDialogActivity a;

    public b_2(ALBiometricsDialogActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is true when no manager is set, or when its params ask for an alert on exit. It
        // is passed to F.b(Q.class).a.
        Wa biometricManager = ALBiometricsRuntime.mGlobalAlBiometricManager;
        boolean isReady = biometricManager == null || biometricManager.a().isShouldAlertOnExit();
        F.b(Q.class).a(isReady);
    }
}
