/*
 * Stand-in for the biometrics SDK's exit action (the SDK is not served): closes the dialog.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

public class ExitAction {
    private final Activity activity;

    public ExitAction(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        activity.finish();
    }
}
