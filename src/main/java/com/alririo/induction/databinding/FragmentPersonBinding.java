/*
 * Gives typed access to the five id-bearing views and the root of an inflated layout. No variables
 * are bound, so the rebind cycle only toggles a dirty flag. Construction maps views into slots,
 * stores them in final fields and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings clears the flag and touches no view.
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
import android.widget.TextView;
import com.alririo.induction.R;

/**
 * Binding for fragment_person.xml (root tagged "layout/fragment_person_0"), with no bound variables.
 */
public class FragmentPersonBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run image_head 1, login_regis 2, my_platform 3, myscore 4, rela_logout 5;
        // index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_head, 1);
        sViewsWithIds.put(R.id.login_regis, 2);
        sViewsWithIds.put(R.id.my_platform, 3);
        sViewsWithIds.put(R.id.myscore, 4);
        sViewsWithIds.put(R.id.rela_logout, 5);
    }
    /**
     * -1 means all bits are dirty; invalidateAll narrows it to 0x1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imageHead;
    @NonNull
    public final TextView loginRegis;
    @NonNull
    public final LinearLayout myPlatform;
    @NonNull
    public final LinearLayout myscore;
    @NonNull
    public final RelativeLayout relaLogout;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPersonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 6 = root + five ids; a smaller count would leave a mapped slot out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        // Each cast must match the view type declared in the layout, otherwise construction throws
        // ClassCastException.
        this.imageHead = (ImageView) bindings[1];
        this.loginRegis = (TextView) bindings[2];
        this.myPlatform = (LinearLayout) bindings[3];
        this.myscore = (LinearLayout) bindings[4];
        this.relaLogout = (RelativeLayout) bindings[5];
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
        // Returns true for any variable id and stores nothing, since there are no variables to
        // hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
