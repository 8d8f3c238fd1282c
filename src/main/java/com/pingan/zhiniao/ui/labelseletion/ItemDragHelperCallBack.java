/*
 * Gives ItemTouchHelper drag-only behaviour for the label list. The layout manager type decides
 * the movement flags, and swiping and long-press starting are off. Each accepted move and each
 * drag-state change goes to the ChannelDragListener, which has to reorder the data itself. A move
 * is accepted only between items of the same view type.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.pingan.common.core.log.ZNLog;
import com.pingan.zhiniao.ui.labelseletion.listener.ChannelDragListener;

/**
 * 标签编辑页拖拽事件.
 * 线性布局只允许上下拖拽,网格及瀑布流布局允许上下左右拖拽.
 */

public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    /**
     * May be null; every callback checks it before use.
     */
    private ChannelDragListener dragListener;

    /**
     * 构造函数
     *
     * @param dragListener 拖拽回调
     */
    public ItemDragHelperCallBack(ChannelDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean isSupportSpan = layoutManager instanceof GridLayoutManager
                || layoutManager instanceof StaggeredGridLayoutManager;
        if (isSupportSpan) {
            // 如果是网格或者瀑布流布局,支持上下以及向左向右拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            //只支持上下拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so the helper never starts a swipe in any direction.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this off, the helper ignores long presses, so a drag begins only when one is
        // started explicitly.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 拖拽过程中数据的回调,具体的数据移动交由回调执行.
     *
     * @param recyclerView 列表的view
     * @param source       原始的view
     * @param target       目标view
     * @return 布局样式相同时返回true
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        //源和目标的布局样式不一样,不支持拖拽
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false also skips onMoved, so nothing is reported for a drop across view
            // types.
            return false;
        }
        if (null != dragListener) {
            dragListener.onItemMove(source.getAdapterPosition(),
                    target.getAdapterPosition());
        }
        // True is returned even without a listener, so the helper treats the move as done while
        // the data stays unchanged.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 状态处理,目标是为了对不同状态下的UI进行控制
     *
     * @param viewHolder  view holder
     * @param actionState 状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        ZNLog.i("DragTagViewHelper", "onSelectedChanged actionState = " + actionState);

        if (null != dragListener) {
            // actionState is one of ItemTouchHelper's ACTION_STATE constants, for example drag
            // when a drag starts and idle when it ends.
            dragListener.onDragStateChanged(actionState);
        }
    }
}
