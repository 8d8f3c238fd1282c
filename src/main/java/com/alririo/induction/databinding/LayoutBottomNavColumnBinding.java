/*
 * Gives typed access to an image view, a text view and the root of an inflated layout; no
 * variables or expressions are bound. The constructor maps views by id, links the binding to the
 * root and calls invalidateAll, which flags work and requests a rebind. executeBindings only
 * clears the flag.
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
import android.widget.TextView;
import com.alririo.induction.R;

/**
 * Binding for layout_bottom_nav_column.xml (root tagged "layout/layout_bottom_nav_column_0"), with no bound variables.
 */
public class LayoutBottomNavColumnBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // nav_img_tab takes slot 1 and nav_tv_tab slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_img_tab, 1);
        sViewsWithIds.put(R.id.nav_tv_tab, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView navImgTab;
    @NonNull
    public final TextView navTvTab;
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBottomNavColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus both ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // If nav_img_tab in the layout stops being an ImageView, this cast throws.
        this.navImgTab = (ImageView) bindings[1];
        this.navTvTab = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because a long write alone is not atomic in Java.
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
        // Accepts every id; there is no variable to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field change affects this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the dirty flag, ending the pending state.
            mDirtyFlags = 0;
        }
    }
}
