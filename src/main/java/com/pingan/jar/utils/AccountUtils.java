/*
 * Static helpers for account checks: email format through RegexUtils, and the host mode through
 * the ZNComponent found via Components.
 */
package com.pingan.jar.utils;

import com.pablankj.utilcode.util.RegexUtils;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;

public class AccountUtils {

    public static boolean isEmail(String account) {
        // The whole check is delegated to RegexUtils.isEmail.
        return RegexUtils.isEmail(account);
    }

    /**
     * True when the host app serves businesses (ZNComponent.is2B).
     */
    public static boolean isTobMode() {
        return Components.find(ZNComponent.class).is2B();
    }
}
