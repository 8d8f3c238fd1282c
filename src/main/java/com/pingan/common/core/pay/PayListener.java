/*
 * Declares an empty listener interface with no methods.
 */
package com.pingan.common.core.pay;

public interface PayListener {
}
