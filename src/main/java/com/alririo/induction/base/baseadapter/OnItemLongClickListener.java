/*
 * Callback for a long press on a list item, with its data and position.
 */
package com.alririo.induction.base.baseadapter;

public interface OnItemLongClickListener<T> {
    void onLongClick(T t, int position);
}
