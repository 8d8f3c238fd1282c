/*
 * Hosts a fragment handed over through PageHelper's pendingFragment, adding it to the content root
 * only when its hashCode equals the intent's "hash" extra, and passes the back key to a
 * PublicBaseFragment first. Fullscreen is optional via the "full_screen" extra, a restored
 * instance finishes silently, and on destroy the system auto-rotate setting may be switched back
 * on.
 */
package com.pingan.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.util.adapter.UTestMobileIssueSettings;

/**
 * 透明activity
 */
public class TransparentActivity extends BaseActivity {
	private Fragment fragment;
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 按下返回键
     */
    @Override
    public void onBackPressed() {
        if(fragment instanceof PublicBaseFragment) {
            if(((PublicBaseFragment)fragment).onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // 设置全屏
        Intent intent = getIntent();
        boolean use_full_screen = intent.getBooleanExtra("full_screen", false);
        // Applied before super.onCreate runs, unlike the landscape host, which sets fullscreen
        // afterwards.
        if(use_full_screen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

		super.onCreate(savedInstanceState);
		   if (savedInstanceState != null) {
	            finish();
	        } else {
	            fragment = PageHelper.getInstance().pendingFragment;
	            if(fragment != null) {

                    if (fragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
                        ZNLog.e(TransparentActivity.class.toString(), "fragment wrong " + fragment);
                        finish();
	                    return;
	                }
	                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
	            }
	        }

	        // Cleared on every path except the hash mismatch, so one hand-off is consumed by one
	        // launch.
	        PageHelper.getInstance().pendingFragment = null;
	    } // end onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Turns accelerometer rotation back on only under the IS_SMART_ROTATION flag; the write
		// needs permission to change system settings.
		if(UTestMobileIssueSettings.IS_SMART_ROTATION) {
			Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		}
	}
}
