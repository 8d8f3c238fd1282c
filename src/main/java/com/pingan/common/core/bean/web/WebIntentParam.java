package com.pingan.common.core.bean.web;

import java.io.Serializable;

/**
 * A web page to open: its title and address.
 */
public class WebIntentParam implements Serializable {

    /**
     * Both fields stay null until set. The class is Serializable so it can be put into an Intent.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
