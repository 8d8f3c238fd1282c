/*
 * Stand-in for the biometrics SDK's base activity (the SDK is not served): while it lives it
 * listens for the local finish broadcast, which ends the flow (MarkDoneTask) and then
 * finishes the activity and reports the finished check (FinishAndReportTask).
 */
package com.alibaba.security.biometrics.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.FinishAndReportTask;
import com.alibaba.security.biometrics.build.MarkDoneTask;

public abstract class BaseAlBioActivity extends Activity {
    public static final String ACTION_FINISH = "com.alibaba.security.biometrics.FINISH";

    private FinishBiometricsBroadcast finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishReceiver = new FinishBiometricsBroadcast(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    public static class FinishBiometricsBroadcast extends BroadcastReceiver {
        public final BaseAlBioActivity activity;
        private ALBiometricsEventListener listener;

        public FinishBiometricsBroadcast(BaseAlBioActivity activity) {
            this.activity = activity;
        }

        public static ALBiometricsEventListener getListener(FinishBiometricsBroadcast broadcast) {
            return broadcast.listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BiometricsManager manager = ALBiometricsRuntime.mGlobalAlBiometricManager;
            listener = manager == null ? null : manager.getListener();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MarkDoneTask(this));
            handler.post(new FinishAndReportTask(this));
        }
    }
}
