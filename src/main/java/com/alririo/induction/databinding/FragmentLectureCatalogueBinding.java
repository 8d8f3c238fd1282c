/*
 * Gives typed access to the lecture catalogue fragment layout: an ExpandableListView, a
 * RelativeLayout, a LinearLayout and a plain View, under a RelativeLayout root. A single
 * mapBindings pass fills a 5-slot array, and the constructor casts each mapped slot to its field.
 * Nothing is bound to these views, so the rebind cycle only sets and clears mDirtyFlags.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.alririo.induction.R;

/**
 * Binding for fragment_lecture_catalogue.xml (root tagged "layout/fragment_lecture_catalogue_0"), with no bound variables.
 */
public class FragmentLectureCatalogueBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, 1 to 4, with slot 0 kept for the root, so 5
        // entries are requested below.
        sViewsWithIds.put(R.id.expandablelistview, 1);
        sViewsWithIds.put(R.id.rela_no_data, 2);
        sViewsWithIds.put(R.id.view_ll, 3);
        sViewsWithIds.put(R.id.view_botton, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ExpandableListView expandablelistview;
    @NonNull
    public final RelativeLayout relaNoData;
    @NonNull
    public final View viewBotton;
    @NonNull
    public final LinearLayout viewLl;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentLectureCatalogueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.expandablelistview = (ExpandableListView) bindings[1];
        this.relaNoData = (RelativeLayout) bindings[2];
        // view_botton, at slot 4, is cast only to View, so callers get no more specific type for
        // it.
        this.viewBotton = (View) bindings[4];
        this.viewLl = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings reports true.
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
        // No observed fields exist, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
