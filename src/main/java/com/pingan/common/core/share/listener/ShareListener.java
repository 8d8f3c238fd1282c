/*
 * Declares a listener with two no-argument methods, shareBegin and shareEnd.
 */
package com.pingan.common.core.share.listener;

public interface ShareListener {
    void shareBegin();

    void shareEnd();
}
