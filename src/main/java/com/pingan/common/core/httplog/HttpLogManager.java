package com.pingan.common.core.httplog;

/**
 * Holds the HTTP log provider of the process.
 */
public class HttpLogManager {

    /**
     * Null until setProvider is called, so getProvider callers must handle null.
     */
    private static HttpLogProvider provider;

    public static void setProvider(HttpLogProvider logProvider) {
        provider = logProvider;
    }

    public static HttpLogProvider getProvider() {
        return provider;
    }
}
