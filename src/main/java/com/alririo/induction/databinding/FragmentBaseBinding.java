/*
 * Gives typed access to the base fragment layout: a RelativeLayout container, a LinearLayout and
 * an ImageView, all under a RelativeLayout root. The constructor maps the tree into a 4-slot array
 * and casts each slot. The root is kept privately, unlike the public child fields. Rebind calls
 * only toggle mDirtyFlags because no values are bound.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.alririo.induction.R;

/**
 * Binding for fragment_base.xml (root tagged "layout/fragment_base_0"), with no bound variables.
 */
public class FragmentBaseBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 3 and the root takes slot 0, so the 4 passed to mapBindings must
        // equal the largest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ll_progress_bar, 2);
        sViewsWithIds.put(R.id.img_progress, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imgProgress;
    @NonNull
    public final LinearLayout llProgressBar;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.container = (RelativeLayout) bindings[1];
        this.imgProgress = (ImageView) bindings[3];
        // ll_progress_bar was mapped to slot 2, so slot 2 is cast to LinearLayout here. The order
        // of these assignments does not matter, since each reads a fixed slot.
        this.llProgressBar = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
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
