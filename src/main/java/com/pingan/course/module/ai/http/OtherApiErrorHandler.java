package com.pingan.course.module.ai.http;

import com.pingan.common.core.log.ZNLog;

import io.pareactivex.functions.Consumer;

/**
 * Error handler of the regulatory SDK's requests: each screen shows its own failure, so the
 * error is only logged.
 */
public class OtherApiErrorHandler {
    private static final String TAG = "OtherApiErrorHandler";

    /**
     * One shared instance serves every request, and it never rethrows.
     */
    public static Consumer<Throwable> sErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // String.valueOf prints "null" instead of throwing on a null throwable.
            ZNLog.e(TAG, String.valueOf(throwable));
        }
    };
}
