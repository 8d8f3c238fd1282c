/*
 * Wraps one inflated layout, exposing a text view, a list view, a relative-layout container and
 * the root as final fields. There is nothing to bind. The constructor fills the fields from
 * mapBindings, and invalidateAll flags work and requests a rebind. executeBindings merely clears
 * the flag that hasPendingBindings checks.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alririo.induction.R;
import com.example.xrecyclerview.XRecyclerView;

/**
 * Binding for fragment_study.xml (root tagged "layout/fragment_study_0"), with no bound variables.
 */
public class FragmentStudyBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_college maps to 1, xrv_study to 2 and rela_no_data to 3; the constructor reads
        // exactly those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_college, 1);
        sViewsWithIds.put(R.id.xrv_study, 2);
        sViewsWithIds.put(R.id.rela_no_data, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout relaNoData;
    @NonNull
    public final TextView tvCollege;
    @NonNull
    public final XRecyclerView xrvStudy;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentStudyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers slots 0 through 3, with the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.relaNoData = (RelativeLayout) bindings[3];
        this.tvCollege = (TextView) bindings[1];
        this.xrvStudy = (XRecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not guaranteed atomic in Java, so every read and write of the flag takes
        // this same lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to run executeBindings later rather than binding here.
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
