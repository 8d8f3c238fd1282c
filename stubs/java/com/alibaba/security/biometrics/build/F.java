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

public class F {
    private static final Map<Class<?>, Object> a = new HashMap<>();

    /** init: fresh modules for a new dialog */
    public static void a() {
        a.clear();
    }

    public static void a(Activity activity, ALBiometricsParams params, ALBiometricsConfig config,
                         ALBiometricsEventListener listener) {
    }

    public static <T> T b(Class<T> cls) {
        Object module = a.get(cls);
        if (module == null) {
            try {
                module = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            a.put(cls, module);
        }
        return cls.cast(module);
    }

    /** destroy: the flow reports a dialog closed before the check was done */
    public static void a(Activity activity) {
        Q q = (Q) a.get(Q.class);
        if (q != null) {
            q.b(activity);
        }
    }

    /** release */
    public static void c() {
        a.clear();
    }

    public static void b(Activity activity) {
    }

    public static void c(Activity activity) {
    }
}
