package com.pingan.course.module.ai.face.support;

import android.app.Activity;
import android.content.Intent;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.ui.widget.SuccessToast;

/**
 * Ends a face enrol (realName false) or ID-card check (realName true) started from a live room:
 * the room gets RESULT_OK and the passed face image (Base64) in "face_image".
 */
public class LiveRoomCheckSuccessSupport {
    private final Activity mActivity;
    private final boolean mRealName;

    public LiveRoomCheckSuccessSupport(Activity activity, boolean realName) {
        mActivity = activity;
        mRealName = realName;
    }

    public void handleVerifySuccess(String image) {
        ((BaseActivity) mActivity).cancelWaiting();
        // Uses the application context, so the toast is not tied to the screen finishing below.
        SuccessToast.show(mActivity.getApplicationContext(), mActivity.getString(mRealName
                ? R.string.zn_sdk_ai_real_name_verify_success : R.string.zn_sdk_ai_face_verify_success));
        Intent data = new Intent();
        data.putExtra("face_image", image);
        // Result and image are set before finish, so the live room receives both.
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }
}
