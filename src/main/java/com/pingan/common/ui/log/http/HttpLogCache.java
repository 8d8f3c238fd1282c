/*
 * Keeps a newest-first list of at most LOG_COUNT HTTP log entries and passes that list to
 * HttpLogService after each insert. Building the single instance registers it as HttpLogManager's
 * provider and starts binding the service with BIND_AUTO_CREATE. addLog stores nothing while
 * logging is disabled or logService is null.
 */
package com.pingan.common.ui.log.http;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.pablankj.utilcode.util.Utils;

import com.pingan.common.core.httplog.HttpLogManager;
import com.pingan.common.core.httplog.HttpLogProvider;
import com.pingan.common.core.httplog.bean.HttpLogItem;
import com.pingan.common.core.httplog.config.HttpLogConfig;
import com.pingan.common.ui.log.HttpLogService;

import java.util.ArrayList;
import java.util.List;

public class HttpLogCache implements HttpLogProvider {

    /**
     * 日志显示个数
     */
    private static final int LOG_COUNT = 10;

    private static HttpLogCache instance;

    private ServiceConnection serviceConnection;

    /**
     * Package-private and not assigned anywhere in this class; addLog checks it for null before
     * every insert.
     */
    HttpLogService logService;

    private List<HttpLogItem> logs;

    private HttpLogCache() {
        HttpLogManager.setProvider(this);
        logs = new ArrayList<>();
        serviceConnection = new HttpLogServiceConnection(this);
        Utils.getApp().bindService(new Intent(Utils.getApp(), HttpLogService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * The first call constructs the instance, which binds the service through Utils.getApp(), so
     * the application must be available by then.
     */
    public static HttpLogCache getInstance() {
        if (instance == null) {
            synchronized (HttpLogCache.class) {
                if (instance == null) {
                    instance = new HttpLogCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void addLog(StringBuilder summary, StringBuilder detail) {
        if (!HttpLogConfig.isEnabled()) {
            return;
        }

        // Logs are dropped until the log service is bound.
        if (logs == null || logService == null || serviceConnection == null) {
            return;
        }

        String summaryText = summary == null ? "" : summary.toString();
        String detailText = detail == null ? "" : detail.toString();

        HttpLogItem log = new HttpLogItem();
        log.setSummary(summaryText);
        log.setDetail(detailText);

        // Example: with ten entries, the oldest sits at index 9 because new ones go to index 0. It
        // is removed, so after the insert the size stays ten.
        int size = logs.size();
        if(size >= LOG_COUNT){
            logs.remove(size - 1);
        }

        logs.add(0, log);
        logService.setLogs(logs);
    }

    @Override
    public boolean hasLogs() {
        return logs != null && !logs.isEmpty();
    }

    @Override
    public List<HttpLogItem> getLogs(){
        // Returns the list itself, so callers see later inserts and evictions.
        return logs;
    }

}
