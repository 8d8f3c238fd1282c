/*
 * Stand-in for the Ping An face SDK's detector core (closed, native, not served). It judges the
 * NV21 preview frames it is handed from their luma plane: the light level (too dark / too light),
 * whether the scene has any detail at all (no face), whether the middle of the picture is flat
 * while the rest is not (face covered), and, once a face is in view, a change of the middle of
 * the picture between two frames counts as the asked motion (blink, open mouth). When every
 * motion is seen, the frame is reported as complete.
 */
package com.pingan.ai.face.control;

import android.content.Context;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.ArrayList;
import java.util.List;

public class FaceControl {
    private static final int TIP_HAS_FACE = 1001;
    private static final int TIP_TOO_DARK = 1010;
    private static final int TIP_TOO_LIGHT = 1011;
    private static final int TIP_NO_FACE = 1016;
    private static final int TIP_COVER_FACE = 1023;
    private static final int DETECT_SUCCESS = -10001;

    private static final int DARK = 50;
    private static final int LIGHT = 210;
    private static final int FLAT = 12;
    private static final int MOTION = 10;
    private static final int STEP = 4;

    public interface Listener {
        void onDetectTips(int tips);

        void onDetectMotionType(int motion);

        void onDetectComplete(int code, PaFaceDetectFrame frame);
    }

    private Context mContext;
    private Listener mListener;
    private List<Integer> mMotions = new ArrayList<>();
    private boolean mDetecting;
    private int mMotionIndex;
    private int[] mLastCenter;
    private final StringBuilder mLog = new StringBuilder();

    public FaceControl(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public Listener getListener() {
        return mListener;
    }

    public void setMotions(List<Integer> motions) {
        mMotions = new ArrayList<>(motions);
    }

    public void start() {
        mDetecting = true;
        mMotionIndex = -1;
        mLastCenter = null;
    }

    public void stop() {
        mDetecting = false;
    }

    public String getLog() {
        return mLog.toString();
    }

    public void detect(byte[] nv21, int ori, int width, int height) {
        if (!mDetecting || mListener == null || nv21 == null || nv21.length < width * height) {
            return;
        }
        long sum = 0;
        long sq = 0;
        int n = 0;
        int x0 = width / 4, x1 = width * 3 / 4, y0 = height / 4, y1 = height * 3 / 4;
        List<Integer> center = new ArrayList<>();
        long csum = 0;
        long csq = 0;
        for (int y = 0; y < height; y += STEP) {
            for (int x = 0; x < width; x += STEP) {
                int v = nv21[y * width + x] & 0xff;
                sum += v;
                sq += v * v;
                n++;
                if (x >= x0 && x < x1 && y >= y0 && y < y1) {
                    center.add(v);
                    csum += v;
                    csq += v * v;
                }
            }
        }
        int mean = (int) (sum / n);
        int tip;
        if (mean < DARK) {
            tip = TIP_TOO_DARK;
        } else if (mean > LIGHT) {
            tip = TIP_TOO_LIGHT;
        } else if (deviation(sum, sq, n) < FLAT) {
            tip = TIP_NO_FACE;
        } else if (deviation(csum, csq, center.size()) < FLAT) {
            tip = TIP_COVER_FACE;
        } else {
            tip = TIP_HAS_FACE;
        }
        if (tip != TIP_HAS_FACE) {
            mLastCenter = null;
            report(tip);
            return;
        }
        int[] now = new int[center.size()];
        for (int i = 0; i < now.length; i++) now[i] = center.get(i);
        if (mMotionIndex < 0) {
            report(tip);
            mMotionIndex = 0;
        } else if (mLastCenter != null && change(mLastCenter, now) > MOTION) {
            mMotionIndex++;
        }
        mLastCenter = now;
        if (mMotionIndex < mMotions.size()) {
            mListener.onDetectMotionType(mMotions.get(mMotionIndex));
            return;
        }
        mDetecting = false;
        PaFaceDetectFrame frame = new PaFaceDetectFrame();
        frame.frame = nv21.clone();
        frame.frmaeWidth = width;
        frame.frameHeight = height;
        frame.frmaeOri = rotationCode(ori);
        mLog.append("complete\n");
        mListener.onDetectComplete(DETECT_SUCCESS, frame);
    }

    private void report(int tip) {
        mLog.append("tip ").append(tip).append('\n');
        mListener.onDetectTips(tip);
    }

    private static double deviation(long sum, long sq, int n) {
        double mean = (double) sum / n;
        return Math.sqrt(Math.max(0, (double) sq / n - mean * mean));
    }

    private static int change(int[] a, int[] b) {
        long d = 0;
        for (int i = 0; i < a.length; i++) d += Math.abs(a[i] - b[i]);
        return (int) (d / a.length);
    }

    /** Display orientation in degrees to the frame's rotation code. */
    private static int rotationCode(int degrees) {
        switch (degrees) {
            case 90:
                return 0;
            case 180:
                return 1;
            case 270:
                return 2;
            default:
                return 3;
        }
    }
}
