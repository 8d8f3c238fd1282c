package com.pingan.common.core.httplog.config;

import com.pingan.common.core.env.PrivateEnvChecker;

/**
 * HTTP logs are kept only when the SDK configuration sets HTTP_LOG=1.
 */
public class HttpLogConfig {

    public static boolean isEnabled() {
        // Only the exact text "1" enables logs; a missing key, "true" or "01" leaves them off.
        return "1".equals(PrivateEnvChecker.getConfig("HTTP_LOG"));
    }
}
