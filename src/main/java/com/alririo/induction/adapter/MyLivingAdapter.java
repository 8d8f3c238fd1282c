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
     * Zero means no layout was given, so the one-argument constructor leaves onCreateViewHolder
     * without a valid layout id.
     */
    private int resId = 0;

    public MyLivingAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller picks the row layout, and it must inflate to ItemMyLivingBinding for the holder's
     * binding type to match.
     */
    public MyLivingAdapter(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(parent, resId);
    }

    private class MyHolder extends BaseRecyclerViewHolder<LivingNewBean, ItemMyLivingBinding> {

        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(LivingNewBean livingNewBean, int position) {
            if (livingNewBean != null) {
                // Null start or end times are shown as the text "null".
                binding.consultTime.setText("时间"+livingNewBean.getStart_time()+"-"+livingNewBean.getEnd_time());
                binding.tvLiving.setText(livingNewBean.getPlay_name() + "");
                if (livingNewBean.getTeacher_info() != null) {
                    binding.tvName.setText("直播老师:" + livingNewBean.getTeacher_info());
                } else {
                    // Missing teacher info only turns the old text white; the previous row's text
                    // stays set.
                    binding.tvName.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }
}
