/*
 * Wraps one inflated lecture-college item layout and exposes its relative-layout root, an inner
 * linear layout, an image view and four text views as typed final fields. A static table gives
 * each of the six child ids a slot, and the constructor casts each slot of the mapBindings result
 * into the matching field. Construction then clears the root tag, attaches the binding to the root
 * and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share only that dirty
 * flag, because no variables or observable fields drive the views.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alririo.induction.R;

public class ItemLectureCollegeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six child ids fill slots 1 to 6. Adding the root at slot 0 gives the 7 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example, R.id.ll is slot 1, so the field ll is cast from bindings[1]. The table and
        // the constructor must be changed together.
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.live_lecture_img, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.tv_person, 5);
        sViewsWithIds.put(R.id.tv_scan, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView liveLectureImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ll;
    /**
     * The root view, taken from slot 0 rather than from the id table.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llRoot;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPerson;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvScan;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTeacher;

    /**
     * Pending-rebind bits. They begin at -1, are set to 1 by the constructor's invalidateAll and
     * are cleared to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemLectureCollegeBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.liveLectureImg = (android.widget.ImageView) bindings[2];
        this.ll = (android.widget.LinearLayout) bindings[1];
        this.llRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped. A later bind on the same view then fails
        // the tag check.
        this.llRoot.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvPerson = (android.widget.TextView) bindings[5];
        this.tvScan = (android.widget.TextView) bindings[6];
        this.tvTeacher = (android.widget.TextView) bindings[4];
        // Links this binding to the root view so it can be retrieved from it.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings runs.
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
     * True for any nonzero flag, for instance the 1 set during construction.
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
     * Accepts every id and value without storing anything and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always reports no change, because no field is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step, so a concurrent invalidateAll is not lost. No
     * view is written.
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
    public static ItemLectureCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates this layout, and attachToRoot decides whether the result is added
     * to root.
     */
    @NonNull
    public static ItemLectureCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemLectureCollegeBinding)android.databinding.DataBindingUtil.<ItemLectureCollegeBinding>inflate(inflater, com.alririo.induction.R.layout.item_lecture_college, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLectureCollegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment and then applies bind's tag check.
     */
    @NonNull
    public static ItemLectureCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alririo.induction.R.layout.item_lecture_college, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLectureCollegeBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not exactly this string, including null, makes this throw a
     * RuntimeException that reports the tag.
     */
    @NonNull
    public static ItemLectureCollegeBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_lecture_college_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLectureCollegeBinding(bindingComponent, view);
    }
}
