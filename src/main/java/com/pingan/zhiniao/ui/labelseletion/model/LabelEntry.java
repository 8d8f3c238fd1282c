package com.pingan.zhiniao.ui.labelseletion.model;

/**
 * One row of the channel editor: an item and its row type (LabelViewHolder.TYPE_ITEM_*).
 */
public class LabelEntry<T extends LabelItem> {

    /**
     * Same numbers as LabelViewHolder.TYPE_ITEM_UNSELECTED and TYPE_ITEM_SELECTED, so a state is
     * also a row type.
     */
    public static final int TYPE_STATE_UN_SELECTED = 1;
    public static final int TYPE_STATE_SELECTED = 3;

    private final T item;
    /**
     * The item is fixed, but the row type can change through setItemType.
     */
    private int itemType;

    public LabelEntry(T item, int itemType) {
        this.item = item;
        this.itemType = itemType;
    }

    public T getItem() {
        return item;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
