/*
 * Binds the course-bag pay layout to typed view fields, one per id in sViewsWithIds plus a private
 * root. The constructor runs mapBindings over the inflated tree into a 14-slot array and casts
 * each slot into a final field. There are no variables or observed fields, so executeBindings
 * never changes a view; mDirtyFlags alone tracks whether a rebind is pending. The static inflate
 * overloads either delegate to DataBindingUtil.inflate or inflate without a parent and pass the
 * result to bind, which checks the root's layout tag before construction.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alririo.induction.R;

public class ActivityCoursebagPayBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids occupy slots 1 to 13, and slot 0 holds the root, so the array is 14 long. For
        // example, R.id.lecture_viewpager is put at 13, so bindings[13] is cast to ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_one, 1);
        sViewsWithIds.put(R.id.tvname1, 2);
        sViewsWithIds.put(R.id.tvname2, 3);
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.line_original_price, 5);
        sViewsWithIds.put(R.id.tvname422, 6);
        sViewsWithIds.put(R.id.price_view, 7);
        sViewsWithIds.put(R.id.part_two, 8);
        sViewsWithIds.put(R.id.tv_begin_time, 9);
        sViewsWithIds.put(R.id.tv_exam_time, 10);
        sViewsWithIds.put(R.id.tv_phone, 11);
        sViewsWithIds.put(R.id.lecture_tablayout, 12);
        sViewsWithIds.put(R.id.lecture_viewpager, 13);
    }
    /**
     * Initialised with all bits set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TabLayout lectureTablayout;
    @NonNull
    public final ViewPager lectureViewpager;
    @NonNull
    public final LinearLayout lineOriginalPrice;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout partOne;
    @NonNull
    public final LinearLayout partTwo;
    @NonNull
    public final View priceView;
    @NonNull
    public final TextView tvBeginTime;
    @NonNull
    public final TextView tvExamTime;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    public final TextView tvname1;
    @NonNull
    public final TextView tvname2;
    @NonNull
    public final TextView tvname422;

    public ActivityCoursebagPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.lectureTablayout = (TabLayout) bindings[12];
        this.lectureViewpager = (ViewPager) bindings[13];
        this.lineOriginalPrice = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root stays private, and clearing its plain tag means a later bind on the same view
        // fails its tag check.
        this.mboundView0.setTag(null);
        this.partOne = (LinearLayout) bindings[1];
        this.partTwo = (LinearLayout) bindings[8];
        // priceView is cast only to View, so whatever widget the layout puts under R.id.price_view
        // is accepted.
        this.priceView = (View) bindings[7];
        this.tvBeginTime = (TextView) bindings[9];
        this.tvExamTime = (TextView) bindings[10];
        this.tvPhone = (TextView) bindings[11];
        this.tvTeacher = (TextView) bindings[4];
        this.tvname1 = (TextView) bindings[2];
        this.tvname2 = (TextView) bindings[3];
        this.tvname422 = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; that pass only resets the flags.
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
            // Returns true between invalidateAll and the next executeBindings, and false after
            // that pass has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the object; nothing in the layout reads it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot in dirtyFlags is not read again, because no expression depends on it; only
        // the reset of mDirtyFlags has an effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCoursebagPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCoursebagPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCoursebagPayBinding)DataBindingUtil.<ActivityCoursebagPayBinding>inflate(inflater, R.layout.activity_coursebag_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCoursebagPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCoursebagPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent with no attach, so the root's layout_ attributes are not resolved
        // against a parent before bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_coursebag_pay, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCoursebagPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCoursebagPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking the "layout/activity_coursebag_pay_0" tag, or one whose tag is null,
        // stops here with a RuntimeException that names the tag found.
        if (!"layout/activity_coursebag_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCoursebagPayBinding(bindingComponent, view);
    }
}
