package com.pingan.common.core.http.core.exception;

import java.io.IOException;

/**
 * The server answered with an HTTP status other than 2xx.
 */
public class StatusCodeException extends IOException {

    private final int statusCode;

    /**
     * A status of 404 gives the message "HTTP 404"; getStatusCode keeps the number.
     */
    public StatusCodeException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
