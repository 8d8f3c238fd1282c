package com.pingan.course.module.ai.mobile;

/**
 * Extra keys of the face verification screens.
 */
public class AIMobileVerifyActivity {
    /** Where a verification was started from: 0 settings, 1 course, 2 test, 3 practice, 6 sign-in, 7 live room. */
    public static final String KEY_VERIFY_FROM = "key_verify_from";
    /**
     * Only the string travels in the intent, so senders and readers must both use this constant.
     */
    public static final String KEY_TYPE_DATA = "key_type_data";
}
