package com.pingan.common.core.base;

/**
 * Marks the SDK's base fragment as a view of its page.
 */
public interface BaseView {
}
