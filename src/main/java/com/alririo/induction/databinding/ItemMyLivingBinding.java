/*
 * Gives typed access to three text views and the root of an inflated layout with no bound
 * expressions. The constructor fills final fields from the slots mapBindings returns and calls
 * invalidateAll. That sets the dirty bit and schedules a rebind, and executeBindings just clears
 * the bit again.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alririo.induction.R;

/**
 * Binding for item_my_living.xml (root tagged "layout/item_my_living_0"), with no bound variables.
 */
public class ItemMyLivingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbers tv_living 1, consult_time 2, tv_name 3; the root keeps 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_living, 1);
        sViewsWithIds.put(R.id.consult_time, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }
    /**
     * Every bit is set initially, so hasPendingBindings is true before any pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView consultTime;
    @NonNull
    public final TextView tvLiving;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMyLivingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 4: one root slot plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.consultTime = (TextView) bindings[2];
        this.tvLiving = (TextView) bindings[1];
        this.tvName = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write.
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
            // There is nothing to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
