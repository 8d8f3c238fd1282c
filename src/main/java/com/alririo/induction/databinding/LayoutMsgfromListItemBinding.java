/*
 * Exposes an image view, two text views and the root of an inflated layout as final fields;
 * nothing is data-bound. The constructor resolves views by id into slots, then calls invalidateAll
 * to set the dirty flag and request a rebind. executeBindings clears the flag without updating any
 * view.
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
 * Binding for layout_msgfrom_list_item.xml (root tagged "layout/layout_msgfrom_list_item_0"), with no bound variables.
 */
public class LayoutMsgfromListItemBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tb_other_user_icon is 1, tv_name 2 and content 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_other_user_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    /**
     * Starts with every bit set, so work is pending from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView tbOtherUserIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutMsgfromListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 4 covers the root and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        // content is slot 3 in the table above.
        this.content = (TextView) bindings[3];
        this.tbOtherUserIcon = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later executeBindings call.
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
        // Returns true for any id; the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so field updates never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
