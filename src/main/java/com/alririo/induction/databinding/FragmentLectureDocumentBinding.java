/*
 * Gives typed access to the lecture document fragment layout: a RecyclerView and a LinearLayout
 * under a RelativeLayout root. The constructor takes the 3-slot array from mapBindings, with
 * xrecycle at slot 1 and doc_ll at slot 2, and casts each to its field. Its rebind cycle carries
 * no expressions, so invalidateAll and executeBindings only set and clear mDirtyFlags.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.alririo.induction.R;

/**
 * Binding for fragment_lecture_document.xml (root tagged "layout/fragment_lecture_document_0"), with no bound variables.
 */
public class FragmentLectureDocumentBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrecycle, 1);
        sViewsWithIds.put(R.id.doc_ll, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout docLl;
    @NonNull
    public final RecyclerView xrecycle;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentLectureDocumentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.docLl = (LinearLayout) bindings[2];
        // xrecycle is cast to the plain RecyclerView type, so the view with that id must be a
        // RecyclerView or a subclass of it.
        this.xrecycle = (RecyclerView) bindings[1];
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
        // Returns false since the base class was told of zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This lock is shared with invalidateAll and hasPendingBindings, which use the same flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
