/*
 * Hosts the biometrics dialog screen as an activity. start() puts the manager in the static
 * ALBiometricsRuntime field and its params in the intent, and onCreate reads both back. With them,
 * onCreate configures ModuleHub, inflates the layout and attaches the parent view to DialogFlow.
 * Pause, resume and permission callbacks go to ModuleHub or DialogFlow. onDestroy releases the
 * modules and clears the static manager, so start() has to set it again before each launch.
 */
package com.alibaba.security.biometrics.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.CloseClickListener;
import com.alibaba.security.biometrics.build.DialogFlow;
import com.alibaba.security.biometrics.build.EventTracker;
import com.alibaba.security.biometrics.build.ModuleHub;
import com.alibaba.security.biometrics.build.NativeDetector;
import com.alibaba.security.biometrics.build.WindowHelper;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.params.ALBiometricsParams;
import com.alibaba.security.common.log.Logging;
import com.alibaba.security.common.utils.LocalBroadcastManagerUtils;

/**
 * 自定义实人验证Dialog Activity
 *
 */
public class ALBiometricsDialogActivity extends BaseAlBioActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * activity TAG
     */
    public static final String TAG = "ALBiometricsActivity";

    /**
     * Taken from the manager in onCreate and handed to both ModuleHub and DialogFlow; it stays
     * null when onCreate finishes early.
     */
    public ALBiometricsEventListener listener;
    public ALBiometricsParams params;

    /**
     * 启动activity
     *
     * @param context
     */
    public static void start(Context context, BiometricsManager biometricManager) {
        Intent intent = new Intent(context, ALBiometricsDialogActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the caller's context is not an Activity,
        // for example an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (biometricManager != null) {
            // The params travel as a Serializable extra, and only when a manager is given;
            // onCreate falls back to defaults otherwise.
            intent.putExtra("KEY_FACE_PARAMS", biometricManager.getParams());
        }
        // The manager itself is not put in the intent but in a static field, and a null manager is
        // stored too; onCreate reads the field back.
        ALBiometricsRuntime.mGlobalAlBiometricManager = biometricManager;
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Exceptions from the transition override are swallowed, because the activity is already
        // finishing at this point.
        try {
            // 关闭时不使用切换动画
            overridePendingTransition(0, 0);
        } catch (Throwable tr) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // 设置 activity 屏幕方向: 强制竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {// 8.0禁止强制设置方向
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // A null manager means the activity was not started through start(), or the field was already
        // cleared in onDestroy. The activity then finishes.
        BiometricsManager biometricManager = ALBiometricsRuntime.mGlobalAlBiometricManager;
        if (biometricManager != null) {
            this.listener = biometricManager.getListener();
            if (intent.hasExtra("KEY_FACE_PARAMS")) {
                params = (ALBiometricsParams) intent.getSerializableExtra("KEY_FACE_PARAMS");
            }
            // This falls back to default params when the extra is absent or null, so params is never
            // null below.
            if (params == null) {
                params = new ALBiometricsParams();
            }
            // init runs before configure, and both run before the ModuleHub.get(DialogFlow.class)
            // lookups below.
            ModuleHub.init();
            // The config is read from the static manager, which the null check above has just
            // confirmed.
            ModuleHub.configure(this, this.params, ALBiometricsRuntime.mGlobalAlBiometricManager.getConfig(), this.listener);

            View view = LayoutInflater.from(this).inflate(R.layout.rp_face_biometrics_dialog, null);

            ALBiometricsDialogParentView llParentContainer = (ALBiometricsDialogParentView) view.findViewById(R.id.ll_parent_container);
            // The container is cast to the custom view type so it can receive the resolved params.
            llParentContainer.setALBiometricsParams(this.params);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            // The close icon goes through CloseClickListener to DialogFlow.requestExit rather than
            // finishing the activity directly.
            ivClose.setOnClickListener(new CloseClickListener(this));
            setContentView(view);
            // attach runs after setContentView, so the container DialogFlow receives is already
            // part of this activity's window.
            ModuleHub.get(DialogFlow.class).attach(this, llParentContainer);
            ModuleHub.get(DialogFlow.class).setListener(this.listener);
            WindowHelper.setFlag(getWindow(), false);

            // 初始化:埋点
            Bundle addInfo = new Bundle();
            // The tracked "nav" value is "1" when params.stepNav is true and "0" otherwise.
            addInfo.putString("nav", params.stepNav ? "1" : "0");
            EventTracker.getInstance().track("10000", addInfo);
        } else {
            Logging.d(TAG, "onCreate I_ABManager is null");
            // Without a manager nothing is configured, so the activity closes at once.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Modules get onDestroy before release, and the static manager is cleared, so a later
            // onCreate without start() finishes immediately.
            ModuleHub.onDestroy(this);
            ModuleHub.release();

            ALBiometricsRuntime.mGlobalAlBiometricManager = null;

            NativeDetector.release();

            LocalBroadcastManagerUtils.dismiss();
        } catch (Throwable tr) {
            // Teardown errors are logged and tracked but not rethrown; super.onDestroy has already
            // run.
            Logging.e(TAG, tr);
            EventTracker.getInstance().trackError(tr);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Modules are paused first, and then the pause event is tracked.
        ModuleHub.onPause(this);

        EventTracker.getInstance().track("10028", null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        try {
            // Throwables from the super call are swallowed so that DialogFlow still receives the
            // permission result.
            super.onRequestPermissionsResult(i, strings, ints);
        } catch (Throwable tr) {
        }
        ModuleHub.get(DialogFlow.class).onRequestPermissionsResult(i, strings, ints);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Failures while resuming modules are only logged, and then the resume event is
            // skipped.
            ModuleHub.onResume(this);
            EventTracker.getInstance().track("10029", null);
        } catch (Throwable tr) {
            Logging.e(TAG, tr);
        }
    }
}
