/*
 * Wraps one inflated course-center lecture item layout and exposes its relative-layout root and
 * nine children as typed final fields. The children are two layouts, three image views, a progress
 * bar and three text views. A static table places each child id in a slot of the array built by
 * mapBindings, and the constructor casts every slot into its field. The constructor then clears
 * the root tag, attaches the binding and requests a rebind. The dirty flag is the only state
 * shared by invalidateAll, hasPendingBindings and executeBindings, since no variables or
 * observable fields are bound.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alririo.induction.R;

public class ItemLectureCourseCenterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine child ids take slots 1 to 9. With the root in slot 0 that makes the 10 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.rela_nice, 2);
        sViewsWithIds.put(R.id.live_lecture_img, 3);
        sViewsWithIds.put(R.id.img_onclick, 4);
        sViewsWithIds.put(R.id.img_living, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_teacher, 7);
        // For example, progressbar2 is slot 8, and the constructor casts bindings[8] to
        // ProgressBar. A different view type at this id throws ClassCastException.
        sViewsWithIds.put(R.id.progressbar2, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgLiving;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgOnclick;
    @android.support.annotation.NonNull
    public final android.widget.ImageView liveLectureImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ll;
    /**
     * The root view from slot 0, which is the only field missing from the id table.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llRoot;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar progressbar2;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relaNice;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvProgress;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTeacher;

    /**
     * Starts at -1, becomes 1 through the constructor's invalidateAll and returns to 0 in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemLectureCourseCenterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable fields are registered, matching the onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgLiving = (android.widget.ImageView) bindings[5];
        this.imgOnclick = (android.widget.ImageView) bindings[4];
        this.liveLectureImg = (android.widget.ImageView) bindings[3];
        this.ll = (android.widget.LinearLayout) bindings[1];
        this.llRoot = (android.widget.RelativeLayout) bindings[0];
        // After the root tag is cleared, binding this view again through bind throws.
        this.llRoot.setTag(null);
        this.progressbar2 = (android.widget.ProgressBar) bindings[8];
        this.relaNice = (android.widget.RelativeLayout) bindings[2];
        this.tvContent = (android.widget.TextView) bindings[6];
        this.tvProgress = (android.widget.TextView) bindings[9];
        this.tvTeacher = (android.widget.TextView) bindings[7];
        // Keeps this binding on the root view so it can be looked up later.
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings returns true until the rebind runs.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock and calls requestRebind after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever the flag is nonzero, as it is just after construction.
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
     * Reports success for any id while keeping none of the values.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Never signals a change, since nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags atomically. This only resets the pending state, because no view
     * is updated.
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
    public static ItemLectureCourseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil with this layout's id. attachToRoot controls whether
     * the view joins root.
     */
    @NonNull
    public static ItemLectureCourseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemLectureCourseCenterBinding)android.databinding.DataBindingUtil.<ItemLectureCourseCenterBinding>inflate(inflater, com.alririo.induction.R.layout.item_lecture_course_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLectureCourseCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached and with no parent, then runs the view through bind so the tag is
     * verified.
     */
    @NonNull
    public static ItemLectureCourseCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alririo.induction.R.layout.item_lecture_course_center, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLectureCourseCenterBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag found when the tag is anything other than this
     * exact string, null included, for example on a view already bound once.
     */
    @NonNull
    public static ItemLectureCourseCenterBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_lecture_course_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLectureCourseCenterBinding(bindingComponent, view);
    }
}
