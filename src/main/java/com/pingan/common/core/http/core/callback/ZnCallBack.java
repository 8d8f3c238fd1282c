/*
 * Declares an empty callback interface with no methods.
 */
package com.pingan.common.core.http.core.callback;

public interface ZnCallBack {
}
