/*
 * Shows one list of the signed-in user's courses, fetched by a type code stored in its arguments.
 * Type 0 uses the cost endpoint, 1 uses the free endpoint, and any other value uses the overdue
 * endpoint. onActivityCreated builds the recycler view and an empty adapter, marks the fragment
 * ready, and calls loadData, which fires the request only when the base class visibility flag is
 * also set. Each request runs on the IO scheduler and delivers on the main thread. A success
 * either refills the shared adapter or shows the no-data panel. A 601 failure clears the login
 * flag and opens LoginActivity.
 */
package com.alririo.induction.ui.person;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.example.http.rx.BaseObserverHttp;
import com.example.xrecyclerview.XRecyclerView;
import com.alririo.induction.LBean.MyCourseBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.MyCourseAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.MBAIndex.MBAMainIndexPageBean;
import com.alririo.induction.databinding.FooterItemStudyEnglishBinding;
import com.alririo.induction.databinding.FragmentMyOrderBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderFragment extends BaseFragment<FragmentMyOrderBinding> {
    /**
     * Created once by setAdapter and then reused. The three success handlers clear and refill it,
     * so it must exist before any response arrives.
     */
    private MyCourseAdapter adapter;
    private List<MBAMainIndexPageBean.CourseListBean> mLists;
    /**
     * Set once the views and adapter are ready. loadData requires it, so no request runs before
     * the list exists.
     */
    private boolean isPrePair = false;
    private View mFooterView;
    private FooterItemStudyEnglishBinding mFooterBinding;
    /**
     * Empty list used to seed the adapter before the first response arrives.
     */
    List<MyCourseBean.CourseListBean> listBeans = new ArrayList<MyCourseBean.CourseListBean>();


    @Override
    protected void loadData() {
        // Both flags are cleared before the request is sent, so later calls do nothing until both
        // are set true again. The visibility flag comes from the base class.
        if (isPrePair && mIsVisible) {
            mIsVisible = false;
            isPrePair = false;
            // Example: a fragment built with type 4 matches neither 0 nor 1, so it falls through
            // to loadURLDataOverDue.
            if (getArguments().getInt("type") == 0) {
                loadURLDataCost();
            } else if (getArguments().getInt("type") == 1) {
                loadURLDataFree();
            } else {
                loadURLDataOverDue();
            }
        }
    }

    public void loadURLDataCost() {
        // The uuid held in MbaDataInfo identifies whose courses are fetched.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getClassroomInfoListByCost
                (MbaDataInfo.get_mbaDataInfo().getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<MyCourseBean>(getActivity(), true) {
                    @Override
                    public void onSuccess(MyCourseBean resp) {
                        // A null response or a null list leaves the views as they were, and only
                        // showContentView still runs.
                        if (resp != null && resp.getCourseList() != null) {
                            // An empty list shows the no-data panel and hides the list. A
                            // non-empty list replaces the adapter contents in full, so results are
                            // never appended to an earlier load.
                            if (resp.getCourseList().size() == 0) {
                                bindingView.relaNoData.setVisibility(View.VISIBLE);
                                bindingView.xrvEnglish.setVisibility(View.GONE);
                            } else {
                                bindingView.xrvEnglish.setVisibility(View.VISIBLE);
                                bindingView.relaNoData.setVisibility(View.GONE);
                                adapter.clear();
                                adapter.addAll(resp.getCourseList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Code 601 is treated as an ended login: the stored login flag is cleared
                        // and the login screen is started. Any other code gets only the base
                        // handling.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                        // Runs for every failure, so the loading state does not stay on screen.
                        showContentView();
                    }
                }));
    }

    //我的免费课程
    public void loadURLDataFree() {
        // Same flow as loadURLDataCost, but against the free-course endpoint.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getClassroomInfoListByIdFree(MbaDataInfo.get_mbaDataInfo().getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<MyCourseBean>(getActivity(), true) {
                    @Override
                    public void onSuccess(MyCourseBean resp) {
                        if (resp != null && resp.getCourseList() != null) {
                            if (resp.getCourseList().size() == 0) {
                                bindingView.relaNoData.setVisibility(View.VISIBLE);
                                bindingView.xrvEnglish.setVisibility(View.GONE);
                            } else {
                                bindingView.xrvEnglish.setVisibility(View.VISIBLE);
                                bindingView.relaNoData.setVisibility(View.GONE);
                                adapter.clear();
                                adapter.addAll(resp.getCourseList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                        showContentView();
                    }
                }));
    }

    public void loadURLDataOverDue() {
        // Same flow again, against the overdue endpoint. It is reached for any type other than 0
        // and 1.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getClassroomInfoListByIdOverdue(MbaDataInfo.get_mbaDataInfo().getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<MyCourseBean>(getActivity(), true) {
                    @Override
                    public void onSuccess(MyCourseBean resp) {
                        if (resp != null && resp.getCourseList() != null) {
                            if (resp.getCourseList().size() == 0) {
                                bindingView.relaNoData.setVisibility(View.VISIBLE);
                                bindingView.xrvEnglish.setVisibility(View.GONE);
                            } else {
                                bindingView.xrvEnglish.setVisibility(View.VISIBLE);
                                bindingView.relaNoData.setVisibility(View.GONE);
                                adapter.clear();
                                adapter.addAll(resp.getCourseList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                        showContentView();
                    }
                }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The recycler view and adapter must exist before loadData runs,
        // because a response handler calls adapter.clear() and needs a non-null adapter.
        showLoading();
        initRecyclerView();//初始化recyclerview
        isPrePair = true;
        setAdapter(listBeans);
        loadData();
    }

    /**
     * Stores the type under "type" in the arguments bundle, where loadData reads it. The framework
     * keeps these arguments when the fragment is recreated.
     */
    public static MyOrderFragment getAttendLectureEnglishHistoryFragment(int extra) {
        MyOrderFragment englishFragment = new MyOrderFragment();
        Bundle data = new Bundle();
        data.putInt("type", extra);
        englishFragment.setArguments(data);
        return englishFragment;
    }

    private void initRecyclerView() {
        // The footer binding is inflated only on the first call, even if this method runs again.
        if (mFooterView == null) {
            mFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.footer_item_study_english, null, false);
            mFooterView = mFooterBinding.getRoot();
        }
        addXRecyleViewAddMore();
        bindingView.xrvEnglish.setNestedScrollingEnabled(false);
        bindingView.xrvEnglish.setHasFixedSize(false);
        bindingView.xrvEnglish.setItemAnimator(new DefaultItemAnimator());
    }

    private void addXRecyleViewAddMore() {
        // Pull-to-refresh and load-more only end the indicator. Neither of them issues a new
        // request.
        bindingView.xrvEnglish.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                Log.e("刷新开始onRefresh", "onRefresh");
                bindingView.xrvEnglish.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Log.e("上拉加载", "上拉加载");
                bindingView.xrvEnglish.refreshComplete();
            }
        });
    }

    /**
     * Reuses the existing adapter by clearing it rather than creating a second one. The layout
     * manager and adapter are set again on each call.
     */
    private void setAdapter(List<MyCourseBean.CourseListBean> list) {
        if (adapter == null) {
            adapter = new MyCourseAdapter(getActivity());
        } else {
            adapter.clear();
        }
        adapter.addAll(list);
        bindingView.xrvEnglish.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.xrvEnglish.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Ends any refresh indicator left running.
        bindingView.xrvEnglish.refreshComplete();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_my_order;
    }
}
