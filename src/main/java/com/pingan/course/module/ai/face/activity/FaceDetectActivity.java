/*
 * Abstract base activity for camera face detection: it builds a camera preview inside the capture
 * layout and sends both the title back button and the system back key to an exit confirmation
 * dialog. Each onStart creates and initializes a new FaceDetectFunction; on success the subclass
 * hook onActivityResume runs on the main thread, and on failure the activity shows a toast, sets
 * RESULT_CANCELED and finishes. Preview frames reach the detector only after startPreview has
 * opened the camera and more than 15 frames have arrived. Detector callbacks update the tips text
 * and forward to the overridable hooks detectSuccess and onDetectTips.
 */
package com.pingan.course.module.ai.face.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.patrello.rxlifecycle2.android.ActivityEvent;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.interceptor.LifeFaceInterceptor;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.face.utils.FaceDetectorInitHelper;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraSurfaceView;
import com.pingan.course.module.ai.face.wrap.FaceDetectFunction;
import com.pingan.course.module.ai.face.wrap.FaceDetectInitCallBack;
import com.pingan.course.module.ai.face.wrap.FaceDetectListenerAdapter;

import io.pareactivex.Observable;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.disposables.Disposable;
import io.pareactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class FaceDetectActivity extends BaseActivity implements PreviewCallback {
    /**
     * Uses the runtime class name, so log lines carry the concrete subclass's name.
     */
    protected final String TAG = getClass().getSimpleName();

    private CameraSurfaceView mSurfaceView;
    /**
     * Counts every frame, including dropped ones; this class never resets it, so once past 15 it
     * stays past 15 across stop and start.
     */
    private int previewCount; //摄像开摄像头之前过来的帧

    private TextView mTipsText;
    private FaceDetectFunction mFaceDetectFunction;

    protected ZDialog mExitDialog;
    /**
     * Set only by startPreview; until then it is false and onPreviewFrame drops every frame.
     */
    private boolean cmaeraCanUse; // 摄像是否可用

    public Disposable mRestartDetectTask;

    /**
     * Needed because the dialog is only built lazily by showExitDialog.
     */
    private void dismissExitDialog() {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    private void initTitle() {
        findViewById(R.id.zn_sdk_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void initialize() {
        initViews();
        initTitle();
    }

    /**
     * 收集日志文件
     */
    public void collectLog() {
        // Call only after onStart, which is what assigns mFaceDetectFunction.
        mFaceDetectFunction.collectLog();
    }

    protected void initViews() {
        mTipsText = findViewById(R.id.zn_sdk_tips_text);
        FrameLayout previewRoot = findViewById(R.id.zn_sdk_frame_layout);
        // Passes this activity as the PreviewCallback, so camera frames arrive in onPreviewFrame.
        mSurfaceView = FaceDetectorInitHelper.initFaceDetectPreview(previewRoot, this);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it pauses detection and asks for confirmation first.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zn_sdk_activity_face_capture);

        initialize();
    }

    @Override
    protected void onDestroy() {
        // Stops the preview before releasing the surface and detector, then dismisses any open
        // dialog before the window goes away.
        stopPreview();
        release();
        dismissExitDialog();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both detection and preview halt when the activity leaves the foreground; onStart builds
        // a fresh detector when it returns.
        mFaceDetectFunction.stopDetect();
        mSurfaceView.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] bytes) {
        // Incremented before the camera check, so frames that arrive while the camera is unusable
        // still count toward the 15.
        previewCount++;
        if (!cmaeraCanUse) {  //摄像头开启失败，不能使用，直接返回
            return;
        }
        //从预览到摄像头返回预览帧，小于15帧摄像头不适合直接返回，跳过
        if (previewCount > 15 && mFaceDetectFunction != null) {
            mFaceDetectFunction.detectPreviewFrame(previewCount, bytes, mSurfaceView.getCameraMode(),
                    mSurfaceView.getCameraOri(), mSurfaceView.getCameraWidth(), mSurfaceView.getCameraHeight());

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new detector is created on every start; the one of the previous start is released
        // first, so after stop/start the callbacks and release act on the latest instance only.
        if (mFaceDetectFunction != null) {
            mFaceDetectFunction.release();
        }
        mFaceDetectFunction = new FaceDetectFunction();
        mFaceDetectFunction.init(this, new FaceDetectInitCallBack() {
            @Override
            public void success() {
                // Posting through the view's queue runs onActivityResume on the main thread,
                // whatever thread success is called on.
                mTipsText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the runnable runs, so the hook receives the
                        // instance current at that time.
                        onActivityResume(mFaceDetectFunction);
                    }
                });
            }

            @Override
            public void fail(boolean detectorFailed, Throwable e) {
                // A detector failure shows the data error toast, anything else the camera
                // permission toast; both paths cancel and finish.
                if (detectorFailed) {
                    ToastN.show(FaceDetectActivity.this, R.string.zn_sdk_data_error, Toast.LENGTH_SHORT);
                } else {
                    ToastN.show(FaceDetectActivity.this, R.string.zn_sdk_permission_camera_get_fail, Toast.LENGTH_SHORT);
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        });

    }

    /**
     * 人脸初始化成功后回调
     */
    protected void onActivityResume(FaceDetectFunction faceDetectFunction) {

    }

    /**
     * Expects mSurfaceView and mFaceDetectFunction to be set; it clears the listener, so a later
     * startDetector registers null.
     */
    protected void release() {
        mSurfaceView.relase();
        mFaceDetectFunction.release();
        mFaceDetectorListener = null;
    }

    public void restartDetector() {
        // Waits one second, then runs startDetector on the main thread; the binding drops the
        // timer if the activity is destroyed first.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                startDetector();
            }
        });

    }

    /**
     * 展示退出对话框
     */
    protected void showExitDialog() {
        // Built once and reused for every later back press.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.zn_sdk_ai_exit_tip)
                    .negativeText(R.string.zn_sdk_cancel)
                    .positiveText(R.string.zn_sdk_confirm)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                            // Cancel resumes detection after the one second delay.
                            restartDetector();
                        }
                    })
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                            // Confirm clears LifeFaceInterceptor before closing the screen.
                            LifeFaceInterceptor.clean();
                            finish();
                        }
                    }).build();
        }

        // The check stops a repeated back press from stopping detection or showing the dialog
        // again while it is open.
        if (!mExitDialog.isShowing()) {
            stopDetector();
            mExitDialog.show();
        }
    }

    public void startDetector() {
        // Starts detection and then attaches the listener, so results go to mFaceDetectorListener.
        mFaceDetectFunction.startDetect();
        mFaceDetectFunction.setCallBack(mFaceDetectorListener);
    }

    protected void startPreview() {
        // Does nothing if initViews has not created the surface view.
        if (mSurfaceView != null) {
            // A failed open logs, shows a toast, sets RESULT_CANCELED and finishes.
            cmaeraCanUse = mSurfaceView.openCamera();
            if (cmaeraCanUse) {
                mSurfaceView.startPreview();
            } else {
                ZNLog.e(TAG, "open camera fail");
                ToastN.show(this, R.string.zn_sdk_ai_open_camera_fail, Toast.LENGTH_SHORT);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public void stopDetector() {
        mFaceDetectFunction.stopDetect();
    }

    protected void stopPreview() {
        if (mSurfaceView != null) {
            mSurfaceView.stopPreview();
        }
    }

    /**
     * Registered with the detector by startDetector; release sets this field to null.
     */
    FaceDetectListenerAdapter mFaceDetectorListener = new FaceDetectListenerAdapter() {

        @Override
        public void onDetectComplete(int code, PaFaceDetectFrame frame) {
            ZNLog.i(TAG, "onDetectComplete:" + code);
            // Detection stops before the frame is handed on, so detectSuccess receives a single
            // completed frame.
            stopDetector();
            detectSuccess(frame);
        }

        @Override
        public void onDetectMotionType(int motionType) {
            ZNLog.i(TAG, "onDetectMotionType:" + motionType);
            // FaceConstant maps the motion type code to the text shown to the user.
            mTipsText.setText(FaceConstant.getDescription(FaceDetectActivity.this, motionType));
        }

        @Override
        public void onDetectTips(int tips) {
            mTipsText.setText(FaceConstant.getDescription(FaceDetectActivity.this, tips));

            // After updating the text, the code is also passed to the subclass hook.
            FaceDetectActivity.this.onDetectTips(tips);
        }

    };

    /**
     * Empty by default; subclasses override it to use the captured frame.
     */
    protected void detectSuccess(PaFaceDetectFrame frame) {

    }

    /**
     * 每一个状态就是一个tips
     */
    protected void onDetectTips(int tips) {

    }


}
