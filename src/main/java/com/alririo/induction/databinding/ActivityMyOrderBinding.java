/*
 * Gives typed access to the my-order layout's SlidingTabLayout and ViewPager under a LinearLayout
 * root. The constructor relies on mapBindings to place the root at slot 0 and the two id-tagged
 * views at slots 1 and 2, then casts them. The cast types must match the layout, or construction
 * fails with a ClassCastException. Dirty tracking is a single flag, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.alririo.induction.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for activity_my_order.xml (root tagged "layout/activity_my_order_0"), with no bound variables.
 */
public class ActivityMyOrderBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_attend_lecture_tablayout, 1);
        sViewsWithIds.put(R.id.my_attend_lecture_viewpager, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SlidingTabLayout myAttendLectureTablayout;
    @NonNull
    public final ViewPager myAttendLectureViewpager;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // Slot 1 holds the tab layout and slot 2 the pager, matching the order of the puts above
        // rather than the field order.
        this.myAttendLectureTablayout = (SlidingTabLayout) bindings[1];
        this.myAttendLectureViewpager = (ViewPager) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reports every variable id as accepted while storing nothing, since this layout declares
        // no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
