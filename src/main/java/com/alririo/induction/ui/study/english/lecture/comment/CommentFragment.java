/*
 * Lists and posts discussion comments for one course. The factory's arguments carry the course id
 * and lastFromType. onActivityCreated builds the adapter and the send listener, marks the page
 * prepared and calls loadData, which fetches the comment list once and replaces the adapter
 * contents. A successful post sets both gate flags again and calls loadData, so the new comment
 * shows up. Error code 601 on either request clears the stored login flag and opens the login
 * screen. Sends are throttled by a static click timestamp that every instance shares.
 */
package com.alririo.induction.ui.study.english.lecture.comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.R;
import com.alririo.induction.adapter.MyConsultAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.CommentBeanNew;
import com.alririo.induction.bean.living.LivingCommentBean;
import com.alririo.induction.databinding.FragmentLectureCommentBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程讨论界面
 */

public class CommentFragment extends BaseFragment<FragmentLectureCommentBinding> {
    List<LivingCommentBean> livingCommentBeans;
    MyConsultAdapter myConsultAdapter;
    private boolean isPrepair;
    Timer timer;
    TimerTask timerTask;
    /**
     * Only the value 1 lets the send button post. The value is 0 when the argument is absent.
     */
    private int lastFromType=0;
    /**
     * The timer task started by initTimerTask sets this back to true three seconds later.
     */
    boolean isCanSend = true;
    /**
     * This is the minimum gap between accepted clicks, in milliseconds. lastClickTime is static,
     * so the gap is measured across all instances of this fragment.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    private static long lastClickTime;

    @Override
    protected void loadData() {
        if (!isPrepair || !mIsVisible) {
            return;
        }
        // Both flags are cleared before the request so that repeated visibility callbacks start no
        // duplicate requests. The post-success path sets them again to force a reload.
        isPrepair = false;
        mIsVisible = false;
        int courseId=getArguments().getInt("courseid");
        // The request runs on the io scheduler and reports on the main thread, so the adapter is
        // only changed on the UI thread. addSubscription registers the request with the base
        // class.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getcommentList(getArguments().getInt("courseid"),2,"praiseCount").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<CommentBeanNew>(getActivity(),false) {
                    @Override
                    public void onSuccess(CommentBeanNew cbn) {
                        // A null list leaves the current comments on screen. A non-null list, even
                        // an empty one, replaces them entirely.
                        if (cbn.getCommentList() != null) {
                            myConsultAdapter.clear();
                            myConsultAdapter.addAll(cbn.getCommentList());
                            myConsultAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        // The base handler runs for every failure, including 601, before the login
                        // flag is cleared and the activity is switched.
                        super.onFailure(code, message);
                        if(code == 601){//验证过期，直接跳转到登录界面
                            SPUtils.putBoolean("isloginok",false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }

    public static CommentFragment getCommentFragmentinstance(int lastFromType,int courseid) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lastFromType", lastFromType);
        bundle.putInt("courseid", courseid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        initAdapter();
        keyEvent();
        // Set after the adapter exists so loadData cannot use a null adapter; loadData runs at the
        // end, for a page that is already visible.
        isPrepair = true;
        if (getArguments() != null) {
            lastFromType = getArguments().getInt("lastFromType", 0);
        }
        bindingView.xrvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.xrvComment.setAdapter(myConsultAdapter);
        //禁止下拉刷新
        bindingView.xrvComment.setPullRefreshEnabled(false);
        bindingView.xrvComment.refreshComplete();
        loadData();
    }

    /**
     * When the view is rebuilt, the existing adapter is reused and emptied instead of being
     * replaced.
     */
    public void initAdapter() {
        if (myConsultAdapter == null) {
            myConsultAdapter = new MyConsultAdapter(getContext(), R.layout.item_my_comment);
        } else {
            myConsultAdapter.clear();
        }

    }

    /**
     * The task runs once, 3000 ms after scheduling, and cancels itself on that first run, so the
     * 10 ms period never repeats it. It sets isCanSend to true and drops the timer reference.
     */
    public void initTimerTask(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
               isCanSend = true;
                timerTask.cancel();
                timer = null;
            }
        };
        timer.schedule(timerTask,3000,10);
    }

  /**
   * Only messages with what == 1 start the timer. All other messages are ignored.
   */
  public Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
            if(msg.what == 1){
                initTimerTask();
            }
      }
  };

    /**
     * Wraps a string as a text/plain request body.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call.
     * Every call is recorded, accepted or not. Example: calls at t, t+2000 and t+4000 allow the
     * first and reject the other two, because each rejected call moves lastClickTime forward.
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public void keyEvent() {
        bindingView.imageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace trims to an empty string and gets the
                // empty-content toast.
                String strContent = bindingView.etComment.getText().toString().trim();
              if(strContent!=null&&!strContent.equals("")){
                 // isClickAllowed is checked first, so a click still updates the throttle
                 // timestamp when lastFromType is not 1, even though nothing is sent.
                 if(isClickAllowed()&&lastFromType==1){
                     // The post uses the user's uuid from MbaDataInfo and the course id from the
                     // arguments. The values 0 and 2 are passed as given.
                     Subscription subscription = AlriRioHttpClient.Builder.getMBAServer().addcommentNew(0, strContent, MbaDataInfo.get_mbaDataInfo().getUuid(), getArguments().getInt("courseid"), 2
                     ).subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new BaseObserverHttp<Object>(getActivity(), false) {
                                 @Override
                                 public void onSuccess(Object o) {
                                     ToastUtil.showToast("评论发表成功！");
                                     // After clearing the input, both gate flags are set so that
                                     // loadData passes its check and fetches the list again, now
                                     // including the new comment.
                                     bindingView.etComment.setText("");
                                     isPrepair = mIsVisible = true;
                                     loadData();
                                 }

                                 @Override
                                 public void onFailure(int code, String message) {
                                     super.onFailure(code, message);
                                     if (code == 601) {//验证过期，直接跳转到登录界面
                                         SPUtils.putBoolean("isloginok", false);
                                         BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                                     }
                                 }
                             });
                     // Registered through addSubscription, like the list request.
                     addSubscription(subscription);

                 }
              }else{
                  Toast.makeText(getActivity(),"内容不能为空",Toast.LENGTH_SHORT).show();
              }

            }
        });
    }

    @Override
    public int setContent() {
        return R.layout.fragment_lecture_comment;
    }

}
