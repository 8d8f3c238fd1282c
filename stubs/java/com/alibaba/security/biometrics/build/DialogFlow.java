/*
 * Stand-in for the biometrics SDK's dialog flow (the SDK is not served). There is no camera or
 * face detector: once the camera permission is granted, a tap on the face area (the parent
 * view) stands for the person completing the check and sends the finish broadcast. The close
 * button leaves, after the confirm dialog when asked to.
 */
package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;

public class DialogFlow {
    private static final int REQUEST_CAMERA = 1;

    private Activity activity;
    private ALBiometricsEventListener listener;
    private boolean cameraGranted;
    private boolean checkDone;

    public void attach(final Activity activity, ALBiometricsDialogParentView parentView) {
        this.activity = activity;
        cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraGranted) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraGranted) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BaseAlBioActivity.ACTION_FINISH));
                }
            }
        });
    }

    public void setListener(ALBiometricsEventListener listener) {
        this.listener = listener;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0) {
            cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** exit request from the close button */
    public void requestExit(boolean alert) {
        ExitAction exit = new ExitAction(activity);
        if (alert) {
            new ConfirmDialog.Builder(activity).setMessage(activity.getString(R.string.rpsdk_exit_confirm))
                    .setButton(activity.getString(R.string.rpsdk_exit), new ConfirmExitListener(exit))
                    .setButton(activity.getString(R.string.rpsdk_continue), new CancelExitListener(exit))
                    .show();
        } else {
            exit.exit();
        }
    }

    /** the check is done: the finish broadcast reports it */
    public void markDone() {
        checkDone = true;
    }

    void onActivityDestroyed(Activity activity) {
        if (activity == this.activity && !checkDone && listener != null) {
            listener.onFinish(-1, false);
        }
    }
}
