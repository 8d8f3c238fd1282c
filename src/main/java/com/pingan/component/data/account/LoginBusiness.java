package com.pingan.component.data.account;

/**
 * The SDK's logged-in user; the host or the SDK's user setup fills getLoginItem().
 */
public class LoginBusiness {

    /**
     * Created eagerly, so getInstance never returns null and all callers share one LoginItem.
     */
    private static final LoginBusiness instance = new LoginBusiness();

    private final LoginItem loginItem = new LoginItem();

    public static LoginBusiness getInstance() {
        return instance;
    }

    public LoginItem getLoginItem() {
        return loginItem;
    }

    public String getUmid() {
        return loginItem.getUmId();
    }

    /**
     * Same value as getUmid.
     */
    public String getLoginUmid() {
        return loginItem.getUmId();
    }

    public String getTelOrEmail() {
        return loginItem.getTelOrEmail();
    }
}
