/*
 * Downloads a URL into dir/name through the shared OkHttp client and reports to a listener.
 * download enqueues the call, so reading and writing run on OkHttp's background thread, while
 * every listener callback is posted through mainHandler and runs on the main thread in the order
 * posted. A download sends zero or more onDownloading calls, then onDownloadSuccess, or
 * onDownloadFailed on an IOException.
 */
package com.alririo.induction.utils;

import android.os.Handler;
import android.os.Looper;

import com.example.http.IRongeHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：经由应用的 OkHttp 客户端下载到 dir/name，进度（0-100）和结果回到主线程。
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    /**
     * Bound to the main looper, so posted callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the shared instance on the first call.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String dir, final String name, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        IRongeHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, name);
                // The body stream is opened before the status check, so try-with-resources closes
                // it on every path, including a non-2xx response.
                try (InputStream in = response.body().byteStream()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败：" + response.code());
                    }
                    // Creates missing directories first, since opening the FileOutputStream would
                    // fail if dir does not exist.
                    new File(dir).mkdirs();
                    // This is -1 when the server sends no length, and progress then stays 0 until
                    // success.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Percent of bytes so far: 4096 of 16384 gives 4096*100/16384 = 25.
                            // The product uses a long, so large files don't overflow.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    // Posted after the inner try has closed the output stream, so the file is
                    // complete when the listener gets it.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Removes the partly written file before the error is reported.
                    file.delete();
                    failed(listener, e);
                }
            }
        });
    }

    /**
     * Used for both network errors and read, write or status errors.
     */
    private void failed(final OnDownloadListener listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
