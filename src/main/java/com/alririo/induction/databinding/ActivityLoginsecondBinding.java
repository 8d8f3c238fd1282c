/*
 * Gives typed access to this login layout's Button, PhoneCode view and two TextViews. The
 * constructor has the data binding library's mapBindings walk the view tree once. That pass puts
 * the root in slot 0 and each view whose id is in sViewsWithIds in its mapped slot, and the
 * constructor then casts the slots to fields. With no bound expressions, the rebind cycle only
 * sets and clears mDirtyFlags.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alririo.induction.R;
import com.alririo.induction.phonecode.PhoneCode;

/**
 * Binding for activity_loginsecond.xml (root tagged "layout/activity_loginsecond_0"), with no bound variables.
 */
public class ActivityLoginsecondBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so these ids take slots 1 to 4 and mapBindings is asked for
        // 5 entries.
        sViewsWithIds.put(R.id.tv_message1, 1);
        sViewsWithIds.put(R.id.pc1, 2);
        sViewsWithIds.put(R.id.tv_privary, 3);
        sViewsWithIds.put(R.id.bt_login, 4);
    }
    /**
     * All bits set marks the binding dirty from creation; invalidateAll narrows it to bit 0 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btLogin;
    @NonNull
    public final PhoneCode pc1;
    @NonNull
    public final TextView tvMessage1;
    @NonNull
    public final TextView tvPrivary;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginsecondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        // Example: the table above puts the view with id bt_login at slot 4, so slot 4 becomes
        // btLogin.
        this.btLogin = (Button) bindings[4];
        this.pc1 = (PhoneCode) bindings[2];
        this.tvMessage1 = (TextView) bindings[1];
        this.tvPrivary = (TextView) bindings[3];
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
