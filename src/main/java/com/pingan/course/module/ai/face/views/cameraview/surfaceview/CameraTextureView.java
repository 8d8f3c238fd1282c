/*
 * Performs the same camera setup as CameraSurfaceView but previews into a TextureView, with the
 * camera lifecycle driven by the texture's listener. With the three-argument initPreview, the
 * texture becoming available opens the camera, attaches the texture and starts the preview, and
 * its destruction stops and releases the camera. openCamera first checks the runtime CAMERA
 * permission, showing a toast when it is missing, and records the outcome for isCmaeraCanUse.
 * Frames reach the registered PreviewCallback through onPreviewFrame.
 */
package com.pingan.course.module.ai.face.views.cameraview.surfaceview;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.content.PermissionChecker;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;
import com.pingan.course.module.ai.face.views.cameraview.utils.CameraUtil;

import java.io.IOException;
import java.util.List;

public class CameraTextureView implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {


    private final String TAG = CameraTextureView.class.getSimpleName();
    //默认前置
    private int mCameraMode = Camera.CameraInfo.CAMERA_FACING_FRONT;

    //相机实例
    private Camera mCamera;
    private Camera.Parameters mCameraParameters;
    private TextureView mSurfaceView;
    private Context mContext;
    private PreviewCallback mPreviewCallback;

    private int mCameraDisplayOrientation;

    //相机预览 宽 高
    private int mWidth;
    private int mHeight;
    private float mRatio;

    private boolean hasCamera = false;
    /**
     * Outcome of the latest permission and usability check in openCamera; false until openCamera
     * has run.
     */
    private boolean cmaeraCanUse;

    public CameraTextureView(Context context) {
        this.mContext = context;
    }

    /**
     * 判断 是否有权限
     */
    public boolean checkCameraPermission() {
        boolean result = false;

        int hasCameraPermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA);

        if (hasCameraPermission == PermissionChecker.PERMISSION_GRANTED) {
            //有权限
            result = cameraIsCanUse();
        } else {
            result = false;
            //没权限
            ToastN.show(mContext, R.string.zn_sdk_ai_open_camera_fail, Toast.LENGTH_SHORT);
        }

        return result;

    }

    /**
     * True only if camera 0 opens and accepts its own parameters; openCamera releases mCamera
     * before calling this, so the probe does not compete with the held device.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera camera = null;
        try {
            // Camera.open throws when the device is busy or access is denied, which counts as
            // unusable. The first camera is probed, whichever way it faces.
            camera = Camera.open(0);
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            isCanUse = false;
        }

        // Release failure is logged and does not change the result.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                ZNLog.printStacktrace(e);
            }
        }
        return isCanUse;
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
    public void initPreview(ViewGroup root, FrameLayout.LayoutParams params) {
        mSurfaceView = new TextureView(mContext);
        mSurfaceView.setLayoutParams(params);
        root.addView(mSurfaceView);
    }

    public boolean isCmaeraCanUse() {
        return cmaeraCanUse;
    }

    /**
     * 相机方向变化
     */
    public void onCameraDisplayOrientationChange() {
        if (this.mCamera == null) {
            return;
        }
        mCameraDisplayOrientation = CameraUtil.getCameraDisplayOrientation(this.mContext, mCameraMode);
        setDisplayOrientationSafety(mCameraDisplayOrientation);
    }

    /**
     * Exceptions from the camera are logged instead of propagating out of
     * onCameraDisplayOrientationChange.
     */
    private void setDisplayOrientationSafety(int rotation) {
        try {
            mCamera.setDisplayOrientation(rotation);
        } catch (Exception ex) {
            ZNLog.printStacktrace(ex);
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (this.mPreviewCallback == null) {
            return;
        }

        this.mPreviewCallback.onPreviewFrame(data);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        ZNLog.i(TAG, "onSurfaceTextureAvailable:" + surface);
        // If openCamera fails, startPreview still runs but returns false because mCamera is null;
        // a failed setPreviewTexture is logged and the preview is still started.
        if (openCamera()) {
            try {
                mCamera.setPreviewTexture(surface);
            } catch (IOException e) {
                ZNLog.printStacktrace(e);
            }
        }
        startPreview();

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        ZNLog.i(TAG, "onSurfaceTextureDestroyed:" + surface);
        stopPreview();
        relaseCamera();
        // Returning true tells the TextureView it may release the SurfaceTexture, since the camera
        // has already let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        // Only logged; the preview size chosen in openCamera stays as it is.
        ZNLog.i(TAG, "onSurfaceTextureSizeChanged:" + surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 打开摄像头
     */
    public boolean openCamera() {
        if (this.mCamera != null) {
            relaseCamera();
        }
        // Lets callers tell a failed permission or probe (false here) from a missing matching
        // camera (true here while openCamera still returns false).
        this.cmaeraCanUse = checkCameraPermission();
        if (!this.cmaeraCanUse) {
            return false;
        }

        //创建一个Android系统的摄像头对象
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // First camera with matching facing wins and the loop stops; a lone non-matching camera is
        // opened anyway and its index stored in mCameraMode.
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

        if (this.mCamera == null) {
            return false;
        }

        mCameraParameters = this.mCamera.getParameters();
        // 摄像头适配   长宽比   长度最小像素值
        Camera.Size size = null;
        // mRatio is only set by the three-argument initPreview; the two-argument form leaves it at
        // zero and never registers the texture listener, so the camera is not opened
        // automatically.
        if (mRatio != 0) {
            size = CameraUtil.getRatioPreviewSize(mCameraParameters.getSupportedPreviewSizes(), mRatio);
        } else {
            size = CameraUtil.getPropPreviewSize(mCameraParameters.getSupportedPreviewSizes(), 480, 640);
        }

        // Kept for the getters so frame consumers know the NV21 buffer dimensions.
        mWidth = size.width;
        mHeight = size.height;

        mCameraParameters.setPreviewFormat(ImageFormat.NV21);
        //设置相机预览大小
        mCameraParameters.setPreviewSize(mWidth, mHeight);

        // 设置对焦模式
        List<String> focusModes = mCameraParameters.getSupportedFocusModes();

        // Preference order: continuous picture, fixed, infinity, continuous video, else the first
        // listed mode.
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
                ZNLog.i(TAG, "relaseCamera");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void relase() {

        if (this.mContext != null) {
            this.mContext = null;
        }
        if (this.mPreviewCallback != null) {
            this.mPreviewCallback = null;
        }
    }

    /**
     * 初始化预览views
     */
    public void initPreview(ViewGroup root, FrameLayout.LayoutParams params, float ratio) {

        // Stored before the listener is registered, because onSurfaceTextureAvailable calls
        // openCamera, which reads mRatio to pick the preview size.
        this.mRatio = ratio;


        mSurfaceView = new TextureView(this.mContext);
        // From here the camera opens and closes with the texture's availability.
        mSurfaceView.setSurfaceTextureListener(this);
        mSurfaceView.setLayoutParams(params);
        root.addView(mSurfaceView);
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.mPreviewCallback = previewCallback;
    }

    /**
     * 开始预览
     */
    public boolean startPreview() {

        if (this.mCamera == null) {
            return false;
        }

        try {

            mCameraDisplayOrientation = CameraUtil.getCameraDisplayOrientation(this.mContext, mCameraMode);
            //屏幕角度
            mCamera.setDisplayOrientation(mCameraDisplayOrientation);
            mCamera.setPreviewCallback(this);
            //开启预览
            this.mCamera.startPreview();
            ZNLog.i(TAG, "startPreview");
        } catch (Exception ex) {
            ZNLog.e("ZN_LOG", ex.getMessage());

            ex.printStackTrace();
            return false;
        }
        return true;

    }


    /**
     * 停止预览
     */
    public void stopPreview() {

        if (this.mCamera != null) {
            this.mCamera.stopPreview();
            ZNLog.i(TAG, "stopPreview");
        }
    }

}
