/*
 * Base fragment whose view is fragment_base holding the subclass layout beside a loading
 * indicator; the content starts hidden with the animation running. Subclasses switch between the
 * two with showLoading and showContentView, which both need onCreateView to have run first.
 * Subscriptions passed to addSubscription are collected and unsubscribed in onDestroy.
 */
package com.alririo.induction.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alririo.induction.R;
import com.alririo.induction.databinding.FragmentBaseBinding;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment: wraps the subclass layout (setContent) in fragment_base with a loading view, like
 * BaseActivity does for activities. mIsVisible follows the pager's visible hint, and becoming
 * visible calls loadData, so pages load when they are shown.
 */
public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {

    /**
     * Binding of the subclass layout from setContent; null until onCreateView runs.
     */
    protected SV bindingView;
    /**
     * Mirrors the last setUserVisibleHint value; it starts false even for a page outside a pager.
     */
    protected boolean mIsVisible = false;
    private FragmentBaseBinding mBaseBinding;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Created on the first addSubscription; it stays null in fragments that never add one, which
     * onDestroy checks for.
     */
    private CompositeSubscription mCompositeSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container with attachToParent false: the fragment manager attaches the
        // returned root itself, and container only supplies layout params.
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // Inflated with no parent, so the root gets no layout params from its XML; the next line
        // gives it MATCH_PARENT both ways.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), null, false);
        bindingView.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBaseBinding.container.addView(bindingView.getRoot());
        // The cast needs imgProgress's drawable in fragment_base to be an AnimationDrawable; it is
        // kept so showLoading and showContentView can start and stop it.
        mAnimationDrawable = (AnimationDrawable) mBaseBinding.imgProgress.getDrawable();
        mAnimationDrawable.start();
        // Content stays hidden until the subclass calls showContentView, so the loading view is
        // what shows first.
        bindingView.getRoot().setVisibility(View.GONE);
        return mBaseBinding.getRoot();
    }

    /**
     * A pager can call this before onCreateView, and calls it with true each time the page is
     * shown, so loadData may run more than once per fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * 显示时加载数据；子类自行判断视图是否已准备好。
     */
    protected void loadData() {
    }

    /**
     * Returns the layout resource of the subclass's content; it must be a data-binding layout so
     * DataBindingUtil.inflate yields a binding of type SV.
     */
    public abstract int setContent();

    /**
     * Needs onCreateView to have run, since it uses mBaseBinding, mAnimationDrawable and
     * bindingView; the animation restarts only if showContentView stopped it.
     */
    protected void showLoading() {
        mBaseBinding.llProgressBar.setVisibility(View.VISIBLE);
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        bindingView.getRoot().setVisibility(View.GONE);
    }

    protected void showContentView() {
        mBaseBinding.llProgressBar.setVisibility(View.GONE);
        mAnimationDrawable.stop();
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Lazily creates the composite, so fragments without subscriptions never allocate one.
     */
    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            // clear unsubscribes every held subscription but leaves the composite usable, unlike
            // unsubscribe, which would also cancel any later add at once.
            mCompositeSubscription.clear();
        }
    }
}
