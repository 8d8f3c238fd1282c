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

public class Q {
    private static final int REQUEST_CAMERA = 1;

    private Activity a;
    private ALBiometricsEventListener b;
    private boolean c; // camera granted
    private boolean d; // check done

    public void a(final Activity activity, ALBiometricsDialogParentView parentView) {
        a = activity;
        c = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!c) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BaseAlBioActivity.ACTION_FINISH));
                }
            }
        });
    }

    public void a(ALBiometricsEventListener listener) {
        b = listener;
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0) {
            c = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** exit request from the close button */
    public void a(boolean alert) {
        fa exit = new fa(a);
        if (alert) {
            new N.a_2(a).a(a.getString(R.string.rpsdk_exit_confirm))
                    .a(a.getString(R.string.rpsdk_exit), new aa(exit))
                    .a(a.getString(R.string.rpsdk_continue), new Z(exit))
                    .a();
        } else {
            exit.a();
        }
    }

    /** the check is done: the finish broadcast reports it */
    public void e() {
        d = true;
    }

    void b(Activity activity) {
        if (activity == a && !d && b != null) {
            b.onFinish(-1, false);
        }
    }
}
