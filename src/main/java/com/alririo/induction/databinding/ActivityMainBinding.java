/*
 * Gives typed access to the main screen's root LinearLayout, its ViewPager and its TabLayout.
 * mapBindings scans the inflated tree into a 3-slot array, with the root at 0 and the two ids at
 * their mapped slots. The constructor casts those slots into fields before scheduling the first
 * rebind. executeBindings has no expressions to evaluate, so a rebind only resets the dirty flag
 * that hasPendingBindings reads.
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
import android.widget.LinearLayout;
import com.alririo.induction.R;

/**
 * Binding for activity_main.xml (root tagged "layout/activity_main_0"), with no bound variables.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_viewpager, 1);
        sViewsWithIds.put(R.id.main_tablayout, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TabLayout mainTablayout;
    @NonNull
    public final ViewPager mainViewpager;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class this binding observes no fields, which is why
        // onFieldChange never has anything to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.mainTablayout = (TabLayout) bindings[2];
        this.mainViewpager = (ViewPager) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
