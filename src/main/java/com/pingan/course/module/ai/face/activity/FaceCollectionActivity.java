/*
 * Runs the face capture screen. It shows a guide first, counts down after the start button is
 * tapped, then switches to the capture layout and starts detection with a configured motion list.
 * Each successful detection is passed to FaceDetectResultSupport for display, while subclasses
 * override handleCapture (empty here) and initData to add their own behaviour. A covered-face tip
 * stops detection and shows a dialog whose button restarts detection. On resume, preview restarts
 * only when the guide is hidden, and detection restarts only if no result is visible.
 */
package com.pingan.course.module.ai.face.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.patrello.rxlifecycle2.android.ActivityEvent;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.common.core.R;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.common.ui.dialog.ZDialog.Callback;
import com.pingan.course.module.ai.face.utils.FaceDetectorUtils;
import com.pingan.course.module.ai.face.wrap.FaceDetectFunction;

import io.pareactivex.Observable;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.functions.Action;
import io.pareactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FaceCollectionActivity extends FaceDetectActivity implements FaceDetectResultSupport.IResultFunction {
    protected ConstraintLayout mCaptureLayout;
    protected ScrollView mGuideLayout;
    //配置人脸采集动作
    private ArrayList<Integer> mMotionList;

    /**
     * While this timer exists and is not disposed, startCountDown ignores further taps on the
     * start button.
     */
    private Disposable mStartDetectTimer;
    /**
     * Set in handleStart and cleared when a cover tip stops detection, so the cover dialog appears
     * at most once per start.
     */
    private boolean mShouldCheckCover;

    private TextView mTitleText;
    private Button mStartCaptureButton;
    private FaceDetectResultSupport mFaceDetectResultSupport;

    @Override
    protected void initViews() {
        super.initViews();
        mTitleText = findViewById(R.id.zn_sdk_title_content);
        mTitleText.setText(getString(R.string.zn_sdk_face_capture_title));
        mGuideLayout = findViewById(R.id.zn_sdk_guide_layout);
        mCaptureLayout = findViewById(R.id.zn_sdk_capture_layout);
        mStartCaptureButton = findViewById(R.id.zn_sdk_start_capture_button);
        mGuideLayout.setVisibility(View.VISIBLE);

        mFaceDetectResultSupport = new FaceDetectResultSupport(
                findViewById(R.id.zn_sdk_result_layout), mTitleText, this);

        mStartCaptureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startCountDown();
            }
        });
        // initData runs last, so subclasses can read their inputs after the views have been found.
        initData();
    }

    protected void initData(){}

    private void startCountDown(){
        if (mStartDetectTimer != null && !mStartDetectTimer.isDisposed()) {
            return;
        }
        // The sequence emits 0 to 4, one value every 900 ms, starting immediately. Values 0 to 3
        // show 3, 2, 1 and 0 on the button and 4 is skipped. Completion, after the value at 3600
        // ms, calls handleStart. Binding to DESTROY stops the sequence if the activity is
        // destroyed.
        mStartDetectTimer = Observable.intervalRange(0, 5, 0, 900, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnComplete(new Action() {

                    @Override
                    public void run() throws Exception {
                        handleStart();
                    }
                }).subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (4 != aLong) {
                            mStartCaptureButton.setText(String.valueOf(3 - aLong));
                        }
                    }
                });
    }

    private void handleStart() {
        // The flag is set before detection starts, so tips from the new run are checked.
        mShouldCheckCover = true;
        startPreview();
        dismissGuide();
        startDetector();
    }

    private void dismissGuide() {
        mCaptureLayout.setVisibility(View.VISIBLE);
        mGuideLayout.setVisibility(View.GONE);
        mTitleText.setText("");
    }

    /**
     * The list is built lazily once and then reused on every resume.
     */
    private ArrayList<Integer> getMotions() {
        if (mMotionList == null) {
            mMotionList = new ArrayList<>();
            mMotionList.add(2010);
            mMotionList.add(2000);
        }
        return mMotionList;
    }

    @Override
    public void detectSuccess(PaFaceDetectFrame frame) {
        // The base class handles the frame first, then the result view is shown.
        super.detectSuccess(frame);
        mFaceDetectResultSupport.show(frame);
    }

    @Override
    protected void onDetectTips(int tips) {
        // Tips that arrive before the countdown finishes, or after one cover dialog, are ignored.
        if (!mShouldCheckCover) {
            return;
        }
        // Detection stops while the dialog shows, and starts again when the dialog is confirmed.
        if (FaceDetectorUtils.isFaceCovered(tips)) {
            stopDetector();
            mShouldCheckCover = false;
            showFaceCoverDialog();
        }
    }

    @Override
    protected void onActivityResume(FaceDetectFunction faceDetectFunction) {
        // The motions are set on every resume before preview or detection restarts.
        faceDetectFunction.setMotions(getMotions());

        // A visible guide means the countdown has not finished, so nothing is restarted.
        if (mGuideLayout.getVisibility() != View.VISIBLE) {
            startPreview();
            //没在展示结果时开启检测
            if (findViewById(R.id.zn_sdk_result_layout).getVisibility() != View.VISIBLE) {
                startDetector();
            }
        }
    }
    @Override
    public void onRetryDetect() {
        // Restores the pre-capture labels, hides the result, and shows the guide, so a new tap
        // starts a fresh countdown.
        mStartCaptureButton.setText(R.string.zn_sdk_ai_start_detect_face);
        mTitleText.setText(getString(R.string.zn_sdk_face_capture_title));

        mFaceDetectResultSupport.dismiss();
        mCaptureLayout.setVisibility(View.GONE);
        mGuideLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleCapture(PaFaceDetectFrame frame) {
        //通过后进行其他操作
    }

    private void showFaceCoverDialog() {
        //弹窗提示脸部被遮挡
        ZDialog.newOrangeStandardBuilder(this)
                .title(R.string.zn_sdk_ai_face_detect_tip)
                .content(R.string.zn_sdk_ai_face_detect_cover_tip_content)
                .negativeText(R.string.zn_sdk_ai_face_detect_tip_confirm)
                .onNegative(new Callback() {

                    @Override
                    public void onClick() {
                        startDetector();
                    }
                })
                .build().show();
    }

}
