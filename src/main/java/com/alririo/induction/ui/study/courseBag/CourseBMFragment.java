/*
 * Shows the courses of one course package in a list and opens a player screen when one is tapped.
 * A static factory stores the package id in the fragment arguments. onActivityCreated shows the
 * content, builds or clears the adapter and binds it to the list, then calls loadData. loadData
 * requests the package catalogue on an IO thread and, back on the main thread, replaces the
 * adapter's items with the returned course list. initAdapter must run before loadData, because the
 * success callback writes into the adapter.
 */
package com.alririo.induction.ui.study.courseBag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.R;
import com.alririo.induction.adapter.MyCourseMLAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.base.baseadapter.OnItemClickListener;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.databinding.FragmentCourseMfBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.ui.study.english.lecture.PlayVideoAndDoExerciseActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程包Fragment视频
 */
public class CourseBMFragment extends BaseFragment<FragmentCourseMfBinding> {

    /**
     * Created once by initAdapter and reused afterwards; loadData's success callback fills it, so
     * it must exist before any response arrives.
     */
    MyCourseMLAdapter myCourseMLAdapter;

    public static CourseBMFragment getCourseBMFragmentInstance(int classId) {
        CourseBMFragment mbaFragment = new CourseBMFragment();
        Bundle data = new Bundle();

        data.putInt("courseBagId", classId);
        mbaFragment.setArguments(data);
        return mbaFragment;

    }

    @Override
    protected void loadData() {
        // Nothing is requested unless mIsVisible is set; the flag is not cleared here, so each
        // call made while it is set sends a new request.
        if (!mIsVisible)
            return;
        // The id comes from the "courseBagId" argument set by getCourseBMFragmentInstance;
        // building this fragment any other way leaves the key unset, so the request goes out with
        // 0.
        int courseBagId = getArguments().getInt("courseBagId");
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getCurriculumPackage(courseBagId, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<CatalogueBean>(getActivity(), false) {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On code 601, after the base handling has run, the stored isloginok flag
                        // is set to false and LoginActivity is started through
                        // startActivityForFinish.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(CatalogueBean catalogueBean) {
                        // A null list leaves the current items and refresh state as they are; a
                        // non-null list, even an empty one, replaces all items, since clear runs
                        // before addAll.
                        if (catalogueBean.getClassCourseList() != null) {
                            myCourseMLAdapter.clear();
                            myCourseMLAdapter.addAll(catalogueBean.getClassCourseList());
                            myCourseMLAdapter.notifyDataSetChanged();
                            bindingView.xrvCourseBag.refreshComplete();
                        }

                    }
                }));
    }

    public void initAdapter() {
        // A second call keeps the same adapter instance and only empties it, so setAdapter then
        // sets the list binding and click listener again on that same object.
        if (myCourseMLAdapter == null) {
            myCourseMLAdapter = new MyCourseMLAdapter(getContext());
        } else {
            myCourseMLAdapter.clear();
        }
        setAdapter();
    }

    private void setAdapter() {
        bindingView.xrvCourseBag.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.xrvCourseBag.setAdapter(myCourseMLAdapter);
        // Pull-to-refresh is turned off, and any pending refresh state is closed before the data
        // arrives.
        bindingView.xrvCourseBag.setPullRefreshEnabled(false);
        bindingView.xrvCourseBag.refreshComplete();

        myCourseMLAdapter.setOnItemClickListener(new OnItemClickListener<CatalogueBean.ClassCourseListBean>() {
            @Override
            public void onClick(CatalogueBean.ClassCourseListBean bean, int position) {
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("courseId", bean.getCourseId());
                    intent.putExtra("classId", bean.getClassId());
                    intent.putExtra("courseNameSmall", bean.getCourseName());
                    intent.putExtra("classCourseListBean", bean);
                    // The extras carry the course and class ids, the course name and the whole
                    // bean; fragmentNumber is passed as the constant 3.
                    intent.putExtra("fragmentNumber", 3);
                    BarUtils.startActivityByIntentData(getActivity(), PlayVideoAndDoExerciseActivity.class, intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        // initAdapter runs before loadData so that the adapter and list binding exist when the
        // response is delivered.
        initAdapter();
        loadData();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_course_mf;
    }

}
