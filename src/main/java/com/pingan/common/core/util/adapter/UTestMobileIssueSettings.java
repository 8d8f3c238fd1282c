package com.pingan.common.core.util.adapter;

/**
 * Device workarounds; IS_SMART_ROTATION turns auto-rotation back on as a page closes.
 */
public class UTestMobileIssueSettings {
    /**
     * A mutable static, false by default; one process-wide value for every reader.
     */
    public static boolean IS_SMART_ROTATION = false;
}
