/*
 * The flow runs in two phases. upload posts the captured face and either ends the screen with
 * success at once or records the failure. The view is told the outcome of each attempt. onGiveUp
 * later ends the screen with the last recorded failure. failCode and failData are the state shared
 * between the two phases.
 */
package com.pingan.course.module.ai.regulatoryplatform.support;

import android.app.Activity;
import android.content.Intent;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.face.support.FaceVerifyContract;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.regulatoryplatform.api.PostFaceApi;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;

/**
 * Live identity check of a training (verify type 7): posts the face to the regulatory platform
 * and ends the screen like RegulatoryFaceCaptureVerifyActivity, with the result_* extras; a
 * failed check is reported when the user gives up.
 */
public class TrainVerifySupport implements FaceVerifyContract.Support {
    private final FaceVerifyContract.View view;
    private final String trainId;
    /**
     * Before any upload fails, these defaults make a give-up finish with RESULT_CANCELED and null
     * data.
     */
    private int failCode = Activity.RESULT_CANCELED;
    private Intent failData;

    public TrainVerifySupport(FaceVerifyContract.View view, String trainId) {
        this.view = view;
        this.trainId = trainId;
    }

    @Override
    public void upload(String image) {
        // The image is passed through FaceBitmapUtil.getStringUtf_8 before it is sent. The
        // training id goes out as classCode, and the callbacks are tied to the view's activity.
        ZNApiExecutor.execute(new PostFaceApi(FaceBitmapUtil.getStringUtf_8(image), "jpg", trainId).build(),
                new ZNApiSubscriber<JGSdkGenericResp<IndentityResponse>>() {
                    @Override
                    public void onNext(JGSdkGenericResp<IndentityResponse> resp) {
                        IndentityResponse body = resp == null ? null : resp.getBody();
                        // Success needs both a body and code 200. A 200 reply without a body takes
                        // the failure path.
                        if (body != null && resp.getCode() == 200) {
                            view.onVerifySuccess();
                            // The view hears of success first, then the screen finishes with
                            // RESULT_OK and the token and counts from the body.
                            end(Activity.RESULT_OK, result(resp.getMessage(), body.getComesBackToken(),
                                    body.getCheckTimesRest(), body.getCheckTimesMax()));
                            return;
                        }
                        // A null response is recorded like a network error: code 10002 with the
                        // network error text.
                        failCode = resp == null ? 10002 : resp.getCode();
                        // For example, code 500 with a body holding rest 2 and max 3 stores
                        // result_time 2 and result_max_time 3 with an empty token. Without a body,
                        // both counts are 0.
                        failData = resp == null ? result(StringUtils.getString(R.string.zn_sdk_network_error), "", 0, 0)
                                : result(resp.getMessage(), "", body == null ? 0 : body.getCheckTimesRest(),
                                body == null ? 0 : body.getCheckTimesMax());
                        // A failure only informs the view. The screen stays open until onGiveUp,
                        // and a later attempt overwrites the stored failure.
                        view.onVerifyFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors store the same 10002 code and text as a null response.
                        failCode = 10002;
                        failData = result(StringUtils.getString(R.string.zn_sdk_network_error), "", 0, 0);
                        view.onVerifyError(t);
                    }
                }, view.getActivity());
    }

    @Override
    public void onGiveUp() {
        // This uses whatever the last failed attempt stored, or the cancel defaults.
        end(failCode, failData);
    }

    /**
     * The four extras are the same for success and failure. The token is empty on failure.
     */
    private Intent result(String msg, String token, int timesRest, int timesMax) {
        Intent intent = new Intent();
        intent.putExtra("result_message", msg);
        intent.putExtra("result_token", token);
        intent.putExtra("result_time", timesRest);
        intent.putExtra("result_max_time", timesMax);
        return intent;
    }

    private void end(int code, Intent data) {
        // setResult must come before finish so the result is attached when the activity closes.
        view.getActivity().setResult(code, data);
        view.getActivity().finish();
    }
}
