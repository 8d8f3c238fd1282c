package com.pingan.common.core.http.util;

import io.pareactivex.functions.Consumer;

/**
 * Passes every call's error to the handler set by ZNApiExecutor.init; with none set, errors go
 * only to the call's own subscriber.
 */
public class HttpErrorConsumer implements Consumer<Throwable> {

    private Consumer<Throwable> errorHandler;

    public void setErrorHandler(Consumer<Throwable> errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Read once into a local so a concurrent setErrorHandler(null) cannot clear it between the
        // null check and the call.
        Consumer<Throwable> handler = errorHandler;
        if (handler != null) {
            handler.accept(throwable);
        }
    }
}
