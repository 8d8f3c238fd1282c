/*
 * Holds the network module's settings for the whole process; init stores the application context
 * and the debug flag.
 */
package com.example.http;

import android.content.Context;

/**
 * 网络模块的全局设置（应用上下文、调试开关）。本类也是各接口客户端懒创建时共用的锁。
 */
public class HttpUtils {
    private static HttpUtils instance;
    private Context context;
    private boolean debug;

    /**
     * Lazy creation with a double check under the class lock.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not held.
        this.context = context.getApplicationContext();
        this.debug = debug;
    }
}
