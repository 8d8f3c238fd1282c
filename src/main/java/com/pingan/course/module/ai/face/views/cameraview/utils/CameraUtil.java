package com.pingan.course.module.ai.face.views.cameraview.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Preview orientation and preview size choice for the camera views.
 */
public class CameraUtil {

    /**
     * Degrees the preview of the camera facing cameraMode (front or back; the only camera when
     * none does) must turn to stand upright on the current display.
     */
    public static int getCameraDisplayOrientation(Context context, int cameraMode) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraMode) {
                break;
            }
        }
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is taken from 360. Orientation 270 with
            // display rotation 0 gives 90; with rotation 90 it gives 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Adding 360 keeps the result non-negative: orientation 90 with display rotation 270 gives
        // 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The largest size whose width to height ratio is nearest to ratio.
     */
    public static Camera.Size getRatioPreviewSize(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null) {
                best = size;
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            float bestDiff = Math.abs((float) best.width / best.height - ratio);
            // Ratios within 0.01 count as a tie, won by the wider size; for ratio 4/3, 1280x960
            // beats 640x480. An empty list returns null.
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The size nearest to minHeight x minWidth in area, sizes being landscape (width the longer).
     */
    public static Camera.Size getPropPreviewSize(List<Camera.Size> sizes, int minHeight, int minWidth) {
        Camera.Size best = null;
        int target = minHeight * minWidth;
        for (Camera.Size size : sizes) {
            // Ties keep the earlier size; an empty list returns null. Target 640x480 (307200)
            // picks 720x480 (off 38400) over 1280x720 (off 614400). The chosen size may be smaller
            // than the target.
            if (best == null || Math.abs(size.width * size.height - target) < Math.abs(best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }
}
