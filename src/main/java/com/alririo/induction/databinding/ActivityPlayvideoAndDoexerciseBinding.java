/*
 * Gives typed access to the video-and-exercise layout: an AliyunVodPlayerView, a MyMarqueeView, a
 * RelativeLayout, two ImageViews, a TextView, a TabLayout and a ViewPager. The constructor asks
 * mapBindings to walk the inflated tree once into a 9-slot array and casts each slot to its field,
 * so callers avoid per-view lookups. No expressions are bound, so each rebind only clears the
 * dirty flag.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.alririo.induction.R;
import com.alririo.induction.utils.MyMarqueeView;

/**
 * Binding for activity_playvideo_and_doexercise.xml (root tagged "layout/activity_playvideo_and_doexercise_0"), with no bound variables.
 */
public class ActivityPlayvideoAndDoexerciseBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 1 to 8 and slot 0 is the root, giving the size 9 passed to
        // mapBindings; adding an id here needs that size raised to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.marquee_view, 2);
        sViewsWithIds.put(R.id.rel, 3);
        sViewsWithIds.put(R.id.imagebg, 4);
        sViewsWithIds.put(R.id.startplay, 5);
        sViewsWithIds.put(R.id.tv_watching, 6);
        sViewsWithIds.put(R.id.lecture_tablayout, 7);
        sViewsWithIds.put(R.id.lecture_viewpager, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imagebg;
    @NonNull
    public final TabLayout lectureTablayout;
    @NonNull
    public final ViewPager lectureViewpager;
    @NonNull
    public final MyMarqueeView marqueeView;
    @NonNull
    public final RelativeLayout rel;
    @NonNull
    public final ImageView startplay;
    @NonNull
    public final TextView tvWatching;
    @NonNull
    public final AliyunVodPlayerView videoView;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPlayvideoAndDoexerciseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Example: video_view maps to slot 1 and is cast to AliyunVodPlayerView, while
        // lecture_viewpager maps to slot 8 and becomes lectureViewpager.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        this.imagebg = (ImageView) bindings[4];
        this.lectureTablayout = (TabLayout) bindings[7];
        this.lectureViewpager = (ViewPager) bindings[8];
        this.marqueeView = (MyMarqueeView) bindings[2];
        this.rel = (RelativeLayout) bindings[3];
        this.startplay = (ImageView) bindings[5];
        this.tvWatching = (TextView) bindings[6];
        this.videoView = (AliyunVodPlayerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 of mDirtyFlags set and requests a rebind, so the first executeBindings runs
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base class was told of zero observed fields, so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
