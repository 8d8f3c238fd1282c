/*
 * A plain holder of two strings, both null until set. LoginBusiness keeps one instance and reads
 * both through the getters.
 */
package com.pingan.component.data.account;

/**
 * The logged-in user as the SDK knows it.
 */
public class LoginItem {

    private String umId;
    private String telOrEmail;

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public String getTelOrEmail() {
        return telOrEmail;
    }

    public void setTelOrEmail(String telOrEmail) {
        this.telOrEmail = telOrEmail;
    }
}
