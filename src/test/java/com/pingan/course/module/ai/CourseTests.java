package com.pingan.course.module.ai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;

import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.toast.ToastN;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** What the course module's tests share: the server replacement, the front camera and its frames. */
public final class CourseTests {
    /**
     * The size of frames built without explicit sizes. show() feeds its skipped frames at the
     * camera's own preview size.
     */
    public static final int W = 640, H = 480;

    /** Starts the server replacement, points the SDK at it and gives the app a front camera. */
    public static Application setUp() throws Exception {
        // The address AppServer returns goes into app.server. tearDown clears both.
        System.setProperty("app.server", AppServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // a toast of the test before must not throttle this test's first one
        ReflectionHelpers.setStaticField(ToastN.class, "SHOW_TIME", 0L);
        // Camera permission is granted up front so the face screens can open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera 0 is the only camera, and it faces front.
        ShadowCamera.addCameraInfo(0, front);
        return app;
    }

    /**
     * Undoes setUp, so the next test adds camera 0 again to an empty list.
     */
    public static void tearDown() {
        AppServer.stop();
        System.clearProperty("app.server");
        ShadowCamera.clearCameraInfo();
    }

    /** Runs the main looper, its clock along, until the condition holds (answers come from other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // Waits up to 15 s of wall time. Each turn moves the looper clock 20 ms and sleeps 20 ms
        // so other threads can answer.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
        }
        fail("timed out");
    }

    /**
     * An NV21 frame: luma a 16px checkerboard (a detailed picture), its middle shifted by one
     * square when moved, flat when covered; or one flat level everywhere.
     */
    public static byte[] frame(boolean moved, boolean covered) {
        return frame(W, H, moved, covered);
    }

    public static byte[] frame(int w, int h, boolean moved, boolean covered) {
        // NV21 holds w × h luma bytes, then w × h / 2 interleaved chroma bytes. At 640 × 480 that
        // is 460800 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The central half in each direction: x 160 to 479 and y 120 to 359 at 640 × 480.
                boolean middle = x >= w / 4 && x < w * 3 / 4 && y >= h / 4 && y < h * 3 / 4;
                // Moving adds one to the parity, which swaps light and dark squares in the middle.
                int square = (x / 16 + y / 16 + (moved && middle ? 1 : 0)) % 2;
                // Squares are at 60 and 180; a covered middle is a flat 128.
                f[y * w + x] = (byte) (covered && middle ? 128 : 60 + 120 * square);
            }
        }
        // Chroma at 128 is neutral, so the frame is grey.
        java.util.Arrays.fill(f, w * h, f.length, (byte) 128);
        return f;
    }

    public static byte[] flat(int luma) {
        return flat(W, H, luma);
    }

    public static byte[] flat(int w, int h, int luma) {
        byte[] f = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(f, 0, w * h, (byte) luma);
        java.util.Arrays.fill(f, w * h, f.length, (byte) 128);
        return f;
    }

    /** Base64 of a small JPEG picture. */
    public static String jpegBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 16 × 16 bitmap. NO_WRAP keeps the Base64 on one line.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The camera a face screen opened (its preview keeps it; the preview is not in the view tree), or null. */
    public static Camera camera(Activity faceScreen) {
        // These are private field names, so renaming them in the screen breaks these helpers.
        Object preview = ReflectionHelpers.getField(faceScreen, "mSurfaceView");
        return preview == null ? null : ReflectionHelpers.getField(preview, "mCamera");
    }

    /** Hands frames to the camera of a face screen, after the 15 frames the screen skips. */
    public static void show(Activity faceScreen, byte[]... frames) {
        // Runs pending work first so the screen has opened its camera.
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = camera(faceScreen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeds flat grey frames at the preview size until the screen has counted 15.
        while ((int) ReflectionHelpers.getField(faceScreen, "previewCount") < 15) {
            shadowOf(camera).invokePreviewCallback(flat(size.width, size.height, 128));
        }
        // Then the given frames, in order.
        for (byte[] f : frames) shadowOf(camera).invokePreviewCallback(f);
    }
}
