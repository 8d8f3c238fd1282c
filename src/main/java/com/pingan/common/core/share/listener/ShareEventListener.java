/*
 * Declares an empty listener interface with no methods.
 */
package com.pingan.common.core.share.listener;

public interface ShareEventListener {
}
