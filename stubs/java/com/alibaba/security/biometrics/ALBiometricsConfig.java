/*
 * Stand-in for the biometrics SDK's config (the SDK is not served).
 */
package com.alibaba.security.biometrics;

public class ALBiometricsConfig {
    private final boolean shouldAlertOnExit;

    public ALBiometricsConfig(boolean shouldAlertOnExit) {
        this.shouldAlertOnExit = shouldAlertOnExit;
    }

    /** true: the close button asks for a confirm first */
    public boolean isShouldAlertOnExit() {
        return shouldAlertOnExit;
    }
}
