/*
 * Data-binding class for the login screen: the constructor walks the inflated view tree once with
 * mapBindings, puts five id-tagged views and the root into final fields, then tags the root so the
 * binding can be found from it. With no variables or observed fields, the dirty-flag cycle shrinks
 * to one bit that invalidateAll sets and executeBindings clears without writing any view.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alririo.induction.R;

/**
 * Binding for activity_login.xml (root tagged "layout/activity_login_0"), with no bound variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills; slot 0 is the root, so
        // numbering starts at 1, and bt_login, for example, lands in bindings[2] and becomes
        // btLogin.
        sViewsWithIds.put(R.id.phone_number_et, 1);
        sViewsWithIds.put(R.id.bt_login, 2);
        sViewsWithIds.put(R.id.cb_agree, 3);
        sViewsWithIds.put(R.id.xy, 4);
        sViewsWithIds.put(R.id.ys, 5);
    }
    /**
     * Starts at -1, all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btLogin;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EditText phoneNumberEt;
    @NonNull
    public final TextView xy;
    @NonNull
    public final TextView ys;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        // 6 is the slot count, the root plus the five ids above; null means the layout has no
        // included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.btLogin = (Button) bindings[2];
        this.cbAgree = (CheckBox) bindings[3];
        this.phoneNumberEt = (EditText) bindings[1];
        this.xy = (TextView) bindings[4];
        this.ys = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from the view returns this
        // instance instead of binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses, since there are no variables to give bits of
            // their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since only invalidateAll sets
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing for any id, as the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock invalidateAll uses; there are no expressions,
            // so no view is written.
            mDirtyFlags = 0;
        }
    }
}
