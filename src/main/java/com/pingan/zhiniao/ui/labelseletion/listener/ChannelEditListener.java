/*
 * A generic listener interface over T that declares no methods.
 */
package com.pingan.zhiniao.ui.labelseletion.listener;

public interface ChannelEditListener<T> {
}
