/*
 * Initializes PrivateEnvChecker first, then optionally installs crash handling; config and version
 * lookups go straight to PrivateEnvChecker.
 */
package com.pingan.jar.utils.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.jar.utils.CrashHandler;

public class SdkConfig {

    @SuppressLint("NewApi")
    public static void init(Context context) {

        PrivateEnvChecker.init(context);

        // Crash handling is installed only when the value is exactly "1"; a null value simply
        // fails the check.
        if ("1".equals(getConfig("LOG_CRASH"))) {
            CrashHandler.getInstance().init(context);
        }

    }

    /**
     * 获取配置信息
     * @param key 配置键
     * @return 配置值
     */

    public static String getConfig(String key){
        return PrivateEnvChecker.getConfig(key);
    }

    /**
     * 获取SDK版本号
     *
     */
    public static String getSdkVersion(){
        return PrivateEnvChecker.getSdkVersion();
    }

}
