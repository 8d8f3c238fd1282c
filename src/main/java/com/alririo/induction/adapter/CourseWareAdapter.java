/*
 * Lists course files, showing each file's name and an icon picked from its file type. One
 * constructor takes only the Activity, and the other also keeps a list of integers. setType stores
 * an int in mType, which starts at -1.
 */
package com.alririo.induction.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.alririo.induction.LBean.CourseWareBean;
import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.databinding.ItemCourseWareBinding;

import java.util.ArrayList;

public class CourseWareAdapter extends BaseRecyclerViewAdapter<CourseWareBean> {
    private int mType = -1;
    private Activity activity;
    private ArrayList<Integer> list;

    public CourseWareAdapter(Activity activity, ArrayList<Integer> list) {
        this.activity = activity;
        this.list = list;
    }

    public CourseWareAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, R.layout.item_course_ware);
    }

    public void setType(int type) {
        this.mType = type;
    }

    private class MyHolder extends BaseRecyclerViewHolder<CourseWareBean, ItemCourseWareBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final CourseWareBean bean, int position) {
            // A null entry returns early, so the recycled row keeps its previous content.
            if (bean == null) return;
            binding.tvName.setText(bean.getName());
            // Matches are exact and case-sensitive: only "WORD" and "PDF" get their own icons, and
            // any other value, such as "word", falls through to the PPT icon. getFileType must not
            // return null here.
            if (bean.getFileType().equals("WORD")) {
                binding.word.setImageResource(R.mipmap.icon_word);
            } else if (bean.getFileType().equals("PDF")) {
                binding.word.setImageResource(R.mipmap.icon_pdf);
            } else {
                binding.word.setImageResource(R.mipmap.icon_ppt);
            }

        }
    }
}
