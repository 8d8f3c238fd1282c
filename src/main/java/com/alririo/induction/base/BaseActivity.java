/*
 * Wraps each subclass's data-bound layout inside a shared base layout that supplies a title bar, a
 * loading indicator and an error view with retry. setContentView must run before any title or
 * state method, because all of them use the bindings and views it assigns. After that,
 * showLoading, showContentView and showError switch which of the three areas is visible. The retry
 * view calls showLoading and then onRefresh. Rx subscriptions added through addSubscription are
 * cleared on destroy, and a global cleanup on MbaDataInfo runs as well.
 */
package com.alririo.induction.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.databinding.ActivityBaseBinding;
import com.alririo.induction.utils.PerfectClickListener;
import com.alririo.induction.view.statusbar.StatusBarUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity {

    private LinearLayout llProgressBar;
    private View refresh;

    /**
     * Binding of the subclass layout; it stays null until setContentView runs.
     */
    protected SV bindingView;
    /**
     * Frame animation taken from img_progress; setContentView and showLoading start it, and
     * showContentView and showError stop it.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Created lazily by the first addSubscription, so it stays null if nothing is added; onDestroy
     * and removeSubscription both check for that.
     */
    private CompositeSubscription mCompositeSubscription;
    private ActivityBaseBinding mBaseBinding;

    /**
     * Unchecked cast to whatever type the caller assigns; a wrong type fails with
     * ClassCastException at the call site, and an unknown id returns null.
     */
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {


        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // The child layout is inflated without a parent, so it has no RelativeLayout params of its
        // own; MATCH_PARENT makes it fill the container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        RelativeLayout rl = mBaseBinding.getRoot().findViewById(R.id.container);
        rl.addView(bindingView.getRoot());
        getWindow().setContentView(mBaseBinding.getRoot());

        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);

        // These lookups go through findViewById on the window, so they only find views once the
        // window content is set on the line above.
        llProgressBar = (LinearLayout) getView(R.id.ll_progress_bar);
        refresh = getView(R.id.ll_error_refresh);
        // The cast assumes img_progress holds an AnimationDrawable; any other drawable throws
        // ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) ((ImageView) getView(R.id.img_progress)).getDrawable();
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        // Retry first switches to the loading state and then hands control to the subclass through
        // onRefresh.
        refresh.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLoading();
                onRefresh();
            }
        });
        // Content starts hidden and only appears once a subclass calls showContentView.
        bindingView.getRoot().setVisibility(View.GONE);
    }

    public void setLeftArrowIsShow(boolean isShow) {
        mBaseBinding.leftBackArrow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {

        mBaseBinding.titleName.setText(title);

    }


    public void setTitleShow(boolean isShow) {

        mBaseBinding.baseTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void setTvOther(boolean isShow) {

        mBaseBinding.tvOther.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTvOtherText(String text) {

        mBaseBinding.tvOther.setText(text);
    }

    public void setTvOtherOnClickListener(View.OnClickListener onClickListener){

        mBaseBinding.tvOther.setOnClickListener(onClickListener);


    }


    @Override
    public void setTitleColor(int textColor) {
        mBaseBinding.titleName.setTextColor(textColor);
    }

    public void setTitleBackgroundColor(int backgroundColor) {
        mBaseBinding.baseTitle.setBackgroundColor(backgroundColor);
    }



    /**
     * No-argument forms of setTitleShow(boolean) for showing or hiding the title bar.
     */
    public void setTitleShow() {
        mBaseBinding.baseTitle.setVisibility(View.VISIBLE);
    }

    public void setTitleHide() {
        mBaseBinding.baseTitle.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the title bar's space in the layout, unlike the GONE used by setTitleHide.
     */
    public void setTitleHideHavePosition(){mBaseBinding.baseTitle.setVisibility(View.INVISIBLE);}

    /**
     * Also reveals the shared right container, so the image and the text from setBarRightText can
     * be visible together.
     */
    public void setBarRightImg(int rId) {

        mBaseBinding.rightLl.setVisibility(View.VISIBLE);
        mBaseBinding.rightImg.setVisibility(View.VISIBLE);
        mBaseBinding.rightImg.setImageResource(rId);
    }

    public void setBarRightText(CharSequence text) {
        mBaseBinding.rightLl.setVisibility(View.VISIBLE);
        mBaseBinding.rightText.setVisibility(View.VISIBLE);

        mBaseBinding.rightText.setText(text);
    }


    /**
     * Only the right text gets this listener; the image set by setBarRightImg gets none here.
     */
    public void setBarRightTextClickListen(View.OnClickListener ocl) {
        mBaseBinding.rightText.setOnClickListener(ocl);
    }

    public void setBack(View.OnClickListener clickListener){

        mBaseBinding.leftBackLl.setOnClickListener(clickListener);
    }



    /**
     * Each state method sets a view only when its visibility differs; together the three keep just
     * one of loading, error or content showing.
     */
    protected void showLoading() {
        if (llProgressBar.getVisibility() != View.VISIBLE) {
            llProgressBar.setVisibility(View.VISIBLE);
        }
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        if (bindingView.getRoot().getVisibility() != View.GONE) {
            bindingView.getRoot().setVisibility(View.GONE);
        }
        if (refresh.getVisibility() != View.GONE) {
            refresh.setVisibility(View.GONE);
        }
    }



    protected void showContentView() {
        if (llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        if (refresh.getVisibility() != View.GONE) {
            refresh.setVisibility(View.GONE);
        }
        if (bindingView.getRoot().getVisibility() != View.VISIBLE) {
            bindingView.getRoot().setVisibility(View.VISIBLE);
        }
    }



    protected void showError() {
        if (llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        if (refresh.getVisibility() != View.VISIBLE) {
            refresh.setVisibility(View.VISIBLE);
        }
        if (bindingView.getRoot().getVisibility() != View.GONE) {
            bindingView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook run after the retry click; override it to reload data.
     */
    protected void onRefresh() {
    }

    /**
     * Each subscription added here is unsubscribed when the activity is destroyed or
     * removeSubscription is called.
     */
    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * clear() unsubscribes and empties this activity's composite, but the composite can still
     * accept new subscriptions.
     */
    public void onDestroy() {
        super.onDestroy();
        //移除该activity的订阅
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }

        //清理全局的所有订阅
        MbaDataInfo.get_mbaDataInfo().removeAllCompositeSubscription();
    }

    /**
     * Clears only this activity's subscriptions, not the global ones, and later adds still work.
     */
    public void removeSubscription() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

}
