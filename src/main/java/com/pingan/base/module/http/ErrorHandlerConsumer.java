package com.pingan.base.module.http;

import io.pareactivex.annotations.NonNull;
import io.pareactivex.functions.Consumer;

/**
 * Error处理类。
 */
final class ErrorHandlerConsumer implements Consumer<Throwable> {

    /**
     * Consume the given value.
     *
     * @param throwable the value
     * @throws Exception if there was an error.
     */
    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        // Delegates all handling, so this consumer never rethrows and the stream's error is
        // treated as handled.
        ZNApiErrorHandler.handle(throwable);
    }

}
