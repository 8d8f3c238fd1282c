/*
 * Submits a captured face frame for identity comparison against the ID number, name and local
 * ID-card image, then routes the user by the server's result code. When handleCapture receives a
 * frame, it is encoded to Base64 off the main thread and sent through IdComparisonApi. The reply
 * chooses one of four outcomes: the success flow, the info-mismatch dialog, the parse-error dialog
 * or the generic failure dialog. The parse-error dialog can either restart detection or re-encode
 * the stored frame and request manual verification. Dialogs held in fields are built once and
 * reused, close the activity with a result code the caller reads, and are dismissed in onDestroy
 * if still showing.
 */
package com.pingan.course.module.ai.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.service.ServiceLocator;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.common.ui.dialog.ZDialog.Callback;
import com.pingan.common.ui.widget.SuccessToast;
import com.pingan.course.module.ai.face.api.ApplyArtificialVerifyApi;
import com.pingan.course.module.ai.face.api.IdComparisonApi;
import com.pingan.course.module.ai.face.support.LiveRoomCheckSuccessSupport;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.face.views.OpenFaceDectSuccessDialog;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;

import io.pareactivex.Observable;
import io.pareactivex.ObservableSource;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.functions.Consumer;
import io.pareactivex.functions.Function;
import io.pareactivex.schedulers.Schedulers;

/**
 * 功能说明：人脸采集确认
 */

public class FaceCaptureVerifyActivity extends FaceCollectionActivity {
    /**
     * Set when the encoding or request fails, and when the user confirms the info-mismatch dialog,
     * so the caller can send the user back to retake the ID card.
     */
    public static final int RESULT_CODE_GO_ID_CARD = 10002;//身份证校验不通过 跳转重拍

    /**
     * These keys are written by start and read back in initData, so both sides must use the same
     * constants.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_ID_CARD_PATH = "id_card_path";

    /**
     * Filled by initData from the launching intent and passed unchanged to both the comparison
     * request and the manual-verification request.
     */
    private String mId;
    private String mName;
    private String mIdCardPath;

    //人脸照片
    private PaFaceDetectFrame mVerifyFrame;
    // 入口 - 成功
    private ZDialog mVerifySuccessDialog;
    // 入口 - 人工认证
    private ZDialog mArtificialDialog;
    // 入口 - 个人信息不符
    private ZDialog mInfoErrorDialog;
    // 入口 - 人脸信息解析失败
    private ZDialog mParseErrorDialog;
    //入口 - 失败
    private ZDialog mVerifyErrorDialog;


    /**
     * @param activity
     * @param id                  身份证id
     * @param name                姓名
     * @param requestCode         请求码
     * @param verifyFrom          认证来源{@link AIMobileVerifyActivity#KEY_VERIFY_FROM}
     * @param idCardPath          本地身份证路径
     * @param analyticStatisticsData 附加数据
     */
    public static void start(Activity activity, String id, String name, int requestCode, int verifyFrom, String idCardPath,
                             Bundle analyticStatisticsData) {
        // The activity is launched for a result, so the caller receives RESULT_OK, RESULT_CANCELED
        // or RESULT_CODE_GO_ID_CARD. The verify-from extra is read again later to pick the success
        // flow.
        Intent intent = new Intent(activity, FaceCaptureVerifyActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_ID_CARD_PATH, idCardPath);
        intent.putExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, verifyFrom);
        intent.putExtra(AIMobileVerifyActivity.KEY_TYPE_DATA, analyticStatisticsData);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCapture(PaFaceDetectFrame frame) {
        // The frame is kept so the parse-error dialog can send the same image for manual
        // verification without a new capture.
        mVerifyFrame = frame;
        // Encoding runs on an io thread, and the result is observed back on the main thread
        // because doComparison adds a waiting view and may show dialogs.
        Observable.just(frame).subscribeOn(Schedulers.io())
                .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
                        return Observable.just(FaceBitmapUtil
                                .frameToBase64(frame, 30720L));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String base64) throws Exception {
                        doComparison(base64);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An encoding failure is handled like a request failure: the activity
                        // closes with RESULT_CODE_GO_ID_CARD.
                        showComparisonError(throwable);
                    }
                });
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra(KEY_ID);
        mName = getIntent().getStringExtra(KEY_NAME);
        mIdCardPath = getIntent().getStringExtra(KEY_ID_CARD_PATH);
    }

    /**
     * The waiting view added here is removed at the end of onNext, or by showComparisonError when
     * the request fails.
     */
    private void doComparison(String base64) {
        addWaiting();
        // The Base64 text passes through getStringUtf_8 before the request is built, and the local
        // ID-card path is sent with it.
        ZNApiExecutor.execute(new IdComparisonApi(mId, mName, FaceBitmapUtil.getStringUtf_8(base64), mIdCardPath).build(),
                new ZNApiSubscriber<ResponseData<IdComparisonApi.Entity>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        showComparisonError(throwable);
                        collectLog();
                    }

                    @Override
                    public void onNext(ResponseData<IdComparisonApi.Entity> entityResponseData) {
                        // A null response, null data or an unsuccessful flag all lead to the
                        // generic failure dialog, the same as an unrecognised code.
                        if (entityResponseData != null && entityResponseData.getData() != null && entityResponseData.isSuccess()) {
                            int code = entityResponseData.getData().getCode();
                            if (code == 23000) { // 校验通过
                                // On a pass, status 1 is stored in both the default service and
                                // FaceConstant, and the face entry is enabled, before any success
                                // UI is shown.
                                ServiceLocator.getInstance().getDefaultService().setFaceVerifyStatus(1);
                                FaceConstant.setFaceVerified(FaceCaptureVerifyActivity.this, 1);
                                // 人脸入口
                                FaceConstant.setFaceEnabled(FaceCaptureVerifyActivity.this, true);
                                Intent intent = getIntent();
                                int from = intent.getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0);
                                // 直播间的校验
                                if (from == 7) {
                                    // The same Base64 image is handed to
                                    // LiveRoomCheckSuccessSupport, and the method returns, so
                                    // handleVerifySuccess and the steps after it do not run for
                                    // this source.
                                    new LiveRoomCheckSuccessSupport(FaceCaptureVerifyActivity.this,true).handleVerifySuccess(base64);
                                    return;
                                }
                                handleVerifySuccess();
                            } else if (code == 23401) { // 个人信息不符
                                showInfoErrorDialog();
                            } else if (code == 23405) { // 人脸信息解析错误
                                showParseErrorDialog();
                            } else {
                                showVerifyErrorDialog();
                            }
                        } else {
                            showVerifyErrorDialog();
                        }
                        // The waiting view is removed only after the chosen dialog has been shown.
                        cancelWaiting();
                    }
                }, this);
    }

    private void showComparisonError(Throwable throwable) {
        cancelWaiting();
        // The result is set before finish so the caller receives RESULT_CODE_GO_ID_CARD. The toast
        // and log still run because finish only schedules the close.
        setResult(RESULT_CODE_GO_ID_CARD);
        finish();
        ToastN.show(this, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
        ZNLog.e(TAG, String.format("upload face image failed : %s", throwable.toString()));
    }

    private void handleVerifySuccess() {
        // The from value selects the flow. With 0, a toast is shown and the activity returns
        // RESULT_OK at once. With 3, OpenFaceDectSuccessDialog is shown. Any other value shows the
        // reusable success dialog.
        int from = getIntent().getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0);
        if (from == 0) {
            SuccessToast.show(getApplicationContext(), getString(R.string.zn_sdk_ai_verify_pass));
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Holds the button label for the success dialog. Only from values 1, 2, 3 and 6 assign a
        // string; for example, from = 2 selects the continue-test label, and any other value keeps
        // the initial value.
        String suc = "";
        if (from == 1) {
            suc = getString(R.string.zn_sdk_ai_real_name_continue_course);
        }
        if (from == 2) {
            suc = getString(R.string.zn_sdk_ai_real_name_continue_test);
        }
        if (from == 3) {
            suc = getString(R.string.zn_sdk_ai_real_name_continue_practice);
        }
        if (from == 6) {
            suc = getString(R.string.zn_sdk_ai_real_name_continue_sign);
        }

        checkDismiss(mVerifySuccessDialog);
        if (from == 3) {
            // This dialog is built fresh each time and held only in a local variable. Its confirm
            // sets RESULT_OK and finishes.
            OpenFaceDectSuccessDialog openFaceDectSuccessDialog = new OpenFaceDectSuccessDialog(this, new OpenFaceDectSuccessDialog.CallBack() {

                @Override
                public void comfirm() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, getString(R.string.zn_sdk_ai_face_verify_success_mark), suc);
            openFaceDectSuccessDialog.show();
            return;
        } else {
            // The dialog is built only once, so its button text is fixed at the suc computed on
            // the first call. Every call reads from from the same intent, so suc does not change.
            if (mVerifySuccessDialog == null) {
                mVerifySuccessDialog = ZDialog.newOrangeStandardBuilder(this).title(R.string.zn_sdk_ai_real_name_verify_success)
                        .content(R.string.zn_sdk_ai_real_name_verify_success_tips)
                        .negativeText(suc)
                        .onNegative(new Callback() {

                            @Override
                            public void onClick() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).build();
            }
        }
        // Making the dialog non-cancelable leaves its button, which sets RESULT_OK, as the only
        // way out.
        mVerifySuccessDialog.setCancelable(false);
        mVerifySuccessDialog.show();
    }

    /**
     * Cancel finishes without setting a result here, while confirm sets RESULT_CODE_GO_ID_CARD so
     * the caller can route the user to retake the ID card.
     */
    private void showInfoErrorDialog() {
        checkDismiss(mInfoErrorDialog);
        if (mInfoErrorDialog == null) {
            mInfoErrorDialog = ZDialog.newOrangeStandardBuilder(this).title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_ai_face_verify_info_error_tip)
                    .negativeText(R.string.zn_sdk_cancel)
                    .positiveText(R.string.zn_sdk_ai_verify_id_card_confirm)
                    .onNegative(new Callback() {

                        @Override
                        public void onClick() {
                            mInfoErrorDialog.dismiss();
                            finish();
                        }
                    })
                    .onPositive(new Callback() {

                        @Override
                        public void onClick() {
                            mInfoErrorDialog.dismiss();
                            setResult(RESULT_CODE_GO_ID_CARD);
                            finish();
                        }
                    }).build();
        }
        mInfoErrorDialog.setCancelable(false);
        mInfoErrorDialog.show();
    }

    /**
     * Retry resets the screen and restarts detection. The other button sends the stored
     * mVerifyFrame to manual verification. Neither button sets a result.
     */
    private void showParseErrorDialog() {
        checkDismiss(mParseErrorDialog);
        if (mParseErrorDialog == null) {
            mParseErrorDialog = ZDialog.newOrangeStandardBuilder(this).title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_ai_face_verify_parse_error_tip)
                    .negativeText(R.string.zn_sdk_ai_verify_again)
                    .positiveText(R.string.zn_sdk_ai_artificia_verify)
                    .onNegative(new Callback() {

                        @Override
                        public void onClick() {
                            mParseErrorDialog.dismiss();
                            // onRetryDetect hides the result view and shows the guide again, and
                            // startDetector then restarts detection.
                            onRetryDetect();
                            startDetector();
                        }
                    })
                    .onPositive(new Callback() {

                        @Override
                        public void onClick() {
                            mParseErrorDialog.dismiss();
                            applyArtificialVerify(mVerifyFrame);
                        }
                    })
                    .build();
        }
        mParseErrorDialog.setCancelable(false);
        mParseErrorDialog.show();
    }

    /**
     * This follows the same io-thread encoding pattern as handleCapture but calls
     * frameToBase64UTF, so doArtificial sends the text without a further getStringUtf_8 step.
     * Encoding errors close the activity through showComparisonError.
     */
    private void applyArtificialVerify(PaFaceDetectFrame frame) {
        addWaiting();
        Observable.just(frame).subscribeOn(Schedulers.io())
                .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
                        return Observable.just(FaceBitmapUtil
                                .frameToBase64UTF(frame, 30720L));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String base64) throws Exception {
                        doArtificial(base64);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showComparisonError(throwable);
                    }
                });
    }

    private void doArtificial(String base64) {
        // The arguments are in the order image, name, id, path, which differs from the order used
        // for IdComparisonApi.
        ApplyArtificialVerifyApi api
                = new ApplyArtificialVerifyApi(base64, mName, mId, mIdCardPath);

        ZNApiExecutor.execute(api.build(),
                new ZNApiSubscriber<ResponseData<ApplyArtificialVerifyApi.Entity>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        showArtificialError();
                    }

                    @Override
                    public void onNext(ResponseData<ApplyArtificialVerifyApi.Entity> entityResponseData) {
                        // Any onNext counts as a submitted request, whatever the response holds.
                        // The artificial dialog is shown, then status 2 is stored in both the
                        // service and FaceConstant.
                        cancelWaiting();
                        showArtificialDialog();
                        ServiceLocator.getInstance().getDefaultService().setFaceVerifyStatus(2);
                        FaceConstant.setFaceVerified(FaceCaptureVerifyActivity.this, 2);
                    }
                }, this);
    }

    /**
     * Takes the user back to the parse-error dialog, so they can retry manual verification or redo
     * detection.
     */
    private void showArtificialError() {
        cancelWaiting();
        ToastN.show(this, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
        showParseErrorDialog();
    }

    /**
     * Both buttons finish with RESULT_CANCELED. The negative button also opens the dialer with a
     * fixed tel URI, using FLAG_ACTIVITY_NEW_TASK so the dialer starts in its own task.
     */
    private void showArtificialDialog() {
        checkDismiss(mArtificialDialog);
        if (mArtificialDialog == null) {
            mArtificialDialog = ZDialog.newOrangeStandardBuilder(this)
                            .title(R.string.zn_sdk_ai_go_artificia_verify)
                            .content(R.string.zn_sdk_ai_face_artificial_tip)
                            .negativeText(R.string.zn_sdk_ai_call_help)
                            .positiveText(R.string.zn_sdk_confirm)
                            .onNegative(new Callback() {
                                @Override
                                public void onClick() {
                                    mArtificialDialog.dismiss();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .onPositive(new Callback() {
                                @Override
                                public void onClick() {
                                    mArtificialDialog.dismiss();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            })
                            .build();
        }
        mArtificialDialog.setCancelable(false);
        mArtificialDialog.show();
    }

    /**
     * Dismisses a dialog only if it exists and is showing, so it is safe to call on fields that
     * are still null. It is used before a dialog is reshown and in onDestroy.
     */
    private void checkDismiss(ZDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel finishes with RESULT_CANCELED. Retry calls only startDetector, without onRetryDetect,
     * so the guide is not shown again.
     */
    private void showVerifyErrorDialog() {
        checkDismiss(mVerifyErrorDialog);
        if (mVerifyErrorDialog == null) {
            mVerifyErrorDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_ai_face_verify_normal_error_tip)
                    .negativeText(R.string.zn_sdk_cancel)
                    .positiveText(R.string.zn_sdk_ai_verify_again)
                    .onNegative(new Callback() {

                        @Override
                        public void onClick() {
                            mVerifyErrorDialog.dismiss();
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    })
                    .onPositive(new Callback() {

                        @Override
                        public void onClick() {
                            mVerifyErrorDialog.dismiss();
                            startDetector();
                        }
                    })
                    .build();
        }
        mVerifyErrorDialog.setCancelable(false);
        mVerifyErrorDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Every dialog held in a field is dismissed here if it is still showing when the activity
        // is destroyed.
        super.onDestroy();
        checkDismiss(mArtificialDialog);
        checkDismiss(mInfoErrorDialog);
        checkDismiss(mParseErrorDialog);
        checkDismiss(mVerifyErrorDialog);
        checkDismiss(mVerifySuccessDialog);
    }

}
