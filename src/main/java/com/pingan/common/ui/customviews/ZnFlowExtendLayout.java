/*
 * Builds wrapping lines of text items from FlowItem data, with each child tagged by its index and
 * given this layout as its click listener. setFlowData stores the list and calls inflateItems,
 * which replaces all children with one inflated view per item, applying per-item styling or the
 * layout's defaults. onMeasure rebuilds the lines from scratch on each pass, either filling lines
 * by available width or putting a fixed number of items per line, and sizes itself from those
 * lines.
 */
package com.pingan.common.ui.customviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pablankj.utilcode.util.ObjectUtils;
import com.pablankj.utilcode.util.SizeUtils;
import com.pablankj.utilcode.util.StringUtils;
import com.pingan.common.core.R;

import java.util.List;

/**
 * 支持点击逻辑的ViewGroup
 */
public class ZnFlowExtendLayout extends ZnFlowLayout {

    /**
     * Last non-empty list passed to setFlowData; inflateItems rebuilds the children from it.
     */
    private List<FlowItem> flowItems;

    public ZnFlowExtendLayout(Context context) {
        super(context);
    }

    public ZnFlowExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZnFlowExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void inflateItems() {
        if (ObjectUtils.isEmpty(flowItems)) {
            return;
        }
        removeAllViews();
        for (FlowItem item : flowItems) {
            // Items with empty text get no view, so a child's index can differ from its position
            // in flowItems.
            if (StringUtils.isEmpty(item.text)) {
                continue;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Zero in any FlowItem field means unset and falls back to the layout's default; a
            // style is applied only when the resulting value is positive.
            int layoutResId = item.layoutRes == 0 ? getItemLayoutResId() : item.layoutRes;
            // The item layout needs a RelativeLayout root holding a TextView with id
            // zn_sdk_tv_item.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(layoutResId, null);
            TextView tvItem = relativeLayout.findViewById(R.id.zn_sdk_tv_item);
            int bgRes = item.backgroundRes == 0 ? defaultBackgroundRes : item.backgroundRes;
            if (bgRes > 0) {
                tvItem.setBackgroundResource(bgRes);
            }
            int textColor = item.textColorRes == 0 ? defaultTextColorRes : item.textColorRes;
            if (textColor > 0) {
                tvItem.setTextColor(ContextCompat.getColorStateList(getContext(), textColor));
            }
            float textSize = item.textSize == 0 ? defaultTextSize : item.textSize;
            if (textSize > 0) {
                // Text sizes are applied as pixels, not sp.
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tvItem.setText(item.text);
            // -1 keeps the width from the item layout; any other value sets the text view to that
            // many dp.
            if (itemWidthDp != -1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
                params.width = SizeUtils.dp2px(itemWidthDp);
                tvItem.setLayoutParams(params);
            }
            addView(relativeLayout);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement can run several times per layout, so lines are rebuilt from empty each pass.
        lines.clear();
        currentLine = null;

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        maxWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();
        //如果未设置每行个数，则每行的个数根据自身的宽度来算
        if (maxItemsPerLine == 0) {
            //遍历孩子
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                // Each child's tag is its index among the children, set here on every measure
                // along with the click listener.
                childView.setTag(i);
                childView.setOnClickListener(this);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);

                if (currentLine == null) {
                    //创建行对象，并添加行集合
                    //如果创建第一行发现容纳不了一个元素，就停止测量
                    currentLine = new FlowLine(maxWidth, horizontalSpacing);
                    // If even the first child does not fit the line, no lines are built and the
                    // measured width becomes 0.
                    if (!currentLine.canAdd(childView)) {
                        break;
                    }
                    currentLine.addView(childView);
                    lines.add(currentLine);
                } else if (currentLine.canAdd(childView)) {
                    currentLine.addView(childView);
                } else {
                    //新建行前先判断是否还能添加行
                    if (!canAddLine()) {
                        break;
                    }
                    currentLine = new FlowLine(maxWidth, horizontalSpacing);
                    currentLine.addView(childView);
                    lines.add(currentLine);
                }
            }
        } else {//设置了每行个数，并计算自身的宽度
            FlowLine flowLine = null;
            for (int index = 0; index < childCount; index++) {
                //一行行赋值
                if (index % maxItemsPerLine == 0) {
                    //新建行前先判断是否还能添加行
                    if (!canAddLine()) {
                        break;
                    }
                    flowLine = new FlowLine(maxWidth, horizontalSpacing);
                    lines.add(flowLine);
                }
                View childView = getChildAt(index);
                childView.setTag(index);
                childView.setOnClickListener(this);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);

                if (flowLine != null) {
                    flowLine.addView(childView);
                }
            }
        }

        // Height is padding plus line heights plus spacing between lines: three 40 px lines, 8 px
        // spacing and 10 px padding on each side give 20 + 120 + 16 = 156.
        int lineHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            lineHeight += lines.get(i).height;
        }
        // Spacing goes between lines only; with no lines the height is the padding total.
        lineHeight += Math.max(0, lines.size() - 1) * verticalSpacing;

        int newWidth = widthSpecSize;
        //计算wrap_content模式下的宽度
        if (lines != null && lines.size() == 1) {
            newWidth = lines.get(0).getWidth() + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(lines.size() == 0 ? 0 : newWidth, lineHeight);
    }

    public void setFlowData(List<FlowItem> itemList) {
        // An empty or null list is ignored, leaving the current children in place.
        if (ObjectUtils.isEmpty(itemList)) {
            return;
        }
        flowItems = itemList;
        inflateItems();
    }

    /**
     * Text and styling for one item; numeric fields left at 0 use the layout's defaults.
     */
    public static class FlowItem {
        public String text;
        public float textSize;
        public int textColorRes;
        public int backgroundRes;
        public int layoutRes;
    }
}
