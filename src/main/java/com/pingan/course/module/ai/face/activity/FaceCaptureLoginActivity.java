/*
 * Runs face detection for the kind of verification named by the verify_type extra and hands the
 * upload to a FaceVerifyContract.Support that VerifySupportFactory builds from the type and the
 * verify_data bundle. The support reports back through onVerifySuccess, onVerifyFail and
 * onVerifyError. Every startDetector arms a 10-second Timer; if no face is detected first,
 * detection stops and a type-specific timeout dialog appears on the UI thread. A detected frame
 * cancels the timer, starts the wave animation and encodes the frame to Base64 on an IO thread
 * before passing it to the support. Pausing, retrying from the normal failure dialog and opening
 * the exit dialog each cancel the pending timer.
 */
package com.pingan.course.module.ai.face.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.interceptor.LifeFaceInterceptor;
import com.pingan.course.module.ai.face.support.FaceVerifyContract;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.utils.VerifySupportFactory;
import com.pingan.course.module.ai.face.wrap.FaceDetectFunction;

import io.pareactivex.Observable;
import io.pareactivex.ObservableSource;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.CompositeDisposable;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.functions.Consumer;
import io.pareactivex.functions.Function;
import io.pareactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述:人脸识别界面
 */
public class FaceCaptureLoginActivity extends FaceDetectActivity implements FaceVerifyContract.View {

    /**
     * Intent extra keys: an int selecting the verification type, and a Bundle handed unchanged to
     * VerifySupportFactory.
     */
    public static final String VERIFY_TYPE = "verify_type";
    public static final String VERIFY_DATA = "verify_data";

    /**
     * Milliseconds from startDetector to the timeout dialog: 10000 ms is 10 seconds.
     */
    private static final int VERIFY_TIMEOUT = 10000;

    private FrameLayout mWaveLayout;
    private ImageView mWaveImageTop;
    private ImageView mWaveImageBottom;
    /**
     * Shared by all four failure builders; whichever builds it first fixes its buttons for the
     * activity's lifetime, and later calls only show it again.
     */
    private ZDialog mCaptureFailedDialog;
    private CompositeDisposable mDisposable;
    private int mVerifyType;
    private FaceVerifyContract.Support mSupport;

    /**
     * Created lazily and set back to null by killTimer, because a cancelled java.util.Timer throws
     * IllegalStateException on any later schedule.
     */
    private Timer mTimer = null;

    /**
     * The task runs on the Timer's own background thread, so stopDetector is called there while
     * the dialog, the restart-task disposal and log collection are posted to the UI thread.
     * Calling this twice without killTimer schedules two tasks on the same Timer.
     */
    private void startTimeoutTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                stopDetector();

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        showTimeOutDialog();

                        // Disposes mRestartDetectTask when it is set, before the timeout dialog is
                        // left on screen.
                        if (mRestartDetectTask != null) {
                            mRestartDetectTask.dispose();
                        }

                        collectLog();

                    }
                });
            }
        }, VERIFY_TIMEOUT);
    }

    private int getNegativeStrRes() {
        // verify types 2 and 3 can fall back to verifying by code
        if (mVerifyType != 2 && mVerifyType != 3) {
            return R.string.zn_sdk_face_capture_failed_dialog_exit_login;
        }
        return R.string.zn_sdk_ai_verify_by_code;
    }

    /**
     * Same encoding step as the capture screen, but without a lifecycle binding; the subscription
     * is released only through mDisposable.clear in onDestroy.
     */
    private void handleLogin(PaFaceDetectFrame frame) {

        showWaveAnim();

        Disposable disposable = Observable.just(frame).subscribeOn(Schedulers.io())
                .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
                        return Observable.just(FaceBitmapUtil.frameToBase64(frame, 30 * 1024L));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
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
     * cancel discards any scheduled timeout task; nulling the field makes the next
     * startTimeoutTimer build a fresh Timer.
     */
    private void killTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showError(Throwable e) {
        onVerifyError(e);
    }

    /**
     * The left button reads "verify by code" for types 2 and 3 and "exit login" otherwise, but in
     * every case it hands control to mSupport.onGiveUp. Retry stops the animation and timer, then
     * stops and restarts the detector.
     */
    private void showNormalFailDialog() {
        if (mCaptureFailedDialog == null) {
            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_face_capture_failed_dialog_content)
                    .negativeText(getNegativeStrRes())
                    .positiveText(R.string.zn_sdk_face_capture_failed_dialog_retry)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mSupport.onGiveUp();
                        }
                    })
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            stopWaveAnim();
                            killTimer();
                            stopDetector();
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

    /**
     * Types 1 to 3 and any unknown type get the normal dialog, 4 and 6 the retry-only test dialog,
     * and 5 the training-class timeout dialog.
     */
    private void showTimeOutDialog() {
        switch (mVerifyType) {
            case 1:
                showNormalFailDialog();
                break;
            case 2:
                showNormalFailDialog();
                break;
            case 3:
                showNormalFailDialog();
                break;
            case 4:
                showTestVerifyFailDialog();
                break;
            case 5:
                showTrainingClassTimeOutDialog();
                break;
            case 6:
                showTestVerifyFailDialog();
                break;
            default:
                showNormalFailDialog();
                break;
        }
    }

    /**
     * Differs from the timeout mapping only for type 5, which gets a verify-fail dialog whose
     * single button calls mSupport.onGiveUp.
     */
    private void showVerifyErrorDialog() {
        switch (mVerifyType) {
            case 4:
                showTestVerifyFailDialog();
                break;
            case 5:
                showTrainingClassVerifyFailDialog();
                break;
            case 6:
                showTestVerifyFailDialog();
                break;
            default:
                showNormalFailDialog();
                break;
        }
    }

    private void uploadImage(String s) {

        mSupport.upload(s);

    }

    /**
     * Cancels the timeout once a frame is accepted, so the 10-second dialog cannot appear during
     * encoding and upload.
     */
    @Override
    public void detectSuccess(PaFaceDetectFrame frame) {
        super.detectSuccess(frame);
        handleLogin(frame);
        killTimer();
    }

    /**
     * Supplies one motion code, 2000, which onActivityResume passes to the detector.
     */
    protected List<Integer> getMotions() {
        List<Integer> list = new ArrayList<>();
        list.add(2000);
        return list;
    }

    /**
     * Reads the type before building the support. Type 4 shows an extra tip, and types 4 and 5
     * swap the title text. A null support shows a toast and finishes, but mDisposable is still
     * created below, so onDestroy can clear it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mWaveImageTop = findViewById(R.id.zn_sdk_capture_wave_image_top);
        mWaveImageBottom = findViewById(R.id.zn_sdk_capture_wave_image_bottom);
        mWaveLayout = findViewById(R.id.zn_sdk_wave_layout);

        mVerifyType = getIntent().getIntExtra(VERIFY_TYPE, 0);
        mSupport = VerifySupportFactory.getSupport(this, mVerifyType, getIntent().getBundleExtra(VERIFY_DATA));
        TextView textView = findViewById(R.id.zn_sdk_title_content);
        if (mVerifyType == 4) {
            findViewById(R.id.zn_sdk_verify_tip_tv).setVisibility(View.VISIBLE);
        }
        if (mVerifyType == 4 || mVerifyType == 5) {
            textView.setText(R.string.zn_sdk_face_verify_password_title);
        }
        if (mSupport == null) {
            ToastN.show(getActivity(), R.string.zn_sdk_data_error);
            finish();
        }
        mDisposable = new CompositeDisposable();
    }

    /**
     * Motions are set before preview and detection start; startDetector also arms the timeout.
     */
    @Override
    protected void onActivityResume(FaceDetectFunction faceDetectFunction) {
        faceDetectFunction.setMotions(getMotions());
        startPreview();
        startDetector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWaveAnim();
        killTimer();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        if (mCaptureFailedDialog != null) {
            mCaptureFailedDialog.dismiss();
        }

        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    /**
     * Stops the timeout while the screen is hidden; resuming calls startDetector, which arms a new
     * one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        killTimer();
    }

    /**
     * Besides the per-type dialog, shows the error message as a short toast and logs the error.
     */
    @Override
    public void onVerifyError(Throwable e) {
        stopWaveAnim();
        showVerifyErrorDialog();
        ToastN.show(this, e.getMessage(), Toast.LENGTH_SHORT);
        ZNLog.e(TAG, String.format("login failed : %s", e.toString()));
    }

    @Override
    public void onVerifyFail() {
        stopWaveAnim();
        showVerifyErrorDialog();
    }

    /**
     * Only the animation is stopped here; no dialog is shown on success.
     */
    @Override
    public void onVerifySuccess() {
        stopWaveAnim();
    }

    /**
     * Stops the camera preview before the parent releases its resources.
     */
    @Override
    public void release() {
        stopPreview();
        super.release();
    }

    @Override
    protected void showExitDialog() {
        // The pending timeout is killed whenever the dialog is about to appear, including the first
        // open; cancelling the dialog restarts detection, which arms a new one.
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            killTimer();
        }
        // Built once. Cancel restarts detection. Confirm clears LifeFaceInterceptor, sets
        // RESULT_CANCELED only for type 5, and finishes.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.zn_sdk_ai_exit_tip)
                    .negativeText(R.string.zn_sdk_cancel)
                    .positiveText(R.string.zn_sdk_confirm)
                    .onNegative(new ZDialog.Callback() {

                        @Override
                        public void onClick() {

                            restartDetector();
                        }

                    })
                    .onPositive(new ZDialog.Callback() {

                        @Override
                        public void onClick() {
                            LifeFaceInterceptor.clean();
                            if (mVerifyType == 5) {
                                setResult(RESULT_CANCELED);
                            }
                            finish();

                        }

                    }).build();

        }

        // Detection stops only when the dialog is newly shown, so a repeated request while it is
        // open changes nothing.
        if (!mExitDialog.isShowing()) {
            stopDetector();
            mExitDialog.show();
        }
    }

    /**
     * Used for types 4 and 6; its only button restarts detection, so the user cannot give up from
     * this dialog.
     */
    public void showTestVerifyFailDialog() {

        if (mCaptureFailedDialog == null) {
            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_verify_fail_dialog_title)
                    .content(R.string.zn_sdk_face_verify_fail_dialog_content)
                    .negativeText(R.string.zn_sdk_face_capture_failed_dialog_retry)
                    .onNegative(new ZDialog.Callback() {

                        @Override
                        public void onClick() {
                            restartDetector();
                        }
                    })
                    .build();
        }
        mCaptureFailedDialog.show();
    }

    /**
     * Type 5 timeout: retry restarts detection, and cancel hands control to mSupport.onGiveUp.
     */
    public void showTrainingClassTimeOutDialog() {

        if (mCaptureFailedDialog == null) {
            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(R.string.zn_sdk_ai_face_verify_normal_error_tip)
                    .positiveText(R.string.zn_sdk_ai_real_name_continue_sign_retry)
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            restartDetector();
                        }
                    })
                    .negativeText(R.string.zn_sdk_cancel)
                    .onNegative(new ZDialog.Callback() {

                        @Override
                        public void onClick() {
                            mSupport.onGiveUp();
                        }
                    })
                    .build();
        }
        mCaptureFailedDialog.show();
    }

    /**
     * Type 5 verify failure: its single button hands control to mSupport.onGiveUp.
     */
    public void showTrainingClassVerifyFailDialog() {

        if (mCaptureFailedDialog == null) {

            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.zn_sdk_face_verify_fail_dialog_title)
                    .content(R.string.zn_sdk_ai_face_verify_normal_error_tip)
                    .negativeText(R.string.zn_sdk_ai_real_name_continue_sign_retry)
                    .onNegative(new ZDialog.Callback() {

                        @Override
                        public void onClick() {
                            mSupport.onGiveUp();
                        }
                    })
                    .build();
        }
        mCaptureFailedDialog.show();
    }

    /**
     * Makes the wave layer visible and runs two separately loaded animations on the top and bottom
     * images.
     */
    public void showWaveAnim() {

        mWaveLayout.setVisibility(View.VISIBLE);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.zn_sdk_face_capture_wave_anim_1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.zn_sdk_face_capture_wave_anim_2);
        mWaveImageTop.startAnimation(animation1);
        mWaveImageBottom.startAnimation(animation2);
    }

    /**
     * Every detector start, including retries that go through it, schedules a new 10-second
     * timeout.
     */
    @Override
    public void startDetector() {
        super.startDetector();
        startTimeoutTimer();
    }

    /**
     * Clears both image animations and hides the wave layer that showWaveAnim made visible.
     */
    public void stopWaveAnim() {
        if (mWaveImageTop != null) mWaveImageTop.clearAnimation();
        if (mWaveImageBottom != null) mWaveImageBottom.clearAnimation();
        mWaveLayout.setVisibility(View.GONE);
    }

    /**
     * Gives the support this activity as its BaseActivity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
