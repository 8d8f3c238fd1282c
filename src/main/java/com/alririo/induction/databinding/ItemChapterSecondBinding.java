/*
 * Wraps one inflated chapter-item layout and gives typed, final references to its root and 18
 * identified child views. The static id table assigns each child a slot in the array that
 * mapBindings fills, and the constructor casts each slot into its field, so the table, the slot
 * and the field must agree. After construction the root's layout tag is cleared, the binding is
 * attached to the root and a rebind is requested. The dirty flag is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings, and no variables or observable fields
 * feed the views.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alririo.induction.R;

public class ItemChapterSecondBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view's resource id to its slot in the bindings array. Slot 0 is absent
     * because it holds the root, so slots 1 to 18 plus the root give the 19 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers here are the indices the constructor reads. For example, R.id.tv_score goes
        // to 17, so tvScore is cast from bindings[17]. Renumbering only one side would cast the
        // wrong view or fail with ClassCastException.
        sViewsWithIds.put(R.id.ll_imagedown, 1);
        sViewsWithIds.put(R.id.ll_down, 2);
        sViewsWithIds.put(R.id.image_down, 3);
        sViewsWithIds.put(R.id.image_down_percent, 4);
        sViewsWithIds.put(R.id.ll_buy, 5);
        sViewsWithIds.put(R.id.pie_chart, 6);
        sViewsWithIds.put(R.id.tv_has_learn, 7);
        sViewsWithIds.put(R.id.ll_finish, 8);
        sViewsWithIds.put(R.id.image_finish, 9);
        sViewsWithIds.put(R.id.tv_finish, 10);
        sViewsWithIds.put(R.id.ll_no_play, 11);
        sViewsWithIds.put(R.id.image_no_play, 12);
        sViewsWithIds.put(R.id.tv_no_play, 13);
        sViewsWithIds.put(R.id.ll_content, 14);
        sViewsWithIds.put(R.id.tv_chapter_name, 15);
        sViewsWithIds.put(R.id.tv_chapter_time, 16);
        sViewsWithIds.put(R.id.tv_score, 17);
        sViewsWithIds.put(R.id.view, 18);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageDown;
    @android.support.annotation.NonNull
    public final android.widget.TextView imageDownPercent;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageFinish;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageNoPlay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llBuy;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llContent;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llDown;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llFinish;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llImagedown;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llNoPlay;
    /**
     * The root view itself, read from slot 0. It is the only field that has no entry in
     * sViewsWithIds.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llSub;
    /**
     * An app-specific view class. The cast in the constructor throws ClassCastException if the
     * view at R.id.pie_chart is of another type.
     */
    @android.support.annotation.NonNull
    public final com.alririo.induction.utils.PieChartView pieChart;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvChapterName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvChapterTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvFinish;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvHasLearn;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNoPlay;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvScore;
    @android.support.annotation.NonNull
    public final android.view.View view;

    /**
     * Pending-rebind bits. The -1 start value (all bits set) is replaced with 1 by invalidateAll
     * at the end of the constructor, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * Passing 0 to super registers no observable fields, which matches onFieldChange always
     * returning false.
     */
    public ItemChapterSecondBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.imageDown = (android.widget.ImageView) bindings[3];
        this.imageDownPercent = (android.widget.TextView) bindings[4];
        this.imageFinish = (android.widget.ImageView) bindings[9];
        this.imageNoPlay = (android.widget.ImageView) bindings[12];
        this.llBuy = (android.widget.LinearLayout) bindings[5];
        this.llContent = (android.widget.LinearLayout) bindings[14];
        this.llDown = (android.widget.LinearLayout) bindings[2];
        this.llFinish = (android.widget.LinearLayout) bindings[8];
        this.llImagedown = (android.widget.LinearLayout) bindings[1];
        this.llNoPlay = (android.widget.LinearLayout) bindings[11];
        this.llSub = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it. From then on, bind on this same
        // view throws, because its tag no longer equals the expected string.
        this.llSub.setTag(null);
        this.pieChart = (com.alririo.induction.utils.PieChartView) bindings[6];
        this.tvChapterName = (android.widget.TextView) bindings[15];
        this.tvChapterTime = (android.widget.TextView) bindings[16];
        this.tvFinish = (android.widget.TextView) bindings[10];
        this.tvHasLearn = (android.widget.TextView) bindings[7];
        this.tvNoPlay = (android.widget.TextView) bindings[13];
        this.tvScore = (android.widget.TextView) bindings[17];
        this.view = (android.view.View) bindings[18];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until executeBindings has
        // run.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind outside it so a scheduled
     * executeBindings can take the lock itself.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. For example, it is true straight after construction, because the
     * flag is 1.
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
     * Accepts any id and value, stores nothing and always reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so a field change never reports a change or triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under one lock, so an invalidateAll running at the same time is
     * not lost. No view is written here, so each call only brings hasPendingBindings back to
     * false.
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
    public static ItemChapterSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation to DataBindingUtil with this layout's id. attachToRoot decides whether
     * the new view is added to root.
     */
    @NonNull
    public static ItemChapterSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemChapterSecondBinding)android.databinding.DataBindingUtil.<ItemChapterSecondBinding>inflate(inflater, com.alririo.induction.R.layout.item_chapter_second, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChapterSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the result through bind, so the
     * tag check applies.
     */
    @NonNull
    public static ItemChapterSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alririo.induction.R.layout.item_chapter_second, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChapterSecondBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that names the tag found when the view's tag is not exactly this
     * layout's string. This covers a null tag and a view whose tag was already cleared by an
     * earlier binding.
     */
    @NonNull
    public static ItemChapterSecondBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_chapter_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChapterSecondBinding(bindingComponent, view);
    }
}
