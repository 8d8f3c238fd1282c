/*
 * Stand-in for the real-person verification SDK's entry point (the SDK is not served).
 * start asks the server (system property app.server) whether it issued the token: if not, it
 * reports AUDIT_FAIL; if so, it shows the biometrics dialog, tells the server when the person
 * completed the check there and reports AUDIT_PASS, or AUDIT_NOT when they closed it.
 * Results come on the main thread.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.biometrics.ALBiometricsConfig;
import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.activity.ALBiometricsDialogActivity;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RPVerify {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void start(final Context ctx, final String token, final RPEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int status = get("CheckVerifyToken", token);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status != HttpURLConnection.HTTP_OK) {
                            listener.onFinish(RPResult.AUDIT_FAIL, String.valueOf(status), "token not issued");
                            return;
                        }
                        ALBiometricsDialogActivity.start(ctx, new BiometricsManager(new ALBiometricsEventListener() {
                            @Override
                            public void onFinish(final int code, boolean passed) {
                                if (!passed) {
                                    listener.onFinish(RPResult.AUDIT_NOT, String.valueOf(code), "closed");
                                    return;
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        get("PassVerifyToken", token);
                                        main.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onFinish(RPResult.AUDIT_PASS, String.valueOf(code), "passed");
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }, new ALBiometricsParams(), new ALBiometricsConfig(true)));
                    }
                });
            }
        }).start();
    }

    /** GET app.server/third/api/aliutil/{action}?token=..., the HTTP status or -1 */
    static int get(String action, String token) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("app.server")
                    + "/third/api/aliutil/" + action + "?token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
            try {
                return conn.getResponseCode();
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
