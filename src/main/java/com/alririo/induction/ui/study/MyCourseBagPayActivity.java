/*
 * Reads a course bag id, a CourseListBean and a name from the launching intent, then fills the
 * header from the bean. It builds a two-page ViewPager in which both fragments receive the course
 * bag id. The tab layout is bound to the pager so tabs follow the pages, with titles from
 * Constants.LECTURE_COURSE_BAG.
 */
package com.alririo.induction.ui.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alririo.induction.LBean.HomeClassBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.StudyFragmentPagerAdapter;
import com.alririo.induction.app.Constants;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.databinding.ActivityCoursebagPayBinding;
import com.alririo.induction.ui.study.courseBag.CourseBMFragment;
import com.alririo.induction.ui.study.courseBag.CourseBPFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程包：简介和“录播中心”“直播中心”两个标签。
 */
public class MyCourseBagPayActivity extends BaseActivity<ActivityCoursebagPayBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursebag_pay);
        // Defaults to 0 when the extra is absent, and both pages receive this value.
        int courseBagId = getIntent().getIntExtra("courseBagId", 0);
        // This extra must be present, because the header lines below dereference the bean and a
        // missing extra throws a NullPointerException.
        HomeClassBean.CourseListBean academyBean = (HomeClassBean.CourseListBean) getIntent().getSerializableExtra("academyBean");
        setTitle(getIntent().getStringExtra("name"));
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindingView.tvname1.setText(academyBean.getCourseName());
        // Shows text such as 共12节课 for a lesson count of 12.
        bindingView.tvname2.setText("共" + academyBean.getLessionNum() + "节课");
        bindingView.tvTeacher.setText(academyBean.getStudents() + "人学习 · " + academyBean.getRealViewcount() + "浏览");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CourseBMFragment.getCourseBMFragmentInstance(courseBagId));
        fragments.add(CourseBPFragment.getCourseBPFragmentInstance(courseBagId));
        // Titles are passed as a list alongside the fragments, so keep both lists in the same
        // order when adding or moving pages.
        bindingView.lectureViewpager.setAdapter(new StudyFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(Constants.LECTURE_COURSE_BAG)));
        bindingView.lectureTablayout.setupWithViewPager(bindingView.lectureViewpager);
        showContentView();
    }
}
