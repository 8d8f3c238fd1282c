/*
 * Declares one public int constant, _all, whose value is 0.
 */
package com.alririo.induction;

public class BR {
    public static final int _all = 0;
}
