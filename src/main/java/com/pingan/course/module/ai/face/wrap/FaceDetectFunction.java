/*
 * Connects the face screen to the shared detector instance. init first asks for the camera
 * permission, and only when it is granted fetches the detector and initialises it with this object
 * as its listener; the callback then reports success, or which of the two steps failed. Until init
 * succeeds, and again after release, mDetector is null and every control call does nothing.
 * Detector events go on to the adapter given to setCallBack, and are dropped while none is set.
 */
package com.pingan.course.module.ai.face.wrap;

import android.Manifest;
import android.app.Activity;

import com.pingan.ai.face.control.FaceControl;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.common.core.log.ZNLog;
import com.patbruyelle.rxpermissions2.RxPermissions;

import io.pareactivex.functions.Consumer;

import java.util.List;

/**
 * Wraps the face detector: asks for the camera, then passes preview frames to the detector and
 * its results to the listener set by setCallBack.
 */
public class FaceDetectFunction implements FaceControl.Listener {
    private static final String TAG = "FaceDetectFunction";
    /**
     * Null before a successful init and after release; every method checks it first.
     */
    private PaFaceDetectorManager mDetector;
    private FaceDetectListenerAdapter mCallBack;

    public void init(final Activity activity, final FaceDetectInitCallBack callBack) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    // false marks a refused permission, as opposed to a detector fault.
                    callBack.fail(false, new SecurityException(Manifest.permission.CAMERA));
                    return;
                }
                try {
                    // If getting or initialising the detector throws, fail(true) is reported and
                    // success is skipped.
                    mDetector = PaFaceDetectorManager.getInstance();
                    mDetector.init(activity, FaceDetectFunction.this);
                } catch (Exception e) {
                    callBack.fail(true, e);
                    return;
                }
                callBack.success();
            }
        });
    }

    public void setMotions(List<Integer> motions) {
        if (mDetector != null) mDetector.setMotions(motions);
    }

    public void startDetect() {
        if (mDetector != null) mDetector.startDetect();
    }

    public void stopDetect() {
        if (mDetector != null) mDetector.stopDetect();
    }

    public void setCallBack(FaceDetectListenerAdapter callBack) {
        mCallBack = callBack;
    }

    public void detectPreviewFrame(int frameIndex, byte[] nv21, int cameraMode, int ori, int width, int height) {
        if (mDetector != null) mDetector.detectPreviewFrame(nv21, ori, width, height);
    }

    public void collectLog() {
        if (mDetector != null) ZNLog.i(TAG, mDetector.getLog());
    }

    /**
     * Unregisters this listener from the shared detector, then drops both references so later
     * calls and events are ignored.
     */
    public void release() {
        if (mDetector != null) mDetector.release(this);
        mDetector = null;
        mCallBack = null;
    }

    /**
     * Each of the three detector events is forwarded only while a callback is set.
     */
    @Override
    public void onDetectTips(int tips) {
        if (mCallBack != null) mCallBack.onDetectTips(tips);
    }

    @Override
    public void onDetectMotionType(int motion) {
        if (mCallBack != null) mCallBack.onDetectMotionType(motion);
    }

    @Override
    public void onDetectComplete(int code, PaFaceDetectFrame frame) {
        if (mCallBack != null) mCallBack.onDetectComplete(code, frame);
    }
}
