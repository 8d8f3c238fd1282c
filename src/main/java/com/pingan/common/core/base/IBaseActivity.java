package com.pingan.common.core.base;

/**
 * Marks the SDK's base activity.
 */
public interface IBaseActivity {
}
