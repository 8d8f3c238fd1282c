/*
 * Converts the NV21 bytes of the shadowed YuvImage to ARGB pixels in Java and hands them to
 * Bitmap.compress, so tests that list this class among their @Config shadows get real JPEG bytes.
 */
package com.pingan.course.module.ai;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/** YuvImage.compressToJpeg as a device does it (Robolectric's native graphics lack it): NV21 to JPEG. */
@Implements(YuvImage.class)
public class JpegYuvImage {
    /**
     * The YuvImage being shadowed; its data, width and height describe the full frame, not just
     * the rect.
     */
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] d = real.getYuvData();
        int w = real.getWidth(), h = real.getHeight();
        int[] argb = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // NV21 holds w*h luma bytes, then one interleaved V,U pair per 2x2 block. For w=4,
                // h=2 and pixel (3,1), the pair starts at 8 + 0*4 + 1*2 = 10, with V at d[10] and
                // U at d[11]. Only pixels inside rect are converted, but the indexes use the full
                // frame width.
                int uv = w * h + (y / 2) * w + (x / 2) * 2;
                // Bytes are masked to 0..255 and the chroma is centred on zero before the
                // YUV-to-RGB sums; each channel is clamped so bright or saturated pixels cannot
                // spill into the next channel when shifted.
                float luma = d[y * w + x] & 0xff, v = (d[uv] & 0xff) - 128, u = (d[uv + 1] & 0xff) - 128;
                argb[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | clamp(luma + 1.402f * v) << 16
                        | clamp(luma - 0.344f * u - 0.714f * v) << 8 | clamp(luma + 1.772f * u);
            }
        }
        // The quality argument is passed through unchanged, and compress's success flag becomes
        // the return value.
        return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * The cast truncates toward zero before clamping, so 255.9 gives 255 and -3.2 gives 0.
     */
    private static int clamp(float c) {
        return Math.max(0, Math.min(255, (int) c));
    }
}
