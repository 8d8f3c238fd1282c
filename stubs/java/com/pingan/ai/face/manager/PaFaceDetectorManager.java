/*
 * Stand-in for the Ping An face SDK's detector manager (the SDK is closed, native and not
 * served): one detector for the process, holding the FaceControl that judges the frames.
 */
package com.pingan.ai.face.manager;

import android.content.Context;

import com.pingan.ai.face.control.FaceControl;

import java.util.List;

public class PaFaceDetectorManager {
    private static final PaFaceDetectorManager sInstance = new PaFaceDetectorManager();
    private FaceControl mControl;

    public static PaFaceDetectorManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, FaceControl.Listener listener) {
        if (mControl == null) {
            mControl = new FaceControl(context);
        }
        mControl.setListener(listener);
    }

    public synchronized void setMotions(List<Integer> motions) {
        if (mControl != null) mControl.setMotions(motions);
    }

    public synchronized void startDetect() {
        if (mControl != null) mControl.start();
    }

    public synchronized void stopDetect() {
        if (mControl != null) mControl.stop();
    }

    public synchronized void detectPreviewFrame(byte[] nv21, int ori, int width, int height) {
        if (mControl != null) mControl.detect(nv21, ori, width, height);
    }

    public synchronized String getLog() {
        return mControl == null ? "" : mControl.getLog();
    }

    /** Releases the detector only for the listener that holds it. */
    public synchronized void release(FaceControl.Listener listener) {
        if (mControl != null && mControl.getListener() == listener) {
            mControl.stop();
            mControl = null;
        }
    }
}
