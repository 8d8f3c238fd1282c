/*
 * Sends a captured face frame to the server with a fixed verify type and an optional business id,
 * then turns the answer into view callbacks. On a verified answer the returned ticket goes to
 * LifeFaceInterceptor, the view is told, and the activity closes with RESULT_OK. Any other answer,
 * or an error, leaves the screen open and only informs the view. Subclasses change only the verify
 * type, the business id and the give-up result code.
 */
package com.pingan.course.module.ai.face.support;

import android.app.Activity;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.course.module.ai.face.api.FaceVerifyApi;
import com.pingan.course.module.ai.face.interceptor.LifeFaceInterceptor;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;

/**
 * Uploads the frame for the verify type; a pass ends the screen with RESULT_OK, giving up with
 * RESULT_CANCELED.
 */
abstract class BaseVerifySupport implements FaceVerifyContract.Support {
    final FaceVerifyContract.View view;
    private final int verifyType;
    /**
     * Business id sent with each upload; the live-room support passes the room id, the others pass
     * null.
     */
    private final String bizId;

    BaseVerifySupport(FaceVerifyContract.View view, int verifyType, String bizId) {
        this.view = view;
        this.verifyType = verifyType;
        this.bizId = bizId;
    }

    @Override
    public void upload(String image) {
        ZNApiExecutor.execute(new FaceVerifyApi(FaceBitmapUtil.getStringUtf_8(image), verifyType, bizId).build(),
                new ZNApiSubscriber<ResponseData<FaceVerifyApi.Entity>>() {
                    @Override
                    public void onNext(ResponseData<FaceVerifyApi.Entity> response) {
                        // All four checks must hold; a null response, an unsuccessful one, missing
                        // data or an unverified face all count as a failure.
                        if (response != null && response.isSuccess() && response.getData() != null
                                && response.getData().isVerified()) {
                            // The ticket is stored before end() finishes the activity, so it is
                            // already in place when the result reaches the caller.
                            LifeFaceInterceptor.setTicket(response.getData().getTicket());
                            view.onVerifySuccess();
                            end(Activity.RESULT_OK);
                        } else {
                            view.onVerifyFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onVerifyError(t);
                    }
                }, view.getActivity());
    }

    @Override
    public void onGiveUp() {
        end(Activity.RESULT_CANCELED);
    }

    /**
     * Shared by the pass path and every give-up: set the result code first, then finish.
     */
    final void end(int resultCode) {
        view.getActivity().setResult(resultCode);
        view.getActivity().finish();
    }
}
