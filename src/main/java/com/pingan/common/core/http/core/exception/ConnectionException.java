package com.pingan.common.core.http.core.exception;

import java.io.IOException;

/**
 * The server could not be reached.
 */
public class ConnectionException extends IOException {

    /**
     * The message becomes the cause's toString(), or null when the cause is null.
     */
    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
