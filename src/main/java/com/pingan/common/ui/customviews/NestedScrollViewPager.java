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
 */
public class NestedScrollViewPager extends ViewPager implements AppBarLayout.OnOffsetChangedListener {


    private List<View> viewList;

    public NestedScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NestedScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    public void setInitialMinHeight(int height) {
    }

    /**
     * Stores the list reference as given; nothing else in this class reads it.
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }
}
