/*
 * Turns a detected face frame into a Base64 string on an IO thread and uploads it together with
 * the password, phone number and verify code read from the launching Intent. A response that is
 * both successful and verified stores the face-enabled and face-uploaded flags, then picks a
 * follow-up by mVerifyFrom. Source 7 goes to LiveRoomCheckSuccessSupport, 0 goes to a
 * capture-success dialog leading to FaceSettingsActivity, and any other value goes to a
 * verify-success dialog that returns RESULT_OK. Any failure shows one reusable failure dialog
 * whose retry restarts the detector. handleCapture relies on initData having created mDisposable,
 * which onDestroy clears.
 */
package com.pingan.course.module.ai.face.activity;

import android.content.Intent;

import com.patrello.rxlifecycle2.android.ActivityEvent;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.module.http.api.face.FaceUploadApi;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.support.LiveRoomCheckSuccessSupport;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.face.views.OpenFaceDectSuccessDialog;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;

import io.pareactivex.Observable;
import io.pareactivex.ObservableSource;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.CompositeDisposable;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.functions.Consumer;
import io.pareactivex.functions.Function;
import io.pareactivex.schedulers.Schedulers;

public class FaceCaptureCheckActivity extends FaceCollectionActivity {

    /**
     * Collects the encode-and-upload subscriptions from handleCapture; created in initData and
     * cleared in onDestroy.
     */
    private CompositeDisposable mDisposable;
    private String mPassword;
    private String mPhoneNumber;
    private String mVerifyCode;
    private ZDialog mCaptureSuccessDialog;
    private ZDialog mCaptureFailedDialog;
    /**
     * Source code from the Intent, 0 when absent; fixed after initData, it chooses the success
     * path and the success button's title.
     */
    private int mVerifyFrom;
    private ZDialog mVerifySuccessDialog;
    private OpenFaceDectSuccessDialog mOpenFaceDectSuccessDialog;

    /**
     * Dismisses only a dialog that exists and is on screen, so it is harmless to call before the
     * dialog was ever built.
     */
    private void checkDismiss(ZDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void dismissCaptureFailedDialog() {
        if (mCaptureFailedDialog != null) {
            mCaptureFailedDialog.dismiss();
        }
    }

    private void dismissCaptureSuccessDialog() {
        if (mCaptureSuccessDialog != null) {
            mCaptureSuccessDialog.dismiss();
        }
    }

    /**
     * Chooses the button title for sources 1, 2, 3 and 6; for any other source the title stays
     * blank. Source 3 gets its own dialog type, and every other source shares one lazily built
     * ZDialog.
     */
    private void handleVerifySuccess() {

        String title = "";

        if (mVerifyFrom == 1) {
            title = getString(R.string.zn_sdk_ai_real_name_continue_course);
        }
        if (mVerifyFrom == 2) {
            title = getString(R.string.zn_sdk_ai_real_name_continue_test);
        }
        if (mVerifyFrom == 3) {
            title = getString(R.string.zn_sdk_ai_real_name_continue_practice);
        }
        if (mVerifyFrom == 6) {
            title = getString(R.string.zn_sdk_ai_real_name_continue_sign);
        }

        // Takes down an earlier verify-success dialog before showing the new one, so two never
        // stack.
        checkDismiss(mVerifySuccessDialog);

        // A new OpenFaceDectSuccessDialog is built on each call, so its title always matches the
        // current source.
        if (mVerifyFrom == 3) {
            mOpenFaceDectSuccessDialog = new OpenFaceDectSuccessDialog(this, new OpenFaceDectSuccessDialog.CallBack() {

                @Override
                public void comfirm() {
                    setResult(RESULT_OK);
                    finish();
                }

            }, getString(R.string.zn_sdk_ai_face_verify_success_mark), title);
            mOpenFaceDectSuccessDialog.show();
        } else {
            // Built only once, so the title captured on the first call is kept; this is consistent
            // because mVerifyFrom does not change after initData.
            if (mVerifySuccessDialog == null) {
                mVerifySuccessDialog = ZDialog.newOrangeStandardBuilder(this)
                        .title(R.string.zn_sdk_ai_face_verify_success)
                        .content(R.string.zn_sdk_ai_real_name_verify_success_tips)
                        .negativeText(title)
                        .onNegative(new ZDialog.Callback() {
                            @Override
                            public void onClick() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).build();
            }
            // Not cancelable, so the only way out is the button that sets RESULT_OK and finishes.
            mVerifySuccessDialog.setCancelable(false);
            mVerifySuccessDialog.show();
        }
    }

    /**
     * Shared failure handler for encoding and upload errors: shows the retry dialog and logs the
     * error text.
     */
    private void showError(Throwable e) {
        showCaptureFailedDialog();
        ZNLog.e(TAG, String.format("upload face image failed : %s", e.toString()));
    }

    /**
     * Shows the waiting state before the request. onError and the normal onNext path each cancel
     * it, so it is cleared whatever the server answers.
     */
    private void uploadImage(final String encode) {

        addWaiting();

        ZNApiExecutor.execute(new FaceUploadApi(mPassword, mPhoneNumber, mVerifyCode, encode).build(),
                new ZNApiSubscriber<FaceUploadApi.Response>() {

            @Override
            public void onError(Throwable e) {
                showError(e);
                cancelWaiting();
                // A log is collected only on transport errors, not on a successful call that
                // reports an unverified face.
                collectLog();
            }

            @Override
            public void onNext(FaceUploadApi.Response response) {
                // Both checks must pass; a successful call whose face is not verified still lands
                // in the failure dialog.
                if (response.isSuccess() && response.isVerified()) {
                    FaceConstant.setFaceEnabled(FaceCaptureCheckActivity.this, true);
                    FaceConstant.setIsFaceUpload(FaceCaptureCheckActivity.this, true);
                    // For source 7 the encoded image goes to LiveRoomCheckSuccessSupport and the
                    // method returns, so no capture dialog is shown here.
                    if (mVerifyFrom == 7) {
                        new LiveRoomCheckSuccessSupport(FaceCaptureCheckActivity.this, false).handleVerifySuccess(encode);
                        return;
                    }
                    showCaptureSuccessDialog();
                } else {
                    showCaptureFailedDialog();
                }

                cancelWaiting();

            }

        }, this);
    }

    /**
     * Encodes the frame on Schedulers.io, passing 30 * 1024L (30720) to frameToBase64 as is. It
     * then moves back to the main thread, because uploadImage and showError touch dialogs.
     */
    @Override
    public void handleCapture(PaFaceDetectFrame frame) {

        Disposable disposable = Observable.just(frame).subscribeOn(Schedulers.io())
                .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
                        return Observable.just(FaceBitmapUtil.frameToBase64(frame, 30 * 1024L));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        uploadImage(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                });
        mDisposable.add(disposable);

    }

    /**
     * Absent extras leave the three strings null and mVerifyFrom at 0, which selects the
     * capture-success path.
     */
    @Override
    protected void initData() {
        mDisposable = new CompositeDisposable();
        mPassword = getIntent().getStringExtra("password");
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mVerifyCode = getIntent().getStringExtra("verifyCode");
        mVerifyFrom = getIntent().getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0);
    }

    /**
     * Dismisses every dialog this activity may own and clears pending subscriptions so none
     * outlive the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissCaptureSuccessDialog();
        dismissCaptureFailedDialog();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        if (mVerifySuccessDialog != null) {
            mVerifySuccessDialog.dismiss();
        }

        if (mOpenFaceDectSuccessDialog != null) {
            mOpenFaceDectSuccessDialog.dismiss();
        }
    }

    /**
     * Built once and reused. Exit finishes the activity; retry dismisses the dialog and restarts
     * the detector so another frame can be captured.
     */
    protected void showCaptureFailedDialog() {
        if (mCaptureFailedDialog == null) {
            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_face_capture_failed_dialog_content)
                    .negativeText(R.string.zn_sdk_face_capture_failed_dialog_exit)
                    .positiveText(R.string.zn_sdk_face_capture_failed_dialog_retry)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            dismissCaptureFailedDialog();
                            restartDetector();
                        }
                    })
                    .build();
        }
        if (!mCaptureFailedDialog.isShowing()) {
            mCaptureFailedDialog.show();
        }
        mCaptureFailedDialog.show();
    }

    protected void showCaptureSuccessDialog() {
        if (mVerifyFrom == 0) {
            if (mCaptureSuccessDialog == null) {
                mCaptureSuccessDialog = ZDialog.newOrangeStandardBuilder(this)
                        .title(R.string.zn_sdk_face_capture_success_dialog_title)
                        .content(R.string.zn_sdk_face_capture_success_dialog_content)
                        .positiveText(R.string.zn_sdk_face_capture_success_dialog_i_know)
                        .onPositive(
                                new ZDialog.Callback() {

                                    @Override
                                    public void onClick() {

                                        dismissCaptureSuccessDialog();

                                        startActivity(new Intent(FaceCaptureCheckActivity.this,
                                                FaceSettingsActivity.class));
                                        finish();

                                    }
                                })
                        .build();
            }
            if (!mCaptureSuccessDialog.isShowing()) {
                mCaptureSuccessDialog.show();
            }
        } else {
            handleVerifySuccess();
        }

    }
}
