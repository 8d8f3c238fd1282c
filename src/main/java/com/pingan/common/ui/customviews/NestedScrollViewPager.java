package com.pingan.common.ui.customviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 支持嵌套滑动
 * Its height follows the current page of setViewList, and it is never shorter than the minimum
 * height, which grows by the distance the AppBarLayout above has collapsed.
 */
public class NestedScrollViewPager extends ViewPager implements AppBarLayout.OnOffsetChangedListener {


    private List<View> viewList;
    private int initialMinHeight;

    public NestedScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NestedScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewList != null && getCurrentItem() < viewList.size()) {
            View page = viewList.get(getCurrentItem());
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), Math.max(page.getMeasuredHeight(), getMinimumHeight()));
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 with the bar expanded and negative as it collapses
        setMinimumHeight(initialMinHeight - verticalOffset);
        requestLayout();
    }

    public void setInitialMinHeight(int height) {
        initialMinHeight = height;
        setMinimumHeight(height);
        requestLayout();
    }

    /**
     * The pages, in adapter order; the pager takes the current one's height.
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }
}
