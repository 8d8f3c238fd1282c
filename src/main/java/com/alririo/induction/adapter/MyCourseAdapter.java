/*
 * Shows the user's enrolled courses: each row has a rounded logo, a study-progress bar with a
 * percentage label, the course name and the lesson count. Tapping a row only shows a toast.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alririo.induction.LBean.MyCourseBean;
import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.databinding.ItemLectureCourseDetailsBinding;
import com.alririo.induction.utils.GlideRoundTransform;
import com.alririo.induction.utils.ToastUtil;

public class MyCourseAdapter extends BaseRecyclerViewAdapter<MyCourseBean.CourseListBean> {
    private Context context;

    public MyCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, R.layout.item_lecture_course_details);
    }
    private class MyHolder extends BaseRecyclerViewHolder<MyCourseBean.CourseListBean, ItemLectureCourseDetailsBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(MyCourseBean.CourseListBean bean, int position) {
            if (bean != null) {
                // The logo URL is a fixed host prefix plus the logo path, not the HTTP client's
                // base URL that CollegeAdapter uses.
                Glide.with(context)
                        .load("https://www.course-portal.example/" + bean.getLogo())
                        .transform(new GlideRoundTransform(context, 5))
                        .into(binding.liveLectureImg);
                // studyPercent must be a whole-number string such as "40", which sets the progress
                // to 40 and the label to that number plus %. A decimal or empty value makes
                // parseInt throw NumberFormatException during binding.
                binding.progressbar2.setProgress(Integer.parseInt(bean.getStudyPercent()));
                binding.tvStudy.setText("已学"+bean.getStudyPercent()+"%");
                binding.tvContent.setText(bean.getCourseName() + "");
                binding.tvTeacher.setText(bean.getLessionNum() + "节课");
                binding.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking shows a fixed notice and opens nothing.
                        ToastUtil.showToast("功能正在来的路上");
                    }
                });
            }
        }
    }
}
