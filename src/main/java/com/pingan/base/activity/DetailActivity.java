/*
 * Activity that hosts one fragment handed over through PageHelper's pendingFragment. The fragment
 * is accepted only when its hashCode equals the "hash" intent extra. A recreated activity finishes
 * instead of restoring. Back presses go to the fragment first, and an optional flag replaces the
 * text-selection action menu with a single write-note item.
 */
package com.pingan.base.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.util.adapter.UTestMobileIssueSettings;

/**
 * 统一页面管理
 */

public class DetailActivity extends BaseActivity {

    public interface MenuClickListener {
        void onClick(String text);
    }

    protected Fragment hostFragment;
    MenuClickListener menuClickListener;
    /**
     * When true, onActionModeStarted clears the selection menu and adds only the write-note item.
     */
    private boolean writeNoteEnabled = false;

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (writeNoteEnabled) {
            Menu menu = mode.getMenu();
            menu.clear();
            menu.add(getResources().getString(R.string.zn_sdk_write_note)).setOnMenuItemClickListener(
                    new WriteNoteMenuItemClickListener(this));
        }

        super.onActionModeStarted(mode);
    }

    @Override
    public void onBackPressed() {
        // A PublicBaseFragment that returns true from onBackPressed consumes the press and the
        // activity stays open.
        if (hostFragment instanceof PublicBaseFragment) {
            PublicBaseFragment f = (PublicBaseFragment) hostFragment;
            if (f.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full_screen extra, default false, sets the fullscreen window flag before
        // super.onCreate runs.
        if (getIntent().getBooleanExtra("full_screen", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            hostFragment = PageHelper.getInstance().pendingFragment;
            if (hostFragment != null) {
                // A missing extra reads as 0 and mismatches any nonzero hashCode; a pending
                // fragment from another launch fails the check and finishes the activity,
                // returning before pendingFragment is cleared.
                if (hostFragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
                    ZNLog.e(getClass().toString(), "fragment wrong " + hostFragment);
                    finish();
                    return;
                }

                // Added straight into the window content area; commitAllowingStateLoss lets the
                // commit proceed even if state has already been saved.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, hostFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // 被系统重建时不恢复页面，直接结束
            finish();
        }

        // 禁止持有activity强引用
        PageHelper.getInstance().pendingFragment = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hostFragment = null;

        // With the flag set, the system auto-rotate setting is switched back to on when the page
        // closes.
        if (UTestMobileIssueSettings.IS_SMART_ROTATION) {
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the activity itself never consumes touch events.
        return false;
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
    }
}
