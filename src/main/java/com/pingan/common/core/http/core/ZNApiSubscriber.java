package com.pingan.common.core.http.core;

import io.pareactivex.subscribers.DisposableSubscriber;

/**
 * Receives the result of a ZNApi call on the main thread; it can be disposed to drop the call.
 */
public abstract class ZNApiSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable t);

    /**
     * Empty by default: a call's outcome arrives only through onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
