/*
 * Sets the cache's logService when binding succeeds and clears it to null on disconnect, so it is
 * null before connection and after loss.
 */
package com.pingan.common.ui.log.http;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pingan.common.ui.log.HttpLogService;

/**
 * Hands the bound HttpLogService to the cache.
 */
class HttpLogServiceConnection implements ServiceConnection {
    final HttpLogCache cache;

    HttpLogServiceConnection(HttpLogCache cache) {
        this.cache = cache;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for a binder returned by HttpLogService's onBind.
        cache.logService = ((HttpLogService.LogBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        cache.logService = null;
    }
}
