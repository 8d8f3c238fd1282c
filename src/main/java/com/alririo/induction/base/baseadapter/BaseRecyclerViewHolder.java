/*
 * A RecyclerView holder that inflates its item layout through data binding and keeps the binding
 * so subclasses can fill it for each item of type T.
 */
package com.alririo.induction.base.baseadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public D binding;

    public BaseRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false).getRoot());
        // super() has to come first, so the binding just inflated is read back from the root view
        // rather than kept in a local.
        binding = DataBindingUtil.getBinding(itemView);
    }

    /**
     * Package-private entry that forwards to the subclass hook.
     */
    void onBaseBindViewHolder(T t, int position) {
        onBindViewHolder(t, position);
    }

    /**
     * 处理 view
     */
    public abstract void onBindViewHolder(T t, int position);
}
