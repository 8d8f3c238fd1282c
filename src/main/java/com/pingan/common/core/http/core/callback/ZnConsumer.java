package com.pingan.common.core.http.core.callback;

/**
 * Receives one result.
 */
public interface ZnConsumer<T> {
    /**
     * Takes one result of type T; returns nothing and declares no checked exceptions.
     */
    void accept(T t);
}
