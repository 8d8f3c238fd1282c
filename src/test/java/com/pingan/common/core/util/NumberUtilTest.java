/*
 * Checks NumberUtil.formatAllNumber under locales set by Robolectric qualifiers. Chinese locales
 * switch to 万/萬 and 亿 units above 9999, and US English switches to K, M and B above 999. Both keep
 * at most one decimal and drop a trailing .0.
 */
package com.pingan.common.core.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pablankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberUtilTest {

    @Before
    public void setUp() {
        // utilcode keeps the first Application it sees; each test has its own
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleUsesWanAndYi() {
        assertEquals("9999", NumberUtil.formatAllNumber(9999));
        // 123456 / 10000 = 12.3456, cut to one decimal: 12.3万.
        assertEquals("12.3万", NumberUtil.formatAllNumber(123456));
        assertEquals("1.5亿", NumberUtil.formatAllNumber(150000000));
        // rounding up to 10000万 carries over to 亿
        assertEquals("1亿", NumberUtil.formatAllNumber(99999600));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanLocaleUsesTraditionalWan() {
        assertEquals("12.3萬", NumberUtil.formatAllNumber(123456));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void usLocaleUsesThousandsMillionsBillions() {
        assertEquals("999", NumberUtil.formatAllNumber(999));
        assertEquals("12.3K", NumberUtil.formatAllNumber(12345));
        assertEquals("2.5M", NumberUtil.formatAllNumber(2500000));
        // Takes a long, so values past int range such as three billion work.
        assertEquals("3B", NumberUtil.formatAllNumber(3000000000L));
    }
}
