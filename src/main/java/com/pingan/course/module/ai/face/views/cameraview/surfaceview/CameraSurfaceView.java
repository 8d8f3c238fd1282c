/*
 * Opens the front camera, or the only camera on a single-camera device, configures NV21 preview
 * frames at a size chosen by CameraUtil, and shows the preview on a SurfaceView it creates and
 * adds to a given parent. Calls must go in order: initPreview or initCornerPreview creates the
 * surface and holder, then openCamera registers this object as the holder callback and configures
 * the device. startPreview attaches the holder, sets the rotation and starts frames, each of which
 * is forwarded to the PreviewCallback. Surface changes restart the preview, and surface
 * destruction stops it and releases the camera.
 */
package com.pingan.course.module.ai.face.views.cameraview.surfaceview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.ai.face.views.CornerSurfaceView;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;
import com.pingan.course.module.ai.face.views.cameraview.utils.CameraUtil;

import java.io.IOException;
import java.util.List;

public class CameraSurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {


    //默认前置
    private int mCameraMode = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private SurfaceHolder mHolder;
    //相机实例
    private Camera mCamera;
    private Camera.Parameters mCameraParameters;
    private SurfaceView mSurfaceView;
    private Context mContext;
    private PreviewCallback mPreviewCallback;

    /**
     * Degrees passed to setDisplayOrientation, recomputed on each startPreview and orientation
     * change; exposed through getCameraOri.
     */
    private int mCameraDisplayOrientation;

    //相机预览 宽 高
    private int mWidth;
    private int mHeight;
    /**
     * Zero, its default, makes openCamera use the 480 and 640 fallback size lookup; only
     * initCornerPreview sets it.
     */
    private float mRatio;

    private boolean hasCamera = false;

    public CameraSurfaceView(Context context) {
        this.mContext = context;
    }

    /**
     * 判断 是否有权限
     */
    private boolean checkCameraPermission() {
        return cameraIsCanUse();
    }


    public int getCameraHeight() {
        return mHeight;
    }


    public int getCameraMode() {
        return mCameraMode;
    }


    public int getCameraOri() {
        return mCameraDisplayOrientation;
    }


    public int getCameraWidth() {
        return mWidth;
    }

    /**
     * 初始化预览views
     */
    public void initCornerPreview(ViewGroup root, FrameLayout.LayoutParams params, float ratio) {
        this.mRatio = ratio;
        mSurfaceView = new CornerSurfaceView(this.mContext);
        // A media-overlay surface is placed above other surfaces but still below the window's own
        // views, so views such as a mask can draw over the preview.
        mSurfaceView.setZOrderMediaOverlay(true);
        mHolder = mSurfaceView.getHolder();
        //设置Surface不维护自己的缓冲区，而是等待屏幕的渲染引擎将内容推送到用户面前
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.setLayoutParams(params);
        root.addView(mSurfaceView);
    }

    public void initPreview(ViewGroup root, FrameLayout.LayoutParams params) {

        mSurfaceView = new SurfaceView(this.mContext);

        mHolder = mSurfaceView.getHolder();

        //设置Surface不维护自己的缓冲区，而是等待屏幕的渲染引擎将内容推送到用户面前
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mSurfaceView.setLayoutParams(params);

        mSurfaceView.setZOrderMediaOverlay(true);

        root.addView(mSurfaceView);

    }


    /**
     * 相机方向变化
     */
    public void onCameraDisplayOrientationChange() {
        if (this.mCamera == null) {
            return;
        }
        // Rotation depends on the current display rotation and the camera's facing, so it is
        // recomputed and reapplied whenever the screen turns.
        mCameraDisplayOrientation = CameraUtil.getCameraDisplayOrientation(this.mContext, mCameraMode);
        mCamera.setDisplayOrientation(mCameraDisplayOrientation);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (this.mPreviewCallback == null) {
            return;
        }

        this.mPreviewCallback.onPreviewFrame(data);
    }

    /**
     * 打开摄像头
     */
    public boolean openCamera() {
        // mHolder must already exist, so one of the init methods has to run first; surface events
        // arriving before this registration are not seen.
        this.mHolder.addCallback(this);
        if (this.mCamera != null) {
            relaseCamera();
        }
        if (!checkCameraPermission()) {
            return false;
        }
        //创建一个Android系统的摄像头对象
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // The first camera whose facing matches mCameraMode is opened and the loop stops; with
        // cameras [back, front] and front mode, index 1 is opened. If only one camera exists and
        // it does not match, it is opened anyway.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);

            if (cameraInfo.facing == this.mCameraMode) {
                //1.打开摄像头
                mCamera = Camera.open(camIdx);
                break;
            } else {
                //只有一个摄像头的手机直接打开该摄像头
                if (cameraCount == 1) {
                    mCamera = Camera.open(camIdx);
                    this.mCameraMode = camIdx;
                }
            }
        }


        // Several cameras with none matching the requested facing leave mCamera null.
        if (this.mCamera == null) {
            return false;
        }


        mCameraParameters = this.mCamera.getParameters();
        // 摄像头适配   长宽比   长度最小像素值
        Camera.Size size = null;
        if (mRatio != 0) {
            size = CameraUtil.getRatioPreviewSize(mCameraParameters.getSupportedPreviewSizes(), mRatio);
        } else {
            size = CameraUtil.getPropPreviewSize(mCameraParameters.getSupportedPreviewSizes(), 480, 640);
        }

        // Stored for getCameraWidth and getCameraHeight so frame consumers know the dimensions of
        // each NV21 buffer.
        mWidth = size.width;
        mHeight = size.height;

        // NV21 is the layout of the byte arrays later handed to onPreviewFrame.
        mCameraParameters.setPreviewFormat(ImageFormat.NV21);
        //设置相机预览大小
        mCameraParameters.setPreviewSize(mWidth, mHeight);

        // 设置对焦模式
        List<String> focusModes = mCameraParameters.getSupportedFocusModes();

        // Preference order: continuous picture, fixed, infinity, continuous video, and otherwise
        // the first mode the device lists.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            mCameraParameters.setFocusMode(focusModes.get(0));
        }

        mCameraParameters.setPreviewFrameRate(30);

        //设置相机参数
        mCamera.setParameters(mCameraParameters);

        return true;

    }

    /**
     * 释放摄像头
     */
    private void relaseCamera() {
        try {
            if (this.mCamera != null) {
                this.mCamera.setPreviewCallback(null);
                this.mCamera.release();
                this.mCamera = null;
            }
        } catch (Exception ex) {
            ZNLog.printStacktrace(ex);
        }
    }

    /**
     * 释放资源
     */
    public void relase() {
        relaseCamera();
        if (this.mContext != null) {
            this.mContext = null;
        }
        if (this.mPreviewCallback != null) {
            this.mPreviewCallback = null;
        }
    }


    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.mPreviewCallback = previewCallback;
    }


    /**
     * Despite its name it calls setZOrderOnTop, which when true places the surface above the
     * window itself, covering views drawn over it.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (this.mSurfaceView != null) {
            mSurfaceView.setZOrderOnTop(isMediaOverlay);
        }
    }


    /**
     * 开始预览
     */
    public void startPreview() {

        // No-op until openCamera has succeeded.
        if (this.mCamera == null) {
            return;
        }

        try {


            mCameraDisplayOrientation = CameraUtil.getCameraDisplayOrientation(this.mContext, mCameraMode);
            // The holder has to be attached before startPreview; if setPreviewDisplay throws, the
            // IOException is logged and the later steps, including starting the preview, are
            // skipped.
            this.mCamera.setPreviewDisplay(mHolder);
            //屏幕角度
            mCamera.setDisplayOrientation(mCameraDisplayOrientation);
            // Routes every preview frame to onPreviewFrame, which forwards it when a callback is
            // set.
            mCamera.setPreviewCallback(this);
            //开启预览
            this.mCamera.startPreview();

        } catch (IOException e) {

            ZNLog.printStacktrace(e);

            e.printStackTrace();
        }

    }


    /**
     * 停止预览
     */
    public void stopPreview() {

        if (this.mCamera != null) {
            this.mCamera.stopPreview();
        }
    }


    /**
     * Nothing happens here; the preview starts from startPreview or from the restart in
     * surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }


    /**
     * Surface 改变
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Stop then start reattaches the holder with the new surface geometry; before openCamera
        // there is no camera and nothing happens.
        if (this.mCamera != null) {
            stopPreview();
            startPreview();
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder callback is removed and the camera released, so after the surface returns,
        // openCamera has to be called again.
        stopPreview();
        mHolder.removeCallback(this);
        relaseCamera();
    }


    /**
     * Opens and immediately releases the first camera, whichever way it faces, to probe
     * availability; must not run while mCamera is held, since the device can be held by one client
     * only.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera camera = null;
        try {
            camera = Camera.open(0);
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // Release has its own try so a failure there does not change the result.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }
}
