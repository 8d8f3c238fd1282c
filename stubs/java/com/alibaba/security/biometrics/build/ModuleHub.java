/*
 * Stand-in for the biometrics SDK's module hub (the SDK is not served): one instance per
 * module class for the shown dialog. There is no camera here, so the config and the pause and
 * resume hooks have nothing to do.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;

import com.alibaba.security.biometrics.ALBiometricsConfig;
import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

import java.util.HashMap;
import java.util.Map;

public class ModuleHub {
    private static final Map<Class<?>, Object> modules = new HashMap<>();

    /** fresh modules for a new dialog */
    public static void init() {
        modules.clear();
    }

    public static void configure(Activity activity, ALBiometricsParams params, ALBiometricsConfig config,
                                 ALBiometricsEventListener listener) {
    }

    public static <T> T get(Class<T> cls) {
        Object module = modules.get(cls);
        if (module == null) {
            try {
                module = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            modules.put(cls, module);
        }
        return cls.cast(module);
    }

    /** the flow reports a dialog closed before the check was done */
    public static void onDestroy(Activity activity) {
        DialogFlow flow = (DialogFlow) modules.get(DialogFlow.class);
        if (flow != null) {
            flow.onActivityDestroyed(activity);
        }
    }

    public static void release() {
        modules.clear();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
