package com.pingan.zhiniao.ui.labelseletion;

/**
 * The adapter as the renderer's title rows see it.
 */
public interface LabelAdapterCallback {
}
