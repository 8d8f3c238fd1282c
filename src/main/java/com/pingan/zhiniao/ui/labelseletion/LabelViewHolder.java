package com.pingan.zhiniao.ui.labelseletion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the channel editor; its view type is one of the TYPE_ITEM_* values.
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Values 1 and 3 are the same numbers as LabelEntry's TYPE_STATE_UN_SELECTED and
     * TYPE_STATE_SELECTED.
     */
    public static final int TYPE_ITEM_UNSELECTED = 1;
    public static final int TYPE_ITEM_UNSELECTED_TITLE = 2;
    public static final int TYPE_ITEM_SELECTED = 3;
    public static final int TYPE_ITEM_ALWAYS = 4;
    public static final int TYPE_ITEM_SELECTED_TITLE = 5;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the row pressed while it may be dragged.
     */
    public void showPressed(boolean pressed) {
        // Only changes the drawn state; it does not start a drag.
        itemView.setPressed(pressed);
    }
}
