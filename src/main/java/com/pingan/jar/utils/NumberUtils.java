/*
 * Parses decimal integers and returns a fallback, 0 for parseInt, for null or unparsable input
 * instead of throwing.
 */
package com.pingan.jar.utils;

public class NumberUtils {

    public static final int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static final int parseIntOrDefault(String str, int defaultIfEx) {
        try {
            return str == null ? defaultIfEx : Integer.valueOf(str);
        } catch (NumberFormatException nfe) {
            return defaultIfEx;
        }
    }
}
