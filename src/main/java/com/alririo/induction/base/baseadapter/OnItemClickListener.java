/*
 * Callback for a tap on a list item, with the item's data and position.
 */
package com.alririo.induction.base.baseadapter;

public interface OnItemClickListener<T> {
    void onClick(T t, int position);
}
