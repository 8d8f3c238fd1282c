/*
 * Checks the image side of face capture without any screen. It covers FaceBitmapUtil's
 * frame-to-JPEG conversion with rotation and a size cap, camera availability when the shadowed
 * Camera.open() finds no back camera, and the pixels drawn by the capture mask and the pressed
 * AlphaButtonView. JpegYuvImage is installed so YuvImage compression works under native graphics,
 * and views are drawn straight into bitmaps through draw without an activity.
 */
package com.pingan.course.module.ai.face.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.common.core.R;
import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.JpegYuvImage;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraSurfaceView;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraTextureView;
import com.pingan.course.widget.AlphaButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** The picture side of face capture: frame to upload image, the camera probe, the round mask, the pressed button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = JpegYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceViewsTest {

    @Test
    public void frameToBase64_turnsAndCapsTheJpeg() {
        // The frame fields are filled by hand, keeping the entity's own field spellings, and a
        // 90-degree clockwise turn is asked for.
        PaFaceDetectFrame frame = new PaFaceDetectFrame();
        frame.frame = CourseTests.frame(false, false);
        frame.frmaeWidth = CourseTests.W;
        frame.frameHeight = CourseTests.H;
        frame.frmaeOri = FaceBitmapUtil.CV_ROTATE_90_CLOCKWISE;
        // The Base64 result is decoded to check the real JPEG size against the 30 KiB cap. The
        // turn swaps the sides, so the decoded width is H and the height is W.
        byte[] jpeg = Base64.decode(FaceBitmapUtil.frameToBase64(frame, 30 * 1024L), Base64.DEFAULT);
        assertTrue(jpeg.length <= 30 * 1024);
        Bitmap upright = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(CourseTests.H, upright.getWidth());
        assertEquals(CourseTests.W, upright.getHeight());
        // With CV_ROTATE_360, getBitmap leaves the frame unturned at width W.
        frame.frmaeOri = FaceBitmapUtil.CV_ROTATE_360;
        assertEquals(CourseTests.W, FaceBitmapUtil.getBitmap(frame.frmaeWidth, frame.frameHeight, frame.frame,
                frame.frmaeOri).getWidth());
        // a limit below the smallest JPEG: the smallest one
        byte[] smallest = Base64.decode(FaceBitmapUtil.frameToBase64(frame, 100L), Base64.DEFAULT);
        // CV_ROTATE_360 is still set here, so the smallest JPEG still decodes at width W.
        assertEquals(CourseTests.W, BitmapFactory.decodeByteArray(smallest, 0, smallest.length).getWidth());
        // a frame that does not decode gives no picture
        assertEquals("", FaceBitmapUtil.cameraFrameToBase64(new byte[0], CourseTests.W, CourseTests.H, 0, 30 * 1024L));
    }

    /** Camera.open() as a phone answers it: its first back-facing camera, or null when it has none. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        /**
         * Walks the camera list in index order and opens the first back-facing camera by its
         * index; if every camera faces front, it returns null.
         */
        @Implementation
        protected static Camera open() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < getNumberOfCameras(); i++) {
                getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return open(i);
            }
            return null;
        }
    }

    @Test
    @Config(shadows = PhoneCamera.class)
    public void aPhoneWithOnlyAFrontCamera_canUseIt() {
        // The only camera faces front, so the shadowed no-argument open() returns null here; both
        // camera views must still report a usable camera.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        assertTrue(new CameraSurfaceView(RuntimeEnvironment.getApplication()).cameraIsCanUse());
        assertTrue(new CameraTextureView(RuntimeEnvironment.getApplication()).cameraIsCanUse());
        // Clears the camera list so the front camera does not carry into later tests.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin so a detached view gets a size, then
     * draws it into a new ARGB_8888 bitmap.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void maskLeavesTheCircleOpen_buttonFadesWhilePressed() {
        Bitmap mask = draw(new FaceCaptureMaskView(RuntimeEnvironment.getApplication()), 200, 200);
        // On a 200x200 mask, the corner is opaque white and the centre fully transparent. The
        // point 80 px above the centre is compared with its alpha bits forced to FF, so only its
        // colour, orange, is checked.
        assertEquals(Color.WHITE, mask.getPixel(3, 3));
        assertEquals(Color.TRANSPARENT, mask.getPixel(100, 100));
        assertEquals(Color.parseColor("#FF8839"), mask.getPixel(100, 100 - 80) | 0xFF000000);

        AlphaButtonView button = new AlphaButtonView(RuntimeEnvironment.getApplication());
        button.setBackground(new ColorDrawable(Color.RED));
        // The fade is read from the background drawable after a draw: about half, 127 within 1,
        // while pressed, and back to 255 after release and a redraw.
        button.setPressed(true);
        draw(button, 100, 40);
        assertEquals(127, button.getBackground().getAlpha(), 1);
        button.setPressed(false);
        draw(button, 100, 40);
        assertEquals(255, button.getBackground().getAlpha());

        // two buttons on one drawable resource: only the pressed one fades
        AlphaButtonView pressed = new AlphaButtonView(RuntimeEnvironment.getApplication());
        AlphaButtonView other = new AlphaButtonView(RuntimeEnvironment.getApplication());
        pressed.setBackgroundResource(R.color.zn_sdk_orange);
        other.setBackgroundResource(R.color.zn_sdk_orange);
        pressed.setPressed(true);
        draw(pressed, 100, 40);
        // Drawables loaded from one resource can share state, so the other button's background
        // must still be at 255 after only the pressed one was drawn.
        assertEquals(255, other.getBackground().getAlpha());
    }
}
