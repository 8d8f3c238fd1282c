package com.pingan.course.module.ai.face.utils;

/**
 * Reads the detector's tip codes.
 */
public class FaceDetectorUtils {

    /**
     * Codes 1023 to 1025 say that part of the face is covered.
     */
    public static boolean isFaceCovered(int tips) {
        // Both ends count: 1023, 1024 and 1025 all mean a covered face.
        return tips >= 1023 && tips <= 1025;
    }
}
