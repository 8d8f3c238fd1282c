/*
 * Holds process-wide static endpoint settings. The flag set through setUseTestServer picks between
 * a staging host and a production host, and both URL getters return the same host for a given
 * flag.
 */
package com.pingan.course.module.ai.config;

public class ApiConfig {

    public static String sdkVersion = "android_sdk_v1.3.2";
    /**
     * Defaults to false, so both getters return the production host until setUseTestServer(true)
     * is called.
     */
    private static boolean useTestServer;

    public static void setUseTestServer(boolean useTestServer) {
        ApiConfig.useTestServer = useTestServer;
    }

    public static String getBaseUrl() {
        return useTestServer ? "https://staging-api.example" : "https://prod-api.example";
    }

    public static String getServerUrl() {
        return useTestServer ? "https://staging-api.example" : "https://prod-api.example";
    }

}
