/*
 * Base fragment that delays a one-time data load until its view exists and it is visible to the
 * user, and manages a loading dialog that can be replaced or closed. The flags isViewCreated,
 * isViewVisible and isDataLoadStarted are shared by onViewCreated, onActivityCreated and
 * setUserVisibleHint. All three funnel into prepareFetchData, which calls initDataVisibleFirstTime
 * at most once. addWaiting builds a fresh LoadingDialog and registers a WaitingCloser that
 * cancelWaiting and onDestroy use. It also looks up the title bar container by id after the
 * activity is created, and hands new fragments to a host BaseActivity.
 */
package com.pingan.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pingan.base.util.PageHelper;
import com.pingan.common.core.R;
import com.pingan.common.core.base.BaseView;
import com.pingan.common.core.bean.ResponseBean;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.net.RequestError;

import widget.loading.dialog.view.LoadingDialog;

public class BaseFragment extends PublicBaseFragment implements FragmentView, BaseView {

	private String mStrLoading;
	/**
	 * Closer registered by the latest addWaiting call; each new call replaces it, and
	 * cancelWaiting invokes it.
	 */
	private WaitingCloser myCloseChrysanthemum;
	public LinearLayout linearLayout_titlebar;

	/**
	 * Converts dp to pixels with the application's display density, adding 0.5 so the truncating
	 * int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public static int dip2px(float dpValue) {
		DisplayMetrics displayMetrics = PinganBaseApplication.getAppInstance().getResources().getDisplayMetrics();
		final float scale = displayMetrics.density;
		return (int) (dpValue * scale + 0.5f);
	}

	private boolean isViewCreated = false; // 是否view已经初始化完成。 preload时会在view没创建好的时候走setUserVisibleHint，所以这里必须先判断view是否已创建
	private boolean isViewVisible = false; // 是否对用户可见
	/**
	 * Set once initDataVisibleFirstTime has run and never reset here, so later visibility changes
	 * do not reload.
	 */
	private boolean isDataLoadStarted = false; // 是否已经开始取数据

	/**
	 * Called from both onActivityCreated and setUserVisibleHint, so whichever arrives last with
	 * all conditions true triggers the load; the flag is set after the call.
	 */
	private void prepareFetchData() {
		if (isViewCreated && isViewVisible && !isDataLoadStarted) {
			initDataVisibleFirstTime();
			isDataLoadStarted = true;
		}
	}

	/** 把Fragment对象的本身当做View.OnClickListener，设置该View对象所有依赖子View的点击事件。 */
	public void addClickListener2thisObj(View subViewTree, int... viewResoutceids) {
		// A null varargs array is ignored; ids missing from the subtree, or a fragment that is not
		// an OnClickListener, are skipped silently.
		if (viewResoutceids != null) {
			for (int viewRid : viewResoutceids) {
				View view = subViewTree.findViewById(viewRid);
				if (view != null && this instanceof View.OnClickListener) {
					view.setOnClickListener((View.OnClickListener) this);
				}
			}
		}
	}

	public void addWaiting() {
		if (checkActivityIsDestroy())
			return;
		// Uses the text read in onCreate; called before onCreate the text is null, and addWaiting
		// then hides the message row because TextUtils.isEmpty(null) is true.
		addWaiting(mStrLoading);
	}

	public void cancelWaiting() {
		// The registered closer is invoked only while the dialog is still showing.
		if (myCloseChrysanthemum != null && showChrysanthemum.isShowing()) {
			myCloseChrysanthemum.close();
		}
	}

	public boolean checkActivityIsDestroy() {
		return (getActivity() == null || getActivity().isFinishing());
	}

	/**
	 * Returns null when the host is not a BaseActivity; startFragment then does nothing.
	 */
	public BaseActivity getBaseActivity() {
		if (getActivity() instanceof BaseActivity) {
			return (BaseActivity) getActivity();
		}
		return null;
	}

	@Override
	public void hideTitleBar() {
		if (linearLayout_titlebar != null) {
			linearLayout_titlebar.setVisibility(View.GONE);
		}
	}

	protected boolean isActivityAlive() {
		return getActivity() != null && !getActivity().isFinishing();
	}

	public boolean isWaiting() {
		return showChrysanthemum != null && showChrysanthemum.isShowing();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the case where setUserVisibleHint(true) arrived before the view existed;
		// onViewCreated has already set isViewCreated by this point in the fragment lifecycle.
		prepareFetchData();
		if (getView() != null) {
			// The title bar is found by id in this fragment's own view; if the layout lacks it the
			// field stays null and hideTitleBar becomes a no-op.
			linearLayout_titlebar = (LinearLayout) getView().findViewById(R.id.zn_sdk_titlebar);
			if (linearLayout_titlebar == null)
				return;
			TitleBarHelper.init(linearLayout_titlebar);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per fragment instance; the no-argument addWaiting uses it as its default
		// message.
		mStrLoading = getString(R.string.zn_sdk_tv_loading);
		ZNLog.i("---name.fragment=", "" + getClass().getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still shown so it does not outlive the fragment.
		cancelWaiting();
	}

	@Override
	public void onDestroyView() {
		// Nav views are released before the references are cleared and before super runs.
		PageHelper.releaseView(mLeftNav);
		PageHelper.releaseView(mRightNav);
		PageHelper.releaseView(mRightNav2);
		mTitleView = null;
		mLeftNav = null;
		mRightNav = null;
		mRightNav2 = null;
		mSearchEdit = null;
		wmButton = null;
		super.onDestroyView();
	}

	public void onEvent() {
	}

	public void onEventAsync() {
	}

	public void onEventBackground() {
	}

	public void onEventMainThread() {
	}

	public void onFail(int method_id, RequestError exception) {
	}

	public void onSuccess(ResponseBean target) {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only records the flag; the load itself waits for onActivityCreated or the next
		// visibility hint.
		isViewCreated = true;
	}

	public void refreshData() {
	}

	public void registerCloseShowingWaite(WaitingCloser waiteCloseTask) {
		this.myCloseChrysanthemum = waiteCloseTask;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each hint overwrites the flag, but a true value only triggers a load while
		// isDataLoadStarted is still false.
		isViewVisible = isVisibleToUser;
		prepareFetchData();
	}

	public void showToastMsg(int resid) {
		ToastN.show(getActivity(), resid, Toast.LENGTH_SHORT);
	}

	public void startFlip() {
	}

	/** 启动新的fragment */
	public void startFragment(BaseFragment fragment) {
		if (getBaseActivity() == null)
			return;
		getBaseActivity().PushFragmentToDetails(fragment);
	}

	public void stopFlip() {
	}

	public void showToastMsg(String msg) {
		ToastN.show(getActivity(), msg, Toast.LENGTH_SHORT);
	}

	public void addWaiting(String msg) {
		if (checkActivityIsDestroy())
			return;
		// Dismisses any dialog already showing so only one is ever on screen before a new one is
		// created.
		if (showChrysanthemum != null && showChrysanthemum.isShowing()) {
			showChrysanthemum.dismiss();
		}
		showChrysanthemum = new LoadingDialog(getActivity());
		WaitingCloseTask zxWaiteCloseTask = new WaitingCloseTask(this);
		showChrysanthemum.show(); // 管理loading的显示逻辑
		if (showChrysanthemum.getMessageView() != null)
			showChrysanthemum.getMessageView().setText(msg);
		// A null or empty message hides the text line and shows the spinner alone.
		if (TextUtils.isEmpty(msg))
			showChrysanthemum.hideMessage();
		// Registered after showing, which replaces the closer of any earlier dialog.
		registerCloseShowingWaite(zxWaiteCloseTask);
	}

	public void updateSkin() {
	}

	/** 第一次执行fragment(setUserVisibleHint中判断fragment可见，且是第一次，就执行数据初始化) */
	public void initDataVisibleFirstTime() {
	}

	/**
	 * Callback that cancelWaiting uses to close the current loading dialog.
	 */
	public interface WaitingCloser {
		public void close();
	}

}
