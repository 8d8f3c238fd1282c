/*
 * Wraps one inflated recommendation-item layout and exposes a checked text view and a text view as
 * typed fields. The root linear layout is held privately. A static table assigns the two child ids
 * to slots 1 and 2, and the constructor casts those slots and the root from the array returned by
 * mapBindings. The constructor then clears the root tag, attaches the binding and requests a
 * rebind. Nothing is bound to variables, so the dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings is the only state.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alririo.induction.R;

public class ItemEverydayRecommendSecondBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two ids go to slots 1 and 2. Slot 0 is the root, giving the size of 3 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ctv_name, 1);
        sViewsWithIds.put(R.id.answer, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView answer;
    @android.support.annotation.NonNull
    public final android.widget.CheckedTextView ctvName;
    /**
     * The root view from slot 0. It is private, so callers reach it through getRoot.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Set to -1 at first, overwritten with 1 by the constructor's invalidateAll, and reset to 0 by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemEverydayRecommendSecondBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.answer = (android.widget.TextView) bindings[2];
        // Throws ClassCastException if the view at R.id.ctv_name is not a CheckedTextView.
        this.ctvName = (android.widget.CheckedTextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root's tag cleared, calling bind again on the same view throws.
        this.mboundView0.setTag(null);
        // Associates this binding with the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the lock, while the rebind request is made after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever the flag is nonzero, as it is right after construction.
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
     * Every id is accepted and reported as set, but nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so this never signals a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Atomically takes and zeroes the flags. No view is touched afterwards.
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
    public static ItemEverydayRecommendSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEverydayRecommendSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemEverydayRecommendSecondBinding)android.databinding.DataBindingUtil.<ItemEverydayRecommendSecondBinding>inflate(inflater, com.alririo.induction.R.layout.item_everyday_recommend_second, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEverydayRecommendSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent with attach set to false, then routes the view through bind, so a wrongly
     * tagged view throws.
     */
    @NonNull
    public static ItemEverydayRecommendSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alririo.induction.R.layout.item_everyday_recommend_second, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEverydayRecommendSecondBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag differs from this exact string, a null tag included, by throwing
     * a RuntimeException that quotes the tag.
     */
    @NonNull
    public static ItemEverydayRecommendSecondBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_everyday_recommend_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEverydayRecommendSecondBinding(bindingComponent, view);
    }
}
