/*
 * Feeds chat messages to a RecyclerView: each ChatMessageBean's type (0 or 1) picks one of two
 * view holders, which fill the item layout with name and content and choose the icon background by
 * type. The constructor derives bubble width bounds from the screen width and creates a Handler.
 * getTime and getDay build a message's timestamp label: the clock time appears only when at least
 * a minute has passed since the previous message, prefixed with a day part once the message is a
 * day or more old.
 */
package com.alririo.induction.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.alririo.induction.R;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.living.ChatMessageBean;
import com.alririo.induction.databinding.LayoutMsgfromListItemBinding;
import com.alririo.induction.utils.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChatRecyclerAdapter extends BaseRecyclerViewAdapter<ChatMessageBean> {

    private List<ChatMessageBean> userList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<String>(); // 当前界面的图片list
    private HashMap<Integer, Integer> imagePosition = new HashMap<Integer, Integer>(); //存放图片在imageList中的位置
    public List<String> unReadPosition = new ArrayList<String>();
    public static final int FROM_USER_MSG = 0;
    public static final int TO_USER_MSG = 1;
    /**
     * Bubble width bounds in pixels, set once in the constructor from the screen width.
     */
    private int mMinItemWith;// 设置对话框的最大宽度和最小宽度
    private int mMaxItemWith;
    private LayoutInflater mLayoutInflater;
    private int voicePlayPosition = -1;
    private Animation an;
    private Context context;
    private boolean isGif = true;
    public boolean isPicRefresh = true; //刷新gif图片

    public Handler handler;

    public interface SendErrorListener {
        void onClick(int position);
    }

    private SendErrorListener sendErrorListener;

    public void setSendErrorListener(SendErrorListener sendErrorListener) {
        this.sendErrorListener = sendErrorListener;
    }

    public interface VoiceIsRead {
        void voiceOnClick(int position);
    }

    private VoiceIsRead voiceIsRead;

    public void setVoiceIsReadListener(VoiceIsRead voiceIsRead) {
        this.voiceIsRead = voiceIsRead;
    }


    public ChatRecyclerAdapter(Context context, List<ChatMessageBean> userList) {
        this.context = context;
        this.userList = userList;
        mLayoutInflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // For a 1080-pixel-wide screen this gives a maximum of 540 and a minimum of 162 pixels;
        // the int cast truncates the float toward zero.
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.50f);// 设置对话框的最大宽度和最小宽度
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
        // new Handler() binds to the Looper of the thread that runs this constructor.
        handler = new Handler();
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's own type is the view type, so 0 maps to FROM_USER_MSG and 1 to TO_USER_MSG in
        // onCreateViewHolder.
        return getData().get(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        // Only types 0 and 1 produce a holder; any other value reaches the default branch, and
        // null is returned.
        switch (viewType) {
            case FROM_USER_MSG:
                viewHolder = new FromUserMsgViewHolder(parent, R.layout.layout_msgfrom_list_item);
                break;
            case TO_USER_MSG:
                viewHolder = new ToUserMsgViewHolder(parent, R.layout.layout_msgfrom_list_item);
                break;
            default:

                break;
        }

        return viewHolder;
    }

    /**
     * 当这个相同的列表中的数据距离上个数据大于1分钟的时候，才显示时间
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime(String time, String previousTime) {
        // Both strings must be in yyyy-MM-dd HH:mm:ss form; the result is null when the time is
        // hidden or parsing fails.
        String finalTime = null;
        if (previousTime != null) {
            try {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date = formatter.parse(time);
                Date previousDate = formatter.parse(previousTime);
                long resultTime = date.getTime() - previousDate.getTime();
                // resultDay counts whole days, and resultHour counts total hours rather than hours
                // within the day: a 26-hour gap gives 1 and 26.
                long resultDay = resultTime / (24 * 60 * 60 * 1000);
                long resultHour = resultTime / (60 * 60 * 1000);
                // This is the minute part left over after whole days and hours. For example, a 2 h
                // 05 min gap gives 5; a gap of an hour or more shows the time whatever it is.
                long resultMiute = (resultTime / (60 * 1000)) - (resultDay * 24 * 60) - ((resultHour - (resultDay * 24)) * 60);
                // The time is hidden only for gaps under a minute, for example 30 seconds gives 0
                // and 0; a negative gap, where the previous message is later, also hides it.
                if (resultMiute >= 1 || resultHour >= 1) {
                    // substring(11) skips the 10-character date and the following space, keeping
                    // HH:mm:ss.
                    finalTime = time.substring(11);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no previous message, the time is always shown.
            finalTime = time.substring(11);
        }

        String date = getDay(time);
        String totalTime = null;
        // When finalTime is null the day part is dropped too, so a hidden time yields null even
        // for an old message.
        if (finalTime != null && date != null) {
            totalTime = date + " " + finalTime;
        } else {
            totalTime = finalTime;
        }
        return totalTime;
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public String getDay(String time) {
        String day = null;
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and parsing it back through the same pattern drops milliseconds, so
            // both dates are compared at second precision.
            Date now = formatter.parse(currentTime());
            Date date = formatter.parse(time);
            long elapsed = (now.getTime() - date.getTime());
            // Integer division floors to whole days: a gap of 47 hours counts as 1.
            elapsed =  elapsed/ (24 * 60 * 60 * 1000);
            // A year or more shows yyyy-MM-dd, and 1 to 364 days shows MM-dd. Under a day leaves
            // null so getTime prints the time alone, and a parse failure also returns null.
            if (elapsed >= 365) {
                day = time.substring(0, 10);
            }else if (elapsed >= 1 && elapsed < 365) {
                day = time.substring(5,10);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;

    }
    //自己发的（自己）
    private class FromUserMsgViewHolder extends BaseRecyclerViewHolder<ChatMessageBean, LayoutMsgfromListItemBinding> {

        FromUserMsgViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(ChatMessageBean chatMessageBean, int position) {
            binding.content.setText(chatMessageBean.getUserContent());

            String otherUserName = chatMessageBean.getUserName();
            binding.tvName.setText(otherUserName);

            binding.content.setText(chatMessageBean.getUserContent());

            // The icon background follows the message type: 0 picks one selector drawable, and any
            // other value picks the purple one.
            if(chatMessageBean.getType() ==0){
                binding.tbOtherUserIcon.setBackground(CommonUtils.getDrawable(R.drawable.selector_interview_upload_resume_btn));
            }else{
                binding.tbOtherUserIcon.setBackground(CommonUtils.getDrawable(R.drawable.selector_purple));
            }
        }
    }

    //别人发的（别人）
    private class ToUserMsgViewHolder extends BaseRecyclerViewHolder<ChatMessageBean, LayoutMsgfromListItemBinding> {

        ToUserMsgViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(ChatMessageBean chatMessageBean, int position) {
            binding.content.setText(chatMessageBean.getUserContent());

            binding.tvName.setText(chatMessageBean.getUserName());
            Log.e("AA==",""+chatMessageBean.getImageIconUrl());
            if(chatMessageBean.getType() ==0){
                binding.tbOtherUserIcon.setBackground(CommonUtils.getDrawable(R.drawable.selector_interview_upload_resume_btn));
            }else{
                binding.tbOtherUserIcon.setBackground(CommonUtils.getDrawable(R.drawable.selector_purple));
            }
        }
    }
}
