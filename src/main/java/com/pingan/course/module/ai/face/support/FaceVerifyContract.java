package com.pingan.course.module.ai.face.support;

import com.pingan.base.activity.BaseActivity;

/**
 * A live-face screen (View) and the support that uploads its frame and ends it (Support).
 */
public interface FaceVerifyContract {

    interface View {
        void onVerifyError(Throwable throwable);

        void onVerifyFail();

        void onVerifySuccess();

        /**
         * Support sets the result on and finishes this activity, so it must be the face screen
         * itself.
         */
        BaseActivity getActivity();
    }

    interface Support {
        void upload(String image);

        void onGiveUp();
    }
}
