/*
 * Binds the base screen layout to typed view fields: fourteen id-mapped views plus the root.
 * Construction maps the tree once through mapBindings into a 15-slot array and casts each slot,
 * and the fields stay fixed for the binding's life. No variables or observed fields exist, so the
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears mDirtyFlags.
 * Callers get an instance from an inflate overload, or from bind on a view that still carries this
 * layout's tag.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alririo.induction.R;

public class ActivityBaseBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of these puts, 1 to 14. For example, R.id.container is put
        // at 10, so bindings[10] becomes the container field. Slot 0 is the root, which gives the
        // array length of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.base_title, 2);
        sViewsWithIds.put(R.id.left_back_ll, 3);
        sViewsWithIds.put(R.id.left_back_arrow, 4);
        sViewsWithIds.put(R.id.title_name, 5);
        sViewsWithIds.put(R.id.right_ll, 6);
        sViewsWithIds.put(R.id.right_img, 7);
        sViewsWithIds.put(R.id.right_text, 8);
        sViewsWithIds.put(R.id.tv_other, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.ll_error_refresh, 11);
        sViewsWithIds.put(R.id.img_err, 12);
        sViewsWithIds.put(R.id.ll_progress_bar, 13);
        sViewsWithIds.put(R.id.img_progress, 14);
    }
    /**
     * Any nonzero value means a rebind is pending. Starting at -1 makes a fresh binding report
     * pending until executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout baseTitle;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imgErr;
    @NonNull
    public final ImageView imgProgress;
    @NonNull
    public final ImageView leftBackArrow;
    @NonNull
    public final LinearLayout leftBackLl;
    @NonNull
    public final LinearLayout llErrorRefresh;
    @NonNull
    public final LinearLayout llProgressBar;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final ImageView rightImg;
    @NonNull
    public final LinearLayout rightLl;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final FrameLayout rlRootRoot;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView tvOther;

    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every cast below must match the widget the layout places under that id, or construction
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.baseTitle = (RelativeLayout) bindings[2];
        this.container = (RelativeLayout) bindings[10];
        this.imgErr = (ImageView) bindings[12];
        this.imgProgress = (ImageView) bindings[14];
        this.leftBackArrow = (ImageView) bindings[4];
        this.leftBackLl = (LinearLayout) bindings[3];
        this.llErrorRefresh = (LinearLayout) bindings[11];
        this.llProgressBar = (LinearLayout) bindings[13];
        this.llRoot = (LinearLayout) bindings[1];
        this.rightImg = (ImageView) bindings[7];
        this.rightLl = (LinearLayout) bindings[6];
        this.rightText = (TextView) bindings[8];
        // Slot 0 is the root itself. Unlike the other binding classes, here it is a public field.
        this.rlRootRoot = (FrameLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind compares against.
        this.rlRootRoot.setTag(null);
        this.titleName = (TextView) bindings[5];
        this.tvOther = (TextView) bindings[9];
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so the first pass runs executeBindings,
        // which clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is written under the lock, and requestRebind is called after the lock is
        // released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change. The 0 passed to super registers no observed fields, so
        // this path never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent, so layout parameters resolve against it.
        // The view is attached only when attachToRoot is true.
        return (ActivityBaseBinding)DataBindingUtil.<ActivityBaseBinding>inflate(inflater, R.layout.activity_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_base, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged as this layout's root, including a root
        // that was already bound, because its tag was cleared.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
