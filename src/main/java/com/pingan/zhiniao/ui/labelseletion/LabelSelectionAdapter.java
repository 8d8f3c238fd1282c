/*
 * Drives a RecyclerView from one flat list of label entries, where each entry's item type is also
 * its view type, so titles, selected, unselected and always-shown rows share the list. A
 * LabelRenderer supplies layouts, holders and visual binding. This adapter attaches shared
 * listeners, which find the entry and holder behind a view through view tags. Edit mode is a
 * boolean kept on the first entry's item. In edit mode, clicks move entries between the selected
 * and unselected groups in place and refresh everything; outside it, clicks and long presses go to
 * the ChannelDragListener.
 */
package com.pingan.zhiniao.ui.labelseletion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.common.core.R;
import com.pingan.zhiniao.ui.labelseletion.listener.ChannelDragListener;
import com.pingan.zhiniao.ui.labelseletion.listener.ChannelEditListener;
import com.pingan.zhiniao.ui.labelseletion.model.LabelEntry;
import com.pingan.zhiniao.ui.labelseletion.model.LabelItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelState;

import java.util.List;

/**
 * 标签选择适配器.
 */

public class LabelSelectionAdapter<T extends LabelItem> extends RecyclerView.Adapter<LabelViewHolder>
        implements LabelAdapterCallback {

    /**
     * 拖拽回调.
     */
    private ChannelDragListener<T> channelDragListener;
    /**
     * 编辑结束回调.
     */
    private ChannelEditListener<T> editFinishListener;

    /**
     * 点击已选数据条目事件.
     */
    private View.OnClickListener selectedClickListener = view -> {
        // The listeners are shared by all rows, so the holder and entry are read back from tags
        // set in bindSelected; a view without them is ignored.
        LabelViewHolder viewHolder = (LabelViewHolder) view.getTag(R.id.zn_sdk_tag_label_view_holder);
        LabelEntry<T> tLabelEntry = (LabelEntry<T>) view.getTag(R.id.zn_sdk_tag_label_selected);
        if (tLabelEntry != null && viewHolder != null) {
            // Outside edit mode a click on a selected entry does nothing; in edit mode the entry
            // is moved to the unselected group.
            if (isInEditMode()) {
                //编辑模式中,点击则移动数据
                switchDataToEditFinish(viewHolder);
            }
        }
    };
    /**
     * 长按已选数据条目事件.
     */
    private View.OnLongClickListener selectedLongClickListener = view -> {
        // Dragging is offered only outside edit mode; returning true consumes the long press in
        // both cases, so no click follows it.
        if (null != this.channelDragListener && !isInEditMode()) {
            channelDragListener.onStartDrag(view);
        }
        return true;
    };
    /**
     * 点击未选数据条目事件.
     */
    private View.OnClickListener unselectedClickListener = view -> {
        LabelViewHolder viewHolder = (LabelViewHolder) view.getTag(R.id.zn_sdk_tag_label_view_holder);
        LabelEntry<T> tLabelEntry = (LabelEntry<T>) view.getTag(R.id.zn_sdk_tag_label_unselected);
        if (tLabelEntry != null && viewHolder != null) {
            // In edit mode the entry joins the selected group; otherwise its item goes to the
            // listener's onItemClick.
            if (isInEditMode()) {
                //编辑模式中
                switchEditFinishData(viewHolder);
            } else {
                //非编辑模式中,点击则跳转详情.
                if (channelDragListener != null) {
                    channelDragListener.onItemClick(tLabelEntry.getItem());
                }
            }
        }
    };
    /**
     * 触摸屏幕事件,主要作用:完成拖拽按下状态图片的显示.
     */
    private View.OnTouchListener selectedTouchListener = (view, motionEvent) -> {
        LabelEntry<T> tLabelEntry = (LabelEntry<T>) view.getTag(R.id.zn_sdk_tag_label_selected);
        // The pressed look is shown only for selected rows in edit mode; the entry is read without
        // a null check, so this listener depends on bindSelected having set the tag.
        if (tLabelEntry.getItemType() == LabelViewHolder.TYPE_ITEM_SELECTED && isInEditMode()) {
            LabelViewHolder viewHolder = (LabelViewHolder) view.getTag(R.id.zn_sdk_tag_label_view_holder);
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //按下,可能要进行拖拽排序操作,显示按下状态图片.
                viewHolder.showPressed(true);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                //抬起,显示未点击状态图片
                viewHolder.showPressed(false);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    };

    /**
     * Returning false leaves the long press unconsumed, so a normal click can still follow it.
     */
    private View.OnLongClickListener alwaysLongClickListener = view -> {
        //常驻菜单不支持长按事件
        return false;
    };
    private View.OnClickListener alwaysClickListener = view -> {
        LabelEntry<T> item = (LabelEntry<T>) view.getTag(R.id.zn_sdk_tag_label_always);
        if (channelDragListener != null) {
            channelDragListener.onItemClick(item.getItem());
        }
    };

    private RecyclerView recyclerView;
    private List<LabelEntry<T>> items;
    private LayoutInflater inflater;
    private LabelRenderer<T> renderer;

    /**
     * The list reference is stored as given and the edit-mode moves reorder it in place, so the
     * caller's list sees those changes.
     */
    public LabelSelectionAdapter(LabelRenderer<T> renderer, List<LabelEntry<T>> items) {
        this.renderer = renderer;
        this.items = items;
    }

    private void bindSelectedTitle(LabelViewHolder holder, LabelEntry<T> item) {
        renderer.bindSelectedTitle(holder, item, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindSelected(LabelViewHolder holder, LabelEntry<T> item) {
        renderer.bindSelected(holder, item);
        // These tags let the shared listeners recover this entry and holder from the clicked view.
        holder.itemView.setTag(R.id.zn_sdk_tag_label_selected, item);
        holder.itemView.setTag(R.id.zn_sdk_tag_label_view_holder, holder);
        holder.itemView.setOnClickListener(selectedClickListener);
        holder.itemView.setOnTouchListener(selectedTouchListener);
        holder.itemView.setOnLongClickListener(selectedLongClickListener);
    }

    private void bindUnselectedTitle(LabelViewHolder holder, LabelEntry<T> item){
        renderer.bindUnselectedTitle(holder, item, this);
    }

    private void bindUnselected(LabelViewHolder holder, LabelEntry<T> item) {
        renderer.bindUnselected(holder, item);
        holder.itemView.setTag(R.id.zn_sdk_tag_label_unselected, item);
        holder.itemView.setTag(R.id.zn_sdk_tag_label_view_holder, holder);
        holder.itemView.setOnClickListener(unselectedClickListener);
    }

    private void bindAlways(LabelViewHolder holder, LabelEntry<T> item) {
        renderer.bindAlways(holder, item);
        holder.itemView.setTag(R.id.zn_sdk_tag_label_always, item);
        holder.itemView.setOnLongClickListener(alwaysLongClickListener);
        holder.itemView.setOnClickListener(alwaysClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        LabelEntry<T> item = items.get(position);
        // The holder's view type comes from getItemViewType, that is the entry's own item type; a
        // type that matches no case is left unbound.
        switch (holder.getItemViewType()) {
            case LabelViewHolder.TYPE_ITEM_UNSELECTED:
                bindUnselected(holder, item);
                break;
            case LabelViewHolder.TYPE_ITEM_UNSELECTED_TITLE:
                bindUnselectedTitle(holder, item);
                break;
            case LabelViewHolder.TYPE_ITEM_SELECTED:
                bindSelected(holder, item);
                break;
            case LabelViewHolder.TYPE_ITEM_ALWAYS:
                bindAlways(holder, item);
                break;
            case LabelViewHolder.TYPE_ITEM_SELECTED_TITLE:
                bindSelectedTitle(holder, item);
                break;
            default:
        }
    }

    /**
     * 编辑模式中,将数据切换为已选状态并移动位置.
     *
     * @param holder holder
     */
    private void switchEditFinishData(LabelViewHolder holder) {
        // 取消按下状态的显示
        holder.showPressed(false);

        //取出当前position,然后删除自己,再加入到对应位置.
        final int position = holder.getLayoutPosition();
        // The layout position is used as the list index, so the layout must reflect the current
        // list.
        LabelEntry<T> item = items.get(position);
        //将当前item置为已选状态
        item.setItemType(LabelEntry.TYPE_STATE_SELECTED);

        //目标位置
        int endPosition = position;
        // Finds the first selected entry after the clicked one; if endPosition still equals
        // position, none was found.
        for (int i = position + 1; i < items.size(); i++) {
            int type = items.get(i).getItemType();
            //从当前位置往后查找已选条目的位置
            if (type == LabelViewHolder.TYPE_ITEM_SELECTED) {
                endPosition = i;
                break;
            }
        }
        //移除当前位置的数据
        items.remove(position);

        //没有找到时,查找已选标题的位置
        if (position == endPosition) {
            // This search runs after the removal, scans from position - 1 to the end and keeps the
            // last selected-title index, so position must be at least 1 here; a title that lands
            // exactly at position counts as not found.
            for (int i = position - 1; i < items.size(); i++) {
                if (items.get(i).getItemType() == LabelViewHolder.TYPE_ITEM_SELECTED_TITLE) {
                    endPosition = i;
                }
            }
        }

        // If nothing was found, the entry goes to index 1, just after the first entry, which holds
        // the edit-mode flag.
        if (position == endPosition) {
            //如果没有找到已选标题,那么直接加入到顶部
            items.add(1, item);
        } else {
            // Indices are post-removal. Example: click index 3 while the first selected entry is
            // at 6. Removal shifts that entry to 5, and inserting at 6 puts the moved entry right
            // after it. A title index j puts the entry just before that title.
            items.add(endPosition, item);
        }

        // A full refresh rebinds every row, so tags and layout positions match the reordered list
        // again.
        notifyDataSetChanged();
    }

    /**
     * 编辑状态中的数据移动至未选区域(如果有),否则添加到列表顶部
     *
     * @param holder holder
     */
    protected void switchDataToEditFinish(LabelViewHolder holder) {
        // 取消按下状态的显示
        holder.showPressed(false);

        //取出当前position,然后删除自己,再加入到对应位置.
        final int position = holder.getLayoutPosition();
        LabelEntry<T> item = items.get(position);
        // Mirrors switchEditFinishData using the unselected type and title; the same post-removal
        // index rules and the index-1 fallback apply.
        item.setItemType(LabelEntry.TYPE_STATE_UN_SELECTED);

        //目标位置
        int endPosition = position;
        for (int i = position + 1; i < items.size(); i++) {
            int type = items.get(i).getItemType();
            //从当前位置往后查找未选条目的位置
            if (type == LabelViewHolder.TYPE_ITEM_UNSELECTED) {
                endPosition = i;
                break;
            }
        }
        //移除当前位置的数据
        items.remove(position);

        //没有找到时,查找未选标题的位置
        if (position == endPosition) {
            // As in switchEditFinishData, position must be at least 1 here, and the last
            // unselected title found wins.
            for (int i = position - 1; i < items.size(); i++) {
                int type = items.get(i).getItemType();
                if (type == LabelViewHolder.TYPE_ITEM_UNSELECTED_TITLE) {
                    endPosition = i;
                }
            }
        }

        if (position == endPosition) {
            //如果没有找到未选标题,那么直接加入到顶部
            items.add(1, item);
        } else {
            items.add(endPosition, item);
        }

        notifyDataSetChanged();
    }


    /**
     * 获取编辑模式,编辑状态保存在列表第一项的数据中.
     */
    protected boolean isInEditMode() {
        // Requires a non-empty list; the flag is the entry tag of the first entry's item.
        Object tag = items.get(0).getItem().getEntryTag();
        // A null tag means edit mode is off; any other tag must be a Boolean for the cast.
        return tag != null && (boolean) tag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the item type is the view type, changing it with setItemType changes the row's
        // layout after the next refresh.
        return items.get(position).getItemType();
    }

    public void setOnChannelDragListener(ChannelDragListener<T> channelDragListener) {
        this.channelDragListener = channelDragListener;
    }

    public void setOnEditFinishListener(ChannelEditListener<T> editFinishListener) {
        this.editFinishListener = editFinishListener;
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is taken to be the RecyclerView and is stored once, along with an inflater
        // built from its context.
        if (recyclerView == null) {
            this.recyclerView = (RecyclerView) parent;
        }
        Context context = parent.getContext();
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // The view type is mapped to a LabelState, which picks the renderer's layout and is also
        // passed to createViewHolder.
        LabelState eState = toLabelState(viewType);
        @LayoutRes int eLayout = renderer.getLayoutId(eState);
        View itemView = inflater.inflate(eLayout, parent, false);
        return renderer.createViewHolder(eState, itemView);
    }

    private LabelState toLabelState(final int viewType) {
        LabelState state;
        switch (viewType) {
            case LabelViewHolder.TYPE_ITEM_UNSELECTED:
                state = LabelState.UNSELECTED;
                break;
            case LabelViewHolder.TYPE_ITEM_UNSELECTED_TITLE:
                state = LabelState.UNSELECTED_TITLE;
                break;
            case LabelViewHolder.TYPE_ITEM_ALWAYS:
                state = LabelState.ALWAYS;
                break;
            case LabelViewHolder.TYPE_ITEM_SELECTED_TITLE:
                state = LabelState.SELECTED_TITLE;
                break;
            default:
                // Any unlisted view type, including TYPE_ITEM_SELECTED, maps to SELECTED.
                state = LabelState.SELECTED;
                break;
        }
        return state;
    }
}
