/*
 * Shows a user's enrolled courses as rows of the item_lecture_course_center layout. Each bound
 * ClassCourseListBean supplies a logo loaded by Glide, a course name and a lesson count. It also
 * supplies a study percentage that drives both a text label and a progress bar.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.databinding.ItemLectureCourseCenterBinding;
import com.alririo.induction.utils.GlideRoundTransform;

/**
 * 类描述：我的课程ML-adapter
 */
public class MyCourseMLAdapter extends BaseRecyclerViewAdapter<CatalogueBean.ClassCourseListBean> {

    private Context context;

    public MyCourseMLAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, R.layout.item_lecture_course_center);
    }

    private class MyHolder extends BaseRecyclerViewHolder<CatalogueBean.ClassCourseListBean, ItemLectureCourseCenterBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(CatalogueBean.ClassCourseListBean myCourseBean, int position) {
            if (myCourseBean != null) {
                // The logo field is a path appended to a fixed site root. The placeholder image
                // shows until the load finishes, and GlideRoundTransform is given a value of 5.
                Glide
                        .with(context)
                        .load("https://www.course-site.example/" + myCourseBean.getLogo())
                        .placeholder(R.mipmap.yc_maipage18)
                        .transform(new GlideRoundTransform(context,5))
                        .into(binding.liveLectureImg);
                binding.tvContent.setText(myCourseBean.getCourseName());
                // The lesson count fills the teacher view, followed by the 节课 suffix, e.g. 12
                // shows "12节课".
                binding.tvTeacher.setText(myCourseBean.getKpointCount() + "节课");
                // CourseProgress
                binding.tvProgress.setText("已学" + myCourseBean.getStudyPercent() + "%");
                // The percentage string must parse as an integer: "40" sets progress 40, while
                // "40.5", an empty string or null throws NumberFormatException.
                binding.progressbar2.setProgress(Integer.parseInt(myCourseBean.getStudyPercent()));


            }

        }
    }


}
