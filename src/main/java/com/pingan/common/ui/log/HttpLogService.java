/*
 * A bound service that keeps one list of HttpLogItem. Clients bind, cast the binder to LogBinder
 * and call getService() to reach setLogs and getLogs on this instance.
 */
package com.pingan.common.ui.log;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pingan.common.core.httplog.bean.HttpLogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the latest HTTP logs for a developer's log screen, newest first.
 */
public class HttpLogService extends Service {

    public class LogBinder extends Binder {
        public HttpLogService getService() {
            return HttpLogService.this;
        }
    }

    private final IBinder binder = new LogBinder();
    private List<HttpLogItem> logs = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setLogs(List<HttpLogItem> logs) {
        // Copies the given list, so later changes to the caller's list do not show here; getLogs
        // hands back the held list itself.
        this.logs = new ArrayList<>(logs);
    }

    public List<HttpLogItem> getLogs() {
        return logs;
    }
}
