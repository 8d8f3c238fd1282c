package com.pingan.zhiniao.ui.labelseletion;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.pingan.zhiniao.ui.labelseletion.model.LabelEntry;
import com.pingan.zhiniao.ui.labelseletion.model.LabelItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelState;

/**
 * 标签列表渲染器.
 *
 * @param <T> 列表数据类型
 */
public interface LabelRenderer<T extends LabelItem> {
    /**
     * 绑定已选数据标题显示.
     *
     * @param holder        holder
     * @param item          数据
     * @param editListener  事件回调
     */
    void bindSelectedTitle(LabelViewHolder holder, LabelEntry<T> item, LabelAdapterCallback editListener);

    /**
     * 绑定已选数据显示.
     *
     * @param holder  holder
     * @param item    数据
     */
    void bindSelected(LabelViewHolder holder, LabelEntry<T> item);

    /**
     * 绑定未选数据标题显示.
     *
     * @param holder           holder
     * @param item             数据
     * @param operateListener  事件回调
     */
    void bindUnselectedTitle(LabelViewHolder holder, LabelEntry<T> item, LabelAdapterCallback operateListener);

    /**
     * 绑定未选数据显示.
     *
     * @param holder  holder
     * @param item    数据
     */
    void bindUnselected(LabelViewHolder holder, LabelEntry<T> item);

    /**
     * 绑定常驻数据显示.
     *
     * @param holder holder
     * @param item   数据
     */
    void bindAlways(LabelViewHolder holder, LabelEntry<T> item);

    /**
     * 获取布局.
     *
     * @param state  列表状态
     * @return 布局值
     */
    @LayoutRes int getLayoutId(LabelState state);

    /**
     * 获取ViewHolder.
     *
     * @param eState    状态
     * @param itemView  item view
     * @return 布局view holder
     */
    LabelViewHolder createViewHolder(LabelState eState, View itemView);
}
