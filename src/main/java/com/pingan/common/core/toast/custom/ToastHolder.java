/*
 * Declares ToastHolder, a package-private class with no fields or methods.
 */
package com.pingan.common.core.toast.custom;

class ToastHolder {
}
