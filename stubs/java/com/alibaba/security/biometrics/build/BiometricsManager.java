/*
 * Stand-in for the biometrics SDK's manager (the SDK is not served): holds the listener, the
 * params and the config of one check.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.ALBiometricsConfig;
import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

public class BiometricsManager {
    private final ALBiometricsEventListener listener;
    private final ALBiometricsParams params;
    private final ALBiometricsConfig config;

    public BiometricsManager(ALBiometricsEventListener listener, ALBiometricsParams params, ALBiometricsConfig config) {
        this.listener = listener;
        this.params = params;
        this.config = config;
    }

    public ALBiometricsConfig getConfig() {
        return config;
    }

    public ALBiometricsEventListener getListener() {
        return listener;
    }

    public ALBiometricsParams getParams() {
        return params;
    }
}
