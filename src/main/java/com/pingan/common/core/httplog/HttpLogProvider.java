package com.pingan.common.core.httplog;

import com.pingan.common.core.httplog.bean.HttpLogItem;

import java.util.List;

/**
 * Keeps the HTTP logs shown to a developer.
 */
public interface HttpLogProvider {
    /**
     * Summary and detail arrive as StringBuilders, matching HttpLogItem's two fields.
     */
    void addLog(StringBuilder summary, StringBuilder detail);

    boolean hasLogs();

    List<HttpLogItem> getLogs();
}
