/*
 * Binds live-session rows into the item_live_center layout. The adapter keeps the Context it is
 * built with and hands each row to MyHolder. The holder fills in a time range, a session name and
 * a teacher line, and reads the Context's resources for the teacher line's colour. Null items
 * leave the row's views as they were.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.living.LivingNewBean;
import com.alririo.induction.databinding.ItemLiveCenterBinding;

public class MyCourseBagAdapter extends BaseRecyclerViewAdapter<LivingNewBean> {

    private Context context;

    public MyCourseBagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is ignored.
        return new MyHolder(parent, R.layout.item_live_center);
    }

    private class MyHolder extends BaseRecyclerViewHolder<LivingNewBean, ItemLiveCenterBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(LivingNewBean livingNewBean, int position) {
            if (livingNewBean != null) {
                String start_time = livingNewBean.getStart_time();
                String end_time = livingNewBean.getEnd_time();
                // Both times are joined with a hyphen after the 时间 label, e.g. start "19:00" and
                // end "21:00" give "时间19:00-21:00".
                binding.consultTime.setText("时间"+livingNewBean.getStart_time()+"-"+livingNewBean.getEnd_time());
                // Appending "" turns a null play name into the text "null" instead of passing null
                // to setText.
                binding.tvLiving.setText(livingNewBean.getPlay_name() + "");
                if (livingNewBean.getTeacher_info() != null) {
                    binding.tvName.setText("直播老师:" + livingNewBean.getTeacher_info());
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.light_grey_color));
                } else {
                    // With no teacher info the line is cleared and coloured white.
                    binding.tvName.setText("");
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }
}
