/*
 * Sends log lines to Logcat when debug is set and, separately, keeps them in a buffer that exists
 * only between init and closeLog. checkFlushLog appends the buffer to a file and empties it, and
 * closeLog flushes one last time before dropping the buffer.
 */
package com.pingan.common.core.log;

import android.util.Log;

import com.pingan.base.ZNApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK log. Lines go to Logcat while debug is on; between init and closeLog they are also kept and
 * appended to the SDK log file by checkFlushLog.
 */
public class ZNLog {

    /**
     * Off by default; it gates Logcat only, not the buffer.
     */
    private static boolean isDebug = false;
    private static StringBuilder buffer;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static synchronized void init() {
        // A repeated init keeps the existing buffer and its unflushed lines.
        if (buffer == null) {
            buffer = new StringBuilder();
        }
    }

    public static synchronized void closeLog() {
        checkFlushLog();
        buffer = null;
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf logs a null message as the text null.
            Log.i(tag, String.valueOf(msg));
        }
        keep("I", tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
        keep("D", tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
        keep("E", tag, msg);
    }

    public static void printStacktrace(Throwable t) {
        if (t == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        e("ZNLog", writer.toString());
    }

    private static synchronized void keep(String level, String tag, String msg) {
        // Lines logged before init or after closeLog are dropped. Each kept line reads level/tag:
        // msg, for example "E/ZNLog: boom", followed by a newline.
        if (buffer != null) {
            buffer.append(level).append('/').append(tag).append(": ").append(msg).append('\n');
        }
    }

    /**
     * Appends the kept lines to files/zn_sdk_log.txt of the SDK context and empties the buffer.
     */
    public static synchronized void checkFlushLog() {
        // Nothing is written without a buffer, kept text or an SDK context.
        if (buffer == null || buffer.length() == 0 || ZNApplication.getZNContext() == null) {
            return;
        }
        File file = new File(ZNApplication.getZNContext().getFilesDir(), "zn_sdk_log.txt");
        try {
            FileWriter writer = new FileWriter(file, true);
            writer.write(buffer.toString());
            writer.close();
            // The buffer is emptied only after a successful write, so a failed write keeps the
            // lines for the next flush.
            buffer.setLength(0);
        } catch (IOException e) {
            Log.e("ZNLog", "flush failed", e);
        }
    }
}
