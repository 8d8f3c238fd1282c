package com.pingan.common.core.env;

import android.content.Context;

import com.pingan.common.core.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's configuration, read at init from the string array zn_sdk_env_config ("KEY=value"
 * items): hosts of the environment, switches, the SDK version. PRIVATE_ENV=1 marks a private
 * deployment.
 */
public class PrivateEnvChecker {

    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context) {
        Map<String, String> values = new HashMap<>();
        for (String item : context.getResources().getStringArray(R.array.zn_sdk_env_config)) {
            int split = item.indexOf('=');
            // split > 0 skips items without '=' and items starting with '=', which would have an
            // empty key.
            if (split > 0) {
                // Only the first '=' splits, so a value may contain '='. A repeated key keeps its
                // last value. Example: "A= b=c " gives A -> "b=c".
                values.put(item.substring(0, split).trim(), item.substring(split + 1).trim());
            }
        }
        // The items are parsed into a local map first, so readers never see a half-filled config.
        synchronized (config) {
            config.clear();
            config.putAll(values);
        }
    }

    public static String getConfig(String key) {
        synchronized (config) {
            return config.get(key);
        }
    }

    /**
     * A host or address of the current environment, such as H5_HOST.
     */
    public static String getEnvValue(String key) {
        return getConfig(key);
    }

    public static boolean isPrivateEnv() {
        return "1".equals(getConfig("PRIVATE_ENV"));
    }

    public static String getSdkVersion() {
        return getConfig("SDK_VERSION");
    }
}
