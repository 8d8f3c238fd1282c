/*
 * Read-only carrier for three String fields; each getter returns the raw field, which is null
 * unless it was set.
 */
package com.alririo.induction.LBean;

/**
 * 学员的实名信息和课程编码，用于培训前的监管核验。
 */
public class SelectTrainEmpBean {
    private String cardId;
    private String userName;
    private String courseCode;

    public String getCardId() {
        return cardId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCourseCode() {
        return courseCode;
    }
}
