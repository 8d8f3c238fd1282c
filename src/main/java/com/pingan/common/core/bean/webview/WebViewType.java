/*
 * Declares a web page type enum whose only constant is NORMAL.
 */
package com.pingan.common.core.bean.webview;

public enum WebViewType {
    NORMAL
}
