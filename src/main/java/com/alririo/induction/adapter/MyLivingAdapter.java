/*
 * Binds live-session rows for a list, using item_my_living unless the caller passes another
 * layout. Each holder writes the session's time range, name and teacher line, and reads the
 * Context's resources for the teacher line's colour. Null items are left unbound.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.living.LivingNewBean;
import com.alririo.induction.databinding.ItemMyLivingBinding;

public class MyLivingAdapter extends BaseRecyclerViewAdapter<LivingNewBean> {

    private Context context;
    /**
     * The row layout; the one-argument constructor keeps item_my_living.
     */
    private int resId = R.layout.item_my_living;

    public MyLivingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Lets a caller reuse this binding logic with a different row layout; the holder still reads
     * consultTime, tvLiving and tvName from its binding.
     */
    public MyLivingAdapter(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The stored resId is used for every view type.
            return new MyHolder(parent, resId);
    }

    private class MyHolder extends BaseRecyclerViewHolder<LivingNewBean, ItemMyLivingBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(LivingNewBean livingNewBean, int position) {
            if (livingNewBean != null) {
                // Start and end times are joined after the 时间 label, e.g. "09:00" and "10:30" give
                // "时间09:00-10:30".
                binding.consultTime.setText("时间"+livingNewBean.getStart_time()+"-"+livingNewBean.getEnd_time());
                binding.tvLiving.setText(livingNewBean.getPlay_name() + "");
                if (livingNewBean.getTeacher_info() != null) {
                    // Non-null teacher info is prefixed with the 直播老师: label and drawn in light
                    // grey.
                    binding.tvName.setText("直播老师:" + livingNewBean.getTeacher_info());
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.light_grey_color));
                } else {
                    // Missing teacher info clears the line and turns it white.
                    binding.tvName.setText("");
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }
}
