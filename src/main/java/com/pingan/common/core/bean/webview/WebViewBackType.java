package com.pingan.common.core.bean.webview;

/**
 * What back does on a web page: BACKSPACE goes back in the page history first.
 */
public enum WebViewBackType {
    /**
     * This is the only value; a null back type means none was set.
     */
    BACKSPACE
}
