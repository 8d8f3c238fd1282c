/*
 * Loads the home study tab with two chained requests. The first fetches the user's colleges, and
 * the second fetches the course list of the college at the saved college_index. The first response
 * picks the college and shows its name. The second replaces the adapter contents and shows the
 * content. Loading happens at most once per preparation and only while the fragment is visible. A
 * 601 failure in either request clears the login flag and opens the login screen.
 */
package com.alririo.induction.ui.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alririo.induction.LBean.HomeClassBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.CollegeAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.CollegeNewBean;
import com.alririo.induction.databinding.FragmentStudyBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.example.http.rx.BaseObserverHttp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页“学习”标签：当前学院（college_index）的课程包，点击进入课程包。
 */
public class StudyFragment extends BaseFragment<FragmentStudyBinding> {
    private CollegeAdapter adapter;
    /**
     * Set true in onActivityCreated and cleared by loadData, so only one college lookup runs per
     * preparation.
     */
    private boolean isPrepared = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CollegeAdapter(getActivity());
        bindingView.xrvStudy.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.xrvStudy.setAdapter(adapter);
        bindingView.xrvStudy.setPullRefreshEnabled(false);
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !mIsVisible) {
            return;
        }
        // Cleared before the request starts, so repeat calls do nothing whatever the outcome.
        isPrepared = false;
        // Final so the inner observer can pass it on to the second request.
        final String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().selectCollegeByUserId(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<List<CollegeNewBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<CollegeNewBean> colleges) {
                        // With no saved index, the first college is used.
                        int index = SPUtils.getInt("college_index", 0);
                        // Covers both an empty list and a stale index. With 2 colleges, an index
                        // of 2 or more shows the no-data view and skips the second request.
                        if (index >= colleges.size()) {
                            bindingView.relaNoData.setVisibility(View.VISIBLE);
                            showContentView();
                            return;
                        }
                        bindingView.tvCollege.setText(colleges.get(index).getName());
                        // The second request starts only here, after a college has been chosen.
                        loadClasses(colleges.get(index).getId(), uuid);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }

    /**
     * Fetches one college's classroom info for the user and replaces the list with its courses.
     */
    private void loadClasses(int collegeId, String uuid) {
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getClassroomInfoListById(collegeId, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<HomeClassBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomeClassBean homeClassBean) {
                        List<HomeClassBean.CourseListBean> list = homeClassBean.getCourseList();
                        // getCourseList must not return null, since isEmpty is called on it.
                        bindingView.relaNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }

    @Override
    public int setContent() {
        return R.layout.fragment_study;
    }
}
