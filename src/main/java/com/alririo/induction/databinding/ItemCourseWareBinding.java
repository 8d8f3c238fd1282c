/*
 * Wraps one inflated course-ware item layout and exposes its root and four children, three image
 * views and a text view, as typed final fields. A static table gives each child id a slot in the
 * mapBindings array, and the constructor casts each slot into its field. The constructor then
 * clears the root tag, attaches the binding and marks it dirty. No variables or observable fields
 * exist, so executeBindings only resets the dirty flag that invalidateAll and hasPendingBindings
 * share.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alririo.induction.R;

public class ItemCourseWareBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four child ids in slots 1 to 4. With the root in slot 0 this gives the count of 5 used by
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.word, 1);
        sViewsWithIds.put(R.id.ppt, 2);
        sViewsWithIds.put(R.id.pdf, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout line;
    @android.support.annotation.NonNull
    public final android.widget.ImageView pdf;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ppt;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.ImageView word;

    /**
     * Starts at -1 and becomes 1 in invalidateAll at the end of the constructor. executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public ItemCourseWareBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Registers no observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The root view sits in slot 0 and is not listed in sViewsWithIds.
        this.line = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag means a second call to bind on this view fails the tag check.
        this.line.setTag(null);
        this.pdf = (android.widget.ImageView) bindings[3];
        this.ppt = (android.widget.ImageView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[4];
        this.word = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        // Makes hasPendingBindings true until a rebind has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, for example the value 1 left by invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and reports success for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCourseWareBinding)android.databinding.DataBindingUtil.<ItemCourseWareBinding>inflate(inflater, com.alririo.induction.R.layout.item_course_ware, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached and without a parent, then goes through bind for the tag check.
     */
    @NonNull
    public static ItemCourseWareBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alririo.induction.R.layout.item_course_ware, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCourseWareBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any tag other than this exact string, null included, ends in a RuntimeException that shows
     * the tag found.
     */
    @NonNull
    public static ItemCourseWareBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_course_ware_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseWareBinding(bindingComponent, view);
    }
}
