/*
 * Shows a list of courses as cards: each row loads the course logo with Glide and fills in the
 * name, lesson count, student count and view count. Tapping a card starts MyCourseBagPayActivity
 * through BarUtils, passing the course id, the name and the whole bean as Intent extras. The
 * Context given to the constructor serves both Glide and the activity start.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alririo.induction.LBean.HomeClassBean;
import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.databinding.ItemLectureCollegeBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.study.MyCourseBagPayActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.GlideRoundTransform;

public class CollegeAdapter extends BaseRecyclerViewAdapter<HomeClassBean.CourseListBean> {
    private Context context;

    public CollegeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, R.layout.item_lecture_college);
    }


    private class MyHolder extends BaseRecyclerViewHolder<HomeClassBean.CourseListBean, ItemLectureCollegeBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final HomeClassBean.CourseListBean academyBean, int position) {
            // A null entry leaves the recycled row showing whatever it last displayed, along with
            // its old click listener.
            if (academyBean != null) {
                // The logo path is appended to the HTTP client's base URL; the placeholder shows
                // while the image loads, and the transform rounds its corners with the value 5.
                Glide.with(context)
                        .load(AlriRioHttpClient.Builder.getBaseUrl() + academyBean.getLogo())
                        .placeholder(R.mipmap.yc_maipage18)
                        .transform(new GlideRoundTransform(context, 5))
                        .into(binding.liveLectureImg);
                binding.tvContent.setText(academyBean.getCourseName() + "");
                // Counts are joined to text suffixes, which produces a String, so setText shows
                // the number instead of treating an int as a resource id.
                binding.tvTeacher.setText(academyBean.getLessionNum() + "节课");
                binding.tvPerson.setText(academyBean.getStudents() + "人");
                binding.tvScan.setText(academyBean.getRealViewcount() + "浏览");

                binding.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("courseBagId", academyBean.getCourseId());
                        intent.putExtra("name", academyBean.getCourseName());
                        // Passing the bean itself through this putExtra overload requires its type
                        // to be Serializable or Parcelable.
                        intent.putExtra("academyBean", academyBean);
                        BarUtils.startActivityByIntentData(context, MyCourseBagPayActivity.class, intent);
                    }
                });
            }
        }
    }
}
