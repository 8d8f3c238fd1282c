/*
 * Extends WebIntentParam's title and address with a WebViewType and a WebViewBackType. Both start
 * null, so readers must handle an unset type or back behaviour.
 */
package com.pingan.common.core.bean.webview;

import com.pingan.common.core.bean.web.WebIntentParam;

public class WebViewParams extends WebIntentParam {

    private WebViewType type;
    private WebViewBackType backType;

    public WebViewType getType() {
        return type;
    }

    public void setType(WebViewType type) {
        this.type = type;
    }

    public WebViewBackType getBackType() {
        return backType;
    }

    public void setBackType(WebViewBackType backType) {
        this.backType = backType;
    }
}
