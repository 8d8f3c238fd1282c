/*
 * Formats a count of seconds as a clock string.
 */
package com.alririo.induction.utils;

/**
 * 时间格式化。
 */
public class TimeUtil {

    /**
     * 秒数格式化为 时:分:秒，如 3723 为 01:02:03。
     */
    public static String timeFormatHHMMSS(int totalSeconds) {
        // Hours don't wrap at 24: 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60);
    }
}
