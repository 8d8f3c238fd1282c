package com.pingan.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pablankj.utilcode.util.SizeUtils;
import com.pingan.common.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow of tags: children are placed left to right and wrap to a new line when the next one does
 * not fit (subclasses measure them into lines). A tap on a child reports its index.
 */
public abstract class ZnFlowLayout extends ViewGroup implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    protected final List<FlowLine> lines = new ArrayList<>();
    protected FlowLine currentLine;
    protected int maxWidth;
    /** 0: as many per line as fit. */
    protected int maxItemsPerLine;
    /** 0: no limit. */
    protected int maxLines;
    /**
     * Spacing falls only between children and between lines, never around the edges.
     */
    protected int horizontalSpacing = SizeUtils.dp2px(8);
    protected int verticalSpacing = SizeUtils.dp2px(8);
    protected int defaultBackgroundRes;
    protected int defaultTextColorRes;
    protected float defaultTextSize;
    /** -1: the item layout's own width. */
    protected int itemWidthDp = -1;
    private OnItemClickListener onItemClickListener;

    public ZnFlowLayout(Context context) {
        super(context);
    }

    public ZnFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZnFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void inflateItems();

    protected int getItemLayoutResId() {
        return R.layout.zn_sdk_flow_item;
    }

    /**
     * maxLines of 0 or less means no limit; with 3, a fourth line is refused.
     */
    protected boolean canAddLine() {
        return maxLines <= 0 || lines.size() < maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Requests a new measure so subclasses regroup the children under the new limit.
        requestLayout();
    }

    public void setMaxItemsPerLine(int maxItemsPerLine) {
        this.maxItemsPerLine = maxItemsPerLine;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only children held in lines are placed; a child a subclass left out of every line is
        // never laid out.
        int top = getPaddingTop();
        for (FlowLine line : lines) {
            int left = getPaddingLeft();
            for (View child : line.views) {
                // Each line restarts at the left padding; widths 60 and 40 with spacing 16 sit at
                // 0 and 76 past the padding.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            // A line is as tall as its tallest child; shorter children align to its top.
            top += line.height + verticalSpacing;
        }
    }

    @Override
    public void onClick(View v) {
        // Only children tagged with an Integer report a click; that tag is the position passed on.
        if (onItemClickListener != null && v.getTag() instanceof Integer) {
            onItemClickListener.onItemClick((Integer) v.getTag(), v);
        }
    }

    /**
     * One line of the flow: its views, the width they use with the spacing between them, and the
     * height of the tallest.
     */
    public static class FlowLine {
        private final int maxWidth;
        private final int spacing;
        final List<View> views = new ArrayList<>();
        private int width;
        /**
         * Stays 0 until a view is added.
         */
        int height;

        public FlowLine(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public boolean canAdd(View view) {
            // The first view needs no leading spacing. Width 100, spacing 10 and a 50-wide view
            // need 160. A view wider than maxWidth never fits, even on an empty line.
            int needed = views.isEmpty() ? view.getMeasuredWidth() : width + spacing + view.getMeasuredWidth();
            return needed <= maxWidth;
        }

        public void addView(View view) {
            // Matches canAdd by adding spacing only between views; addView does not call canAdd
            // itself.
            width += (views.isEmpty() ? 0 : spacing) + view.getMeasuredWidth();
            height = Math.max(height, view.getMeasuredHeight());
            views.add(view);
        }

        public int getWidth() {
            return width;
        }
    }
}
