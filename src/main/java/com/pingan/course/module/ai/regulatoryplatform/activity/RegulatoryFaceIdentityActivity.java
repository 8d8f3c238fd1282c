/*
 * Runs live face detection and sends each detected frame for verification through a
 * FaceVerifyContract.Support chosen from the verify_type extra. A wave animation runs while the
 * upload is pending. A 10-second timeout timer is armed on each startDetector call and cancelled
 * on detection success, pause, the exit dialog or destroy. As a FaceVerifyContract.View, the
 * activity receives onVerifySuccess, onVerifyFail and onVerifyError, and failures pick a dialog by
 * verify type. Upload subscriptions collect in disposables, which onDestroy clears so that pending
 * uploads are disposed with the screen.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.face.activity.FaceDetectActivity;
import com.pingan.course.module.ai.face.support.FaceVerifyContract;
import com.pingan.course.module.ai.face.wrap.FaceDetectFunction;
import com.pingan.course.module.ai.face.utils.VerifySupportFactory;

import io.pareactivex.Observable;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.CompositeDisposable;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RegulatoryFaceIdentityActivity extends FaceDetectActivity implements FaceVerifyContract.View {
    /**
     * Holds every frame upload subscription until onDestroy clears them.
     */
    private CompositeDisposable disposables;
    /**
     * Null when VerifySupportFactory has no support for the type; initViews then finishes the
     * screen.
     */
    FaceVerifyContract.Support verifySupport;
    /**
     * Taken from verify_type (default 0). Types 4 and 6 use the verify-fail dialog and 5 the
     * normal-error dialogs; other values get the capture-failed dialog or onGiveUp.
     */
    int verifyType;
    private ImageView captureWaveTop;
    private ImageView captureWaveBottom;
    private FrameLayout waveLayout;
    /**
     * Shared by every failure dialog builder below; each one builds it only while it is still
     * null.
     */
    private ZDialog dialog;
    /**
     * Null whenever no timeout is armed; cancelTimeoutTimer resets it because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timer = null;

    @Override
    public void detectSuccess(PaFaceDetectFrame faceDetectFrame) {
        super.detectSuccess(faceDetectFrame);
        analyzeFrame(faceDetectFrame);
        // Cancelling after analyzeFrame stops DetectTimeoutTask from firing once a face has been
        // found.
        cancelTimeoutTimer();
    }

    @Override
    protected void initViews() {
        super.initViews();
        captureWaveTop = findViewById(R.id.zn_sdk_capture_wave_image_top);
        captureWaveBottom = findViewById(R.id.zn_sdk_capture_wave_image_bottom);
        waveLayout = findViewById(R.id.zn_sdk_wave_layout);
        // Read before calling VerifySupportFactory, so the factory, the title and the failure
        // dialogs all see the same type.
        verifyType = getIntent().getIntExtra("verify_type", 0);
        verifySupport = VerifySupportFactory.getSupport(this, verifyType, getIntent().getExtras());
        TextView title = findViewById(R.id.zn_sdk_title_content);
        if (verifyType == 4) {
            findViewById(R.id.zn_sdk_verify_tip_tv).setVisibility(View.VISIBLE);
        }
        if (verifyType == 4 ||
                verifyType == 5) {
            title.setText(R.string.zn_sdk_face_verify_password_title);
        }
        // finish() does not return, so the method still continues and creates disposables below.
        if (verifySupport == null) {
            ToastN.show(getActivity(), com.pingan.course.module.ai.R.string.zn_sdk_data_error);
            finish();
        }
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onActivityResume(FaceDetectFunction function) {
        // Motions must be set before the detector starts. startDetector also arms the timeout, so
        // every resume opens a fresh 10-second window.
        function.setMotions(getMotions());
        startPreview();
        startDetector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideWaveAnimation();
        cancelTimeoutTimer();
        // Clearing disposes pending uploads, so their consumers are not called after destroy.
        if (disposables != null)
            disposables.clear();
        if (dialog != null)
            dialog.dismiss();
        if (mExitDialog != null)
            mExitDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timeout while the screen is in the background; the next resume starts a new
        // one through startDetector.
        cancelTimeoutTimer();
    }

    @Override
    public void onVerifyError(Throwable throwable) {
        hideWaveAnimation();
        // hasError true sends default types to the capture-failed dialog instead of onGiveUp; the
        // throwable's message is then shown as a toast.
        handleVerifyFailure(true);
        ToastN.show(this, throwable.getMessage(), Toast.LENGTH_SHORT);
        ZNLog.e(TAG, String.format("login failed : %s", throwable.toString()));
    }

    @Override
    public void onVerifyFail() {
        hideWaveAnimation();
        // Types 4, 5 and 6 get the same dialogs as onVerifyError, but any other type calls
        // verifySupport.onGiveUp without showing a dialog.
        handleVerifyFailure(false);
    }

    @Override
    public void onVerifySuccess() {
        // Only stops the animation; nothing here closes the screen or sets a result.
        hideWaveAnimation();
    }

    @Override
    public void release() {
        // The preview is stopped before the superclass releases its resources.
        stopPreview();
        super.release();
    }

    @Override
    protected void showExitDialog() {
        // Cancels the timeout unless the exit dialog is already visible.
        if (mExitDialog == null || !mExitDialog.isShowing()) {
            cancelTimeoutTimer();
        }
        // Built once and reused for every later prompt.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_ai_exit_tip)
                    .negativeText(com.pingan.course.module.ai.R.string.zn_sdk_cancel)
                    .positiveText(com.pingan.course.module.ai.R.string.zn_sdk_confirm)
                    .onNegative(new ExitDialogNegativeCallback(this))
                    .onPositive(new ExitDialogPositiveCallback(this)).build();
        }
        if (!mExitDialog.isShowing()) {
            // Detection stays stopped while the prompt is up; calling startDetector again would
            // also re-arm the timer.
            stopDetector();
            mExitDialog.show();
        }
    }

    @Override
    public void startDetector() {
        super.startDetector();
        // Every start schedules one more 10-second timeout task on the shared timer.
        startTimeoutTimer();
    }

    private void startTimeoutTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // A one-shot delay of 10 * 1000 = 10000 ms.
        timer.schedule(new DetectTimeoutTask(this), 10 * 1000);
    }

    private int getOkTextRes() {
        return com.pingan.course.module.ai.R.string.zn_sdk_app_ok;
    }

    final void cancelTimeoutTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showCaptureFailedDialog() {
        // Puts OK on the negative button and retry on the positive one; both callbacks receive
        // this activity.
        if (dialog == null) {
            dialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(com.pingan.course.module.ai.R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_face_capture_failed_dialog_content)
                    .negativeText(getOkTextRes())
                    .positiveText(com.pingan.course.module.ai.R.string.zn_sdk_face_capture_failed_dialog_retry)
                    .onNegative(new CaptureFailedNegativeCallback(this))
                    .onPositive(new CaptureFailedPositiveCallback(this))
                    .build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.show();
    }

    final void handleVerifyFailType() {
        // Types 1, 2, 3 and any unlisted value get the capture-failed dialog. Types 4 and 6 get
        // the verify-fail dialog, and 5 gets the normal-error dialog with retry and cancel.
        switch (verifyType) {
            case 1:
                showCaptureFailedDialog();
                break;
            case 2:
                showCaptureFailedDialog();
                break;
            case 3:
                showCaptureFailedDialog();
                break;
            case 4:
            case 6:
                showVerifyFailDialog();
                break;
            case 5:
                showNormalErrorDialog();
                break;
            default:
                showCaptureFailedDialog();
                break;
        }
    }

    public void showVerifyFailDialog() {
        // Offers only a retry button, on the negative side.
        if (dialog == null) {
            dialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(com.pingan.course.module.ai.R.string.zn_sdk_face_verify_fail_dialog_title)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_face_verify_fail_dialog_content)
                    .negativeText(com.pingan.course.module.ai.R.string.zn_sdk_face_capture_failed_dialog_retry)
                    .onNegative(new VerifyFailNegativeCallback(this))
                    .build();
        }
        dialog.show();
    }

    public void showNormalErrorDialog() {
        // Here retry is the positive button and cancel the negative one, unlike the single-button
        // retry variant below.
        if (dialog == null) {
            dialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(com.pingan.course.module.ai.R.string.zn_sdk_face_capture_failed_dialog_title)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_ai_face_verify_normal_error_tip)
                    .positiveText(com.pingan.course.module.ai.R.string.zn_sdk_ai_real_name_continue_sign_retry)
                    .onPositive(new NormalErrorPositiveCallback(this))
                    .negativeText(com.pingan.course.module.ai.R.string.zn_sdk_cancel)
                    .onNegative(new NormalErrorNegativeCallback(this))
                    .build();
        }
        dialog.show();
    }

    public void showNormalErrorRetryDialog() {
        // Has a single negative retry button; handleVerifyFailure shows it for type 5.
        if (dialog == null) {
            dialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(com.pingan.course.module.ai.R.string.zn_sdk_face_verify_fail_dialog_title)
                    .content(com.pingan.course.module.ai.R.string.zn_sdk_ai_face_verify_normal_error_tip)
                    .negativeText(com.pingan.course.module.ai.R.string.zn_sdk_ai_real_name_continue_sign_retry)
                    .onNegative(new NormalErrorRetryNegativeCallback(this)).build();
        }
        dialog.show();
    }


    public void showWaveAnimation() {
        // The layout is made visible before the two animations start, so they can be seen.
        waveLayout.setVisibility(View.VISIBLE);
        Animation waveImageTop = AnimationUtils.loadAnimation(this, R.anim.zn_sdk_face_capture_wave_anim_1);
        Animation waveImageBottom = AnimationUtils.loadAnimation(this, R.anim.zn_sdk_face_capture_wave_anim_2);
        captureWaveTop.startAnimation(waveImageTop);
        captureWaveBottom.startAnimation(waveImageBottom);
    }

    public void hideWaveAnimation() {
        if (captureWaveTop != null)
            captureWaveTop.clearAnimation();
        if (captureWaveBottom != null)
            captureWaveBottom.clearAnimation();
        // Expects initViews to have run, since waveLayout is used without a null check.
        waveLayout.setVisibility(View.GONE);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Returns a new list on each call; onActivityResume passes it to setMotions, and subclasses
     * may override it.
     */
    protected List<Integer> getMotions() {
        List<Integer> motions = new ArrayList<>();
        motions.add(2000);
        return motions;
    }


    private void analyzeFrame(PaFaceDetectFrame frame) {
        // The wave starts before the upload; each verify callback hides it.
        showWaveAnimation();
        // FrameUploadMapper runs on an io thread, while IdentityResultConsumer and
        // IdentityErrorConsumer run on the main thread.
        Disposable disposable = Observable.just(frame)
                .subscribeOn(Schedulers.io())
                .flatMap(new FrameUploadMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityResultConsumer(this),
                        new IdentityErrorConsumer(this));
        disposables.add(disposable);
    }


    void uploadFrame(String image) {
        // Requires verifySupport to be non-null.
        verifySupport.upload(image);
    }

    void handleVerifyError(Throwable throwable) {
        // Errors take the same toast, log and dialog path as onVerifyError.
        onVerifyError(throwable);
    }

    private void handleVerifyFailure(boolean hasError) {
        // Example: type 5 shows the retry dialog whether or not hasError is set. Type 1 with
        // hasError true shows the capture-failed dialog; with hasError false it calls
        // verifySupport.onGiveUp.
        switch (verifyType) {
            case 4:
            case 6:
                showVerifyFailDialog();
                break;
            case 5:
                showNormalErrorRetryDialog();
                break;
            default:
                if (hasError) {
                    showCaptureFailedDialog();
                    break;
                }
                verifySupport.onGiveUp();
                break;
        }
    }
}
