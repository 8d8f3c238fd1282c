/*
 * Stand-in for the biometrics SDK's base activity (the SDK is not served): while it lives it
 * listens for the local finish broadcast, which ends the flow (c_2) and then finishes the
 * activity and reports the finished check (d_2).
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
import com.alibaba.security.biometrics.build.Wa;
import com.alibaba.security.biometrics.build.c_2;
import com.alibaba.security.biometrics.build.d_2;

public abstract class BaseAlBioActivity extends Activity {
    public static final String ACTION_FINISH = "com.alibaba.security.biometrics.FINISH";

    private FinishBiometricsBroadcast a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new FinishBiometricsBroadcast(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(a, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(a);
    }

    public static class FinishBiometricsBroadcast extends BroadcastReceiver {
        public final BaseAlBioActivity this$0;
        private ALBiometricsEventListener a;

        public FinishBiometricsBroadcast(BaseAlBioActivity activity) {
            this.this$0 = activity;
        }

        public static ALBiometricsEventListener a(FinishBiometricsBroadcast broadcast) {
            return broadcast.a;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Wa manager = ALBiometricsRuntime.mGlobalAlBiometricManager;
            a = manager == null ? null : manager.d();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new c_2(this));
            handler.post(new d_2(this));
        }
    }
}
