/*
 * Stand-in for the biometrics SDK's manager (the SDK is not served): holds the listener, the
 * params and the config of one check.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.ALBiometricsConfig;
import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

public class Wa {
    private final ALBiometricsEventListener a;
    private final ALBiometricsParams b;
    private final ALBiometricsConfig c;

    public Wa(ALBiometricsEventListener listener, ALBiometricsParams params, ALBiometricsConfig config) {
        this.a = listener;
        this.b = params;
        this.c = config;
    }

    public ALBiometricsConfig a() {
        return c;
    }

    public ALBiometricsEventListener d() {
        return a;
    }

    public ALBiometricsParams e() {
        return b;
    }
}
