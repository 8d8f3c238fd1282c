/*
 * Hosts face capture for a regulatory check and returns the outcome to the caller as an activity
 * result. handleCapture turns a captured frame into an image string off the main thread, and
 * UploadSuccessConsumer hands that string to uploadImage. uploadImage posts the image to one of
 * two APIs chosen by the type extra, and VerifyResponseSubscriber receives the reply. Each exit
 * path shown calls setResultData before finish, so the result code is RESULT_OK, a server code, or
 * 10002 for a network failure, with the message, token and check counts as extras.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pablankj.utilcode.util.StringUtils;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.common.ui.widget.SuccessToast;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.face.activity.FaceCollectionActivity;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.http.JGSdkGenericResp;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;
import com.pingan.course.module.ai.regulatoryplatform.api.PostFaceApi;
import com.pingan.course.module.ai.regulatoryplatform.api.RealNameAuthApi;
import com.pingan.course.module.ai.regulatoryplatform.bean.IndentityResponse;

import io.pareactivex.Flowable;
import io.pareactivex.Observable;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.schedulers.Schedulers;

public class RegulatoryFaceCaptureVerifyActivity extends FaceCollectionActivity {
    private String classCode;
    private int verifyType;

    private PaFaceDetectFrame frame;
    private ZDialog verifyDialog;
    private ZDialog errorDialog;
    private ZDialog captureDialog;
    private ZDialog tipDialog;
    private ZDialog confirmDialog;

    @Override
    public void handleCapture(PaFaceDetectFrame frame) {
        this.frame = frame;
        // The mapper runs on an io thread and both consumers run on the main thread, so
        // uploadImage and handleUploadError can update the UI and finish the activity directly.
        Observable.just(frame)
                .subscribeOn(Schedulers.io())
                .flatMap(new FrameImageMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSuccessConsumer(this),
                        new UploadErrorConsumer(this));
    }

    @Override
    protected void initData() {
        classCode = getIntent().getStringExtra("class_code");
        // A missing type extra falls back to STEP_VERIFY, which makes uploadImage use the
        // real-name API.
        verifyType = getIntent().getIntExtra("type", RegulatoryActivity.STEP_VERIFY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog goes through dismissDialog, which skips fields that were never built or are
        // already hidden.
        dismissDialog(tipDialog);
        dismissDialog(errorDialog);
        dismissDialog(verifyDialog);
        dismissDialog(captureDialog);
        dismissDialog(confirmDialog);
    }

    /**
     * Acts only when KEY_VERIFY_FROM is 0 or absent; for any other value it returns without
     * setting a result or finishing. It reads the token and counts from resp.getBody(), so the
     * body must be non-null here.
     */
    final void onFaceVerifyPassed(JGSdkGenericResp<IndentityResponse> resp) {
        if (getIntent().getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0) == 0) {
            SuccessToast.show(getApplicationContext(), getString(R.string.zn_sdk_ai_verify_pass));
            setResultData(Activity.RESULT_OK, resp.getMessage(), resp.getBody().getComesBackToken(), resp.getBody().getCheckTimesRest(), resp.getBody().getCheckTimesMax());
            finish();
        }
    }

    public static void start(Activity activity, String code, int requestCode, int verifyFrom, int type) {
        // These keys are the ones initData and onFaceVerifyPassed read back; requestCode comes
        // back in the caller's onActivityResult.
        Intent starter = new Intent(activity, RegulatoryFaceCaptureVerifyActivity.class);
        starter.putExtra("class_code", code);
        starter.putExtra("type", type);
        starter.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, verifyFrom);
        activity.startActivityForResult(starter, requestCode);
    }

    void uploadImage(String image) {
        Flowable apiFlowable;
        addWaiting();
        // STEP_VERIFY sends the image together with the user name from RegulatoryManager to the
        // real-name API. Any other type sends only the image and class code to the face API. Both
        // label the image as jpg.
        if (verifyType == RegulatoryActivity.STEP_VERIFY)
            apiFlowable = new RealNameAuthApi(
                    FaceBitmapUtil.getStringUtf_8(image),
                    "jpg", classCode,
                    RegulatoryManager.getInstance().getUserName()
            ).build();
        else apiFlowable = new PostFaceApi(
                FaceBitmapUtil.getStringUtf_8(image),
                "jpg", classCode
        ).build();

        // The reply is delivered to VerifyResponseSubscriber.
        ZNApiExecutor.execute(apiFlowable, new VerifyResponseSubscriber(this), this);
    }

    void finishWithResponse(JGSdkGenericResp<IndentityResponse> resp) {
        // The defaults describe a network failure: a null resp gives code 10002, the network error
        // text and zero counts. A response without a body supplies its code and message, but the
        // counts stay 0. The token is always empty on this path.
        String msg = StringUtils.getString(R.string.zn_sdk_network_error);
        int timesRest = 0;
        int timesMax = 0;
        int code = 10002;

        if (null != resp) {
            code = resp.getCode();
            msg = resp.getMessage();
            if (resp.getBody() != null) {
                timesRest = resp.getBody().getCheckTimesRest();
                timesMax = resp.getBody().getCheckTimesMax();
            }
        }
        setResultData(code, msg, "", timesRest, timesMax);
        finish();
        // Logged after finish; an absent or empty message is logged as an empty string.
        ZNLog.e(TAG, String.format("upload face image failed : %s", resp != null && !TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : ""));
    }

    private void setResultData(int code, String msg, String token, int timesRest, int timesMax) {
        Intent intent = new Intent();
        intent.putExtra("result_message", msg);
        intent.putExtra("result_token", token);
        intent.putExtra("result_time", timesRest);
        intent.putExtra("result_max_time", timesMax);
        // The code becomes the activity result code itself rather than an extra; result_time holds
        // the remaining checks and result_max_time the maximum.
        setResult(code, intent);
    }

    void handleUploadError(Throwable throwable) {
        cancelWaiting();
        // Gives the same result as finishWithResponse(null), adds a long toast, and logs only
        // throwable.toString().
        setResultData(10002, StringUtils.getString(R.string.zn_sdk_network_error), "", 0, 0);
        finish();
        ToastN.show(this, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
        ZNLog.e(TAG, String.format("upload face image failed : %s", throwable.toString()));
    }


    private void dismissDialog(ZDialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
