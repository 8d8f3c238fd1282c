package com.pingan.common.core.httplog.bean;

/**
 * One HTTP log: a summary line and the full request and answer.
 */
public class HttpLogItem {

    /**
     * Both fields stay null until set; the getters supply no default.
     */
    private String summary;
    private String detail;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
