/*
 * Hosts a fragment handed over through PageHelper's pendingFragment in a fullscreen activity,
 * accepting it only when its hashCode matches the intent's "hash" extra. A restored instance shows
 * a toast and finishes instead of rebuilding, and the back key goes to a PublicBaseFragment before
 * the default handling.
 */
package com.pingan.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.util.NotchScreenUtils;

/**
 * DetailLandActivity.java
 * Description:横屏处理activity
 */
public class DetailLandActivity extends BaseActivity {
    private Fragment fragment;
    /**
     * Reports every touch reaching the activity itself as unhandled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 按下返回键
     */
    @Override
    public void onBackPressed() {
        // A true result from the fragment consumes the key; a null fragment fails instanceof and
        // falls through to the default.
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
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();

        boolean coverNotchScreen = intent.getBooleanExtra("coverNotchScreen",false);
        // Reverse landscape only when the device has a notch and the launcher set
        // "coverNotchScreen", which defaults to false.
        if(NotchScreenUtils.hasNotchScreen(this) && coverNotchScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        if (savedInstanceState != null) {

            ToastN.show(this, "DetailActivity no branch ", Toast.LENGTH_LONG);
            finish();
        } else {
            fragment = PageHelper.getInstance().pendingFragment;
            if(fragment != null) {

                // A missing extra reads as 0; on a mismatch the early return skips the clearing of
                // pendingFragment below.
                if (fragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
                    ZNLog.e(DetailLandActivity.class.toString(), "fragment wrong " + fragment);
                    finish();
                    return;
                }
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();

            }
        }

        PageHelper.getInstance().pendingFragment = null;
    } // end onCreate

}
