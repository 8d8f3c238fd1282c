/*
 * Shortens counts to strings with at most one decimal, using 万 or 萬 and 亿 units, or K, M and B
 * when the app locale is exactly en_US. formatAllNumber picks the unit by range and hands the 万
 * range to numberFormat, which rolls up to 亿 when rounding reaches 10000万. The string methods
 * divide by cutting digits off the decimal text rather than by arithmetic, then round through
 * math. isNumeric is a separate digit check.
 */
package com.pingan.common.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.pablankj.utilcode.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 进行万的单位的数字格式化
 */
public class NumberUtil {
    /*达到此值以亿为单位*/
    private static final int MILLION_COMMENT_MAX_NUM = 100000000;
    private static final int MILLION_COMMENT_MAX_NUM_EN = 1000000;

    public static final int BANNER_TYPE_MAX_BILLON_EN = 1000000000;
    public static final int BANNER_TYPE_MAX_HUNDRED_MILLION = 100000000;
    public static final int BANNER_TYPE_MAX_NUM_EN = 1000;
    public static final int BANNER_TYPE_MAX_NUM = 10000;


    /*转换成万为单位，
     大于等于一亿就转化成亿为单位，
     都是保留一个小数位；美式英文环境下按英文格式*/
    public static String formatAllNumber(long value) {
        // Only an exact en_US match switches; en_GB, for example, still gets Chinese units.
        String locale = getContext().getResources().getConfiguration().locale.toString();
        if (locale != null && locale.equals(Locale.US.toString())) {
            return formatAllNumber_EN(value);
        }

        String temp = "";
        // E.g. 9999 stays "9999", 12345 becomes "1.2万" and 150000000 becomes "1.5亿"; negatives
        // print as plain integers.
        if ((value >= 10000) && (value < MILLION_COMMENT_MAX_NUM)) {
            temp = NumberUtil.numberFormat(value).toString();
        } else if (value >= MILLION_COMMENT_MAX_NUM) {
            double tp = value / 100000000f;
            temp = String.format("%.1f", tp);
            // With one decimal place ".0" can only be the trailing fraction, so 1.0 becomes "1"
            // and 100000000 gives "1亿".
            if (temp.indexOf(".0") != -1) {
                temp = temp.substring(0, temp.length() - 2);
            }
            temp = new StringBuffer(temp).append("亿").toString();
        } else {
            temp = String.valueOf(value);
        }
        return temp;
    }


    /*转换成千、百万或十亿为单位，保留一位小数*/
    public static String formatAllNumber_EN(long value) {
        String temp = "";
        if ((value >= 1000) && (value < 1000000)) {
            temp = NumberUtil.numberFormat_EN(value).toString();
        } else if (value >= 1000000 && value < 1000000000) {
            boolean isBillion = false;
            // E.g. 2500000 gives "2.5M", while 999960000 gives 999.96, which rounds to 1000.0, so
            // tp2 of about 0.99996 is formatted and printed as "1B".
            double tp = value / 1000000f;
            double tp2 = tp / 1000d;
            // This covers a value that reaches 1000 million once rounded, which is labelled as
            // billions instead.
            if (math(tp) >= 1000) {
                tp = tp2;
                isBillion = true;
            }
            temp = String.format("%.1f", tp);
            if (temp.indexOf(".0") != -1) {
                temp = temp.substring(0, temp.length() - 2);
            }
            StringBuffer sb = new StringBuffer(temp);
            if (isBillion == true) {
                sb.append("B");
            } else {
                sb.append("M");
            }
            temp = sb.toString();
        } else if (value >= 1000000000) {
            double tp = value / 1000000000f;
            temp = String.format("%.1f", tp);
            if (temp.indexOf(".0") != -1) {
                temp = temp.substring(0, temp.length() - 2);
            }
            temp = new StringBuffer(temp).append("B").toString();
        } else {
            temp = String.valueOf(value);
        }
        return temp;
    }

    /**
     * Both locale checks read the configuration of the application returned by Utils.getApp.
     */
    private static Context getContext() {
        return Utils.getApp().getApplicationContext();
    }


    /**
     * <p>
     * 判断参数是否全是数字，如果有一位不是数字就返回false
     * <p>
     *
     * @param str          需要判断的字符串
     * @param hasHeadZeros 是否允许头部（第一位）是0，true为允许，false为不允许
     * @return true or false
     */
    public static boolean isNumeric(String str, boolean hasHeadZeros) {
        // Null or empty is false; with hasHeadZeros false any leading 0, "0" itself included, is
        // false; only ASCII digits match, so signs and decimal points fail.
        if (TextUtils.isEmpty(str))
            return false;
        if (!hasHeadZeros) {
            if (str.startsWith("0")) {
                return false;
            }
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 只用于保留一位小数
     *
     * @param value 传入数据
     * @return 返回double值
     */
    public static double math(double value) {
        return math(value, 1);
    }

    /**
     * 用于保留几位小数
     *
     * @param value 传入数据
     * @param x     几位小数
     * @return 返回double值
     */
    public static double math(double value, int x) {
        // Going through Double.toString rounds the printed decimal, so 1.05 becomes 1.1, whereas
        // the exact binary value of 1.05 is slightly below it and would round to 1.0.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        BigDecimal bd1 = bd.setScale(x, RoundingMode.HALF_UP);
        return bd1.doubleValue();
    }


    /*转换成万为单位，并保留一位小数*/
    public static StringBuffer numberFormat(long value) {
        String locale = getContext().getResources().getConfiguration().locale.toString();
        if (locale != null && locale.equals(Locale.US.toString())) {
            return numberFormat_EN(value);
        }
        StringBuffer temp = new StringBuffer("" + value);

        // Dropping two digits and putting a point two places from the end divides by 10000 with
        // truncation, e.g. 123456 to "1234" to "12.34" to 12.3万; the insert index is valid only
        // for five or more digits, which formatAllNumber guarantees.
        temp.delete(temp.length() - 2, temp.length());

        int numberLength = temp.length();

        double tp = Double.parseDouble(temp.insert(numberLength - 2, ".").toString());
        tp = math(tp);
        temp.delete(0, temp.length());
        temp.append(tp);
        if (temp.indexOf(".0") != -1) {
            temp.delete(temp.length() - 2, temp.length());
        }
        float number = Float.valueOf(new String(temp));
        // E.g. 99999600 becomes 9999.96, rounds to 10000, and is reformatted as "1亿" instead of
        // "10000万".
        if (number >= 10000) {
            return new StringBuffer(formatAllNumber(100000000L));
        }
        // Only the exact zh_TW locale gets the traditional 萬.
        if (locale != null && locale.equals(Locale.TAIWAN.toString())) {
            temp.append("萬");
        } else {
            temp.append("万");
        }
        return temp;
    }

    /*转换成千或百万为单位，并保留一位小数*/
    public static StringBuffer numberFormat_EN(long value) {
        StringBuffer temp = new StringBuffer("" + value);

        // Dropping one digit and inserting a point two places from the end divides by 1000, e.g.
        // 12345 becomes "12.34" and then "12.3K"; four or more digits are needed for a valid
        // index.
        temp.delete(temp.length() - 1, temp.length());

        int numberLength = temp.length();

        boolean isMillion = false;
        double tp = Double.parseDouble(temp.insert(numberLength - 2, ".").toString());
        tp = math(tp);
        double tp2 = tp / 1000d;
        // Rounding can reach 1000 K: 999960 gives 999.96, rounds to 1000.0, and prints as "1M".
        if (tp2 >= 1) {
            tp = tp2;
            isMillion = true;
        }
        temp.delete(0, temp.length());
        temp.append(tp);
        if (temp.indexOf(".0") != -1) {
            temp.delete(temp.length() - 2, temp.length());
        }
        if (isMillion == true) {
            temp.append("M");
        } else {
            temp.append("K");
        }
        return temp;
    }
}
