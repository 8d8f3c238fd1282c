/*
 * Stand-in for the biometrics SDK's dialog container (the SDK is not served): the face area
 * of the dialog.
 */
package com.alibaba.security.biometrics.logic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alibaba.security.biometrics.params.ALBiometricsParams;

public class ALBiometricsDialogParentView extends LinearLayout {
    private ALBiometricsParams params;

    public ALBiometricsDialogParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setALBiometricsParams(ALBiometricsParams params) {
        this.params = params;
    }
}
