/*
 * Settings screen for turning face recognition on or off. The check image reflects the flag stored
 * through FaceConstant, and each tap flips it and saves the new value at once. The title's left
 * button closes the screen, and the right one opens a help page whose URL comes from SdkConfig
 * under FACE_HELP. Both tip texts are formatted with the app name from ZNComponent.
 */
package com.pingan.course.module.ai.face.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.service.ServiceLocator;
import com.pingan.common.core.R;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.jar.utils.config.SdkConfig;

public class FaceSettingsActivity extends BaseActivity {
    private static final String TAG = "FaceSettingsActivity";
    private ImageView mCheckIv;
    private TextView mUseFaceTipsTv;
    private TextView mUseFaceSafeTipsTv;

    private void gotoHelp() {
        // Opens the help page in a web view titled with the help string.
        ServiceLocator.getInstance().getDefaultService().openWebView(this, getString(R.string.zn_sdk_help),
                SdkConfig.getConfig("FACE_HELP"), "", "", "", "", "", false, 0, false, true, 0, null);
    }

    private void initTitle() {
        findViewById(R.id.zn_sdk_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.zn_sdk_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHelp();
            }
        });
    }

    private void initViews() {
        mCheckIv = findViewById(R.id.zn_sdk_check_iv);
        mUseFaceTipsTv = findViewById(R.id.zn_sdk_use_face_tips_tv);
        // The app name from ZNComponent fills the placeholder in the tips string.
        mUseFaceTipsTv.setText(StringUtils.getString(R.string.zn_sdk_setting_face_settings_tips, Components.find(ZNComponent.class).getAppName()));
        mUseFaceSafeTipsTv = findViewById(R.id.zn_sdk_use_face_safe_tips_tv);
        mUseFaceSafeTipsTv.setText(StringUtils.getString(R.string.zn_sdk_setting_face_settings_bottom_tips, Components.find(ZNComponent.class).getAppName()));

        // Selected state mirrors the stored flag when the screen opens.
        mCheckIv.setSelected(FaceConstant.isFaceEnabled(this));
        mCheckIv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // Flips the selection, then saves the new state right away, so no separate save
                // step is needed.
                mCheckIv.setSelected(!mCheckIv.isSelected());
                FaceConstant.setFaceEnabled(FaceSettingsActivity.this, mCheckIv.isSelected());
            }
        });
    }

    private void initialize() {
        initViews();
        initTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the translucent status flag is cleared before setContentView, so the
        // layout is not drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initialize must run after this call, because initViews looks up views from this layout.
        setContentView(R.layout.zn_sdk_activity_face_settings);

        initialize();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
