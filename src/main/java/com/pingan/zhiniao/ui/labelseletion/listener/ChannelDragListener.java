package com.pingan.zhiniao.ui.labelseletion.listener;

import android.view.View;

/**
 * The host's side of the channel editor: it moves its data, starts drags and opens channels.
 */
public interface ChannelDragListener<T> {
    /**
     * Called with the positions before and after a row is moved.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onDragStateChanged(int actionState);

    void onStartDrag(View view);

    void onItemClick(T item);
}
