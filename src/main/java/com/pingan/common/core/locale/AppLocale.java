package com.pingan.common.core.locale;

import java.util.Locale;

/**
 * Holds only a constant; nothing here changes the process's default Locale.
 */
public class AppLocale {

    /**
     * The app's own language choice besides the standard ones: Traditional Chinese, Hong Kong.
     */
    public static final Locale CUSTOM_LOCALE = new Locale("zh", "HK");
}
