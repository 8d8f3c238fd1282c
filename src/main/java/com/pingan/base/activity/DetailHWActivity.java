/*
 * Hosts one fragment taken from PageHelper's pendingFragment, the same way as DetailActivity, but
 * without the fullscreen option or the action-mode menu. The fragment is added only if its
 * hashCode matches the "hash" extra, and a recreated activity finishes. Back presses go to the
 * fragment first, lifecycle steps are logged, and auto-rotate is switched back on at destroy when
 * the flag is set.
 */
package com.pingan.base.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.util.adapter.UTestMobileIssueSettings;

/**
 * Support4
 */

public class DetailHWActivity extends BaseActivity {
	private Fragment hostFragment;

	@Override
	public void onBackPressed() {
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
		super.onCreate(savedInstanceState);
		ZNLog.e(DetailHWActivity.class.getSimpleName(), "onCreate");
		if (savedInstanceState == null) {
			hostFragment = PageHelper.getInstance().pendingFragment;
			if (hostFragment != null) {
				// A missing "hash" extra reads as 0, so it mismatches any fragment with a nonzero
				// hashCode and the activity finishes.
				if (hostFragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
					ZNLog.e(DetailHWActivity.class.toString(), "fragment wrong " + hostFragment);
					finish();
					return;
				}

				getSupportFragmentManager().beginTransaction().add(android.R.id.content, hostFragment).commitAllowingStateLoss();
			}
		} else {
			// Restored instances are not rebuilt; the activity simply closes.
			finish();
		}
		// 禁止持有activity强引用
		PageHelper.getInstance().pendingFragment = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZNLog.e(DetailHWActivity.class.getSimpleName(), "onDestroy");
		if (UTestMobileIssueSettings.IS_SMART_ROTATION) {
			Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZNLog.e(DetailHWActivity.class.getSimpleName(), "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		ZNLog.e(DetailHWActivity.class.getSimpleName(), "onResume");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reaching the activity are never consumed.
		return false;
	}

}
