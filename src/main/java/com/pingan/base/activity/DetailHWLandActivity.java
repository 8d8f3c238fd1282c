/*
 * Hosts one fragment from PageHelper's pendingFragment in a fullscreen window, using the same
 * "hash" extra check as the other detail activities. Unlike them, it keeps no reference to the
 * fragment, so back presses use the default handling. When recreated, it shows a long toast and
 * finishes.
 */
package com.pingan.base.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;

/**
 * Support4
 * <p/>
 * 横屏版
 */

public class DetailHWLandActivity extends BaseActivity {

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set unconditionally, after super.onCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (savedInstanceState == null) {
			Fragment fragment = PageHelper.getInstance().pendingFragment;
			if (fragment != null) {
				// A mismatch, including a missing extra read as 0, logs and finishes.
				if (fragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
					ZNLog.e(DetailHWLandActivity.class.toString(), "fragment wrong " + fragment);
					finish();
					return;
				}

				getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
			}
		} else {
			// A recreated instance shows a long toast and then closes.
			ToastN.show(this, "DetailActivity no branch ", Toast.LENGTH_LONG);
			finish();
		}

		// 禁止持有activity强引用
		PageHelper.getInstance().pendingFragment = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
