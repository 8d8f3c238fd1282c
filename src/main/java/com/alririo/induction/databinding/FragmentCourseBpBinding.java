/*
 * Gives typed access to the course-bp fragment layout's XRecyclerView, held under a RelativeLayout
 * root. mapBindings puts the root at slot 0 and xrv_comment at slot 1 of a 2-slot array, and the
 * constructor casts both before scheduling a rebind. Since no values are bound, the dirty flag is
 * the only state the rebind cycle touches.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import com.alririo.induction.R;
import com.example.xrecyclerview.XRecyclerView;

/**
 * Binding for fragment_course_bp.xml (root tagged "layout/fragment_course_bp_0"), with no bound variables.
 */
public class FragmentCourseBpBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one child view is mapped, so it takes slot 1.
        sViewsWithIds.put(R.id.xrv_comment, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final XRecyclerView xrvComment;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentCourseBpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.xrvComment = (XRecyclerView) bindings[1];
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
        // Queues a rebind; executeBindings later clears the bit set just above.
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
        // The lock matches invalidateAll and hasPendingBindings, which read and write the same
        // flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
