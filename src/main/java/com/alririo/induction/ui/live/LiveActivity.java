/*
 * Plays a live-shift stream: it first asks the server whether the user's learning time is over its
 * limit, then loads the stream details, prepares the player and starts a once-a-second counter.
 * The counter mCounter compares its elapsed seconds with the server's punch times. At a match it
 * pauses playback, opens the punch dialog and starts the dialog timer nCounter; confirming the
 * dialog sends both counts, and playback resumes on success. Playing time is kept as segments from
 * timeStart to timeEnd, which a pause click, onPause and the punch prompt close and report through
 * submitLivingProgress when longer than 10 seconds.
 */
package com.alririo.induction.ui.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.sdk.player.AliLiveShiftPlayer;
import com.aliyun.ui.view.AliyunLiveShiftPlayerView;
import com.aliyun.ui.view.control.ControlView;
import com.aliyun.utils.VcPlayerLog;
import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.LBean.LearnTimeBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.ChatRecyclerAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.bean.LivePlayDetail;
import com.alririo.induction.bean.living.ChatMessageBean;
import com.alririo.induction.databinding.ActivityAliyunLiveShiftBinding;
import com.alririo.induction.dialog.LearnTimeDialog;
import com.alririo.induction.dialog.PunchCardDialog;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.view.statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播回播页面
 */
public class LiveActivity extends BaseActivity<ActivityAliyunLiveShiftBinding> {
    /**
     * Player view looked up in initView; the lifecycle methods null-check it because onStart and
     * onStop can run around a failed setup.
     */
    private AliyunLiveShiftPlayerView mLiveShiftView;
    private TextView mLiveShiftPlayerTitleTextView;
    private Activity activity;
    /**
     * Filled from the "name" intent extra in onCreate and used as the screen title.
     */
    private String name                   = "";
    private String teacherImgHeadUrl      = "";//老師頭像
    /**
     * onCreate always overwrites this default with the "teacherName" intent extra before it is
     * shown.
     */
    private String teacherName            = "1212";//老師名字
    /**
     * Shown as the teacher introduction; no shown code replaces this default.
     */
    private String teacherProduce        = "Lily老师 英语专业学士,英语专业八级。从事少儿英语教育数年,有丰富的教学经验。性格开朗活泼,语感和表达能力较强。富有亲和力、耐心及责任感,课堂气氛活跃,.";//老師介紹
    private String playvideoUrl          = "";//直播地址
    /**
     * Defaults to 0 when the "livingId" extra is absent and is sent to the detail query in
     * getLiveData.
     */
    private int livingId;//課程id
    private String str_chat_message;//記錄用戶輸入的文字


    private ChatRecyclerAdapter chatAdapter;
    private WrapContentLinearLayoutManager wcLinearLayoutManger;
    /**
     * Holds the five placeholder chat messages that onCreate builds and hands to setAdapter.
     */
    private List<ChatMessageBean> mLists = new ArrayList<>();
    public LearnTimeDialog learnTimeDialog;
    private PunchCardDialog punchCardDialog;//打卡
    /**
     * Null until getLiveData succeeds; mCounter returns early while it is null or empty, so no
     * punch prompt can appear before details arrive.
     */
    private List<LivePlayDetail.PunchTimesBean> punchTimesBeanList;

    /**
     * Stays 0 until the detail response sets it, and courseDynamicPunch refuses to send a punch
     * while it is 0.
     */
    private int                       classID     = 0;//班級id直播详情接口中返回
    private int                       liveOrder   = 0;//課程序號
    private String                    liveName    = "";//課程名字

    /**
     * Seconds counted by mCounter since getLiveData reset it; it is matched against each rule time
     * and sent as the punch time.
     */
    private int mCount = 0;
    private int time1 = 15;
    private int time2 = 35;
    private int time3 = 55;


    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * both counters run on the UI thread and can touch views and dialogs.
     */
    private Handler mHander = new Handler();
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // The tick is reposted before any check, so the early returns below skip only this
            // second's rule scan and never stop the counter.
            mCount++;
            mHander.postDelayed(this, 1000);
            if (punchTimesBeanList == null) return;
            if (punchTimesBeanList.size() == 0) return;//服务器没有回传数据列表，不做操作。
            for (int i = 0; i < punchTimesBeanList.size(); i++) {
                LivePlayDetail.PunchTimesBean punchTimesBean = punchTimesBeanList.get(i);
                // Only entries with selectType 2 and status "true" can prompt. With ruleTime 35,
                // the prompt opens on the tick where mCount reaches 35, that is, 35 ticks after
                // the counter was started from 0.
                int  selectType = punchTimesBean.getSelectType();
                //到达设定的时间点时弹出打卡框
                if (selectType == 2 && punchTimesBean.getStatus().equals("true")) {
                    // mCount rises by exactly one per tick, so a rule fires once unless
                    // getLiveData resets the count.
                    if (mCount == punchTimesBean.getRuleTime()) {
                        // Returning here also skips the remaining entries for this tick.
                        if (punchCardDialog == null) return;
                        // Passes the current orientation, the entry's rule type and its index in
                        // the list.
                        punchCardDialog.setData(activity.getResources().getConfiguration().orientation, punchTimesBean.getRuleType(), i);
                        // Resets the dialog timer and starts it, so nCount measures how long this
                        // prompt stays open before confirmation.
                        nCount = 0;
                        nHander.post(nCounter);
                        punchCardDialog.show();
                        // Pausing for the prompt closes the current playing segment, which is why
                        // isPlayer is cleared and timeEnd stamped.
                        bindingView.liveShiftView.getmAliLiveShiftPlayer().pause();
                        isPlayer = false;
                        timeEnd = System.currentTimeMillis();
                        // Integer division truncates: a segment of 10,900 ms gives 10 and is not
                        // reported, while 11,000 ms gives 11 and is.
                        if ((timeEnd - timeStart) / 1000 <= timeDuration) {
                            return;
                        }
                        submitLivingProgress();
                    }
                }
            }
        }
    };

    private int nCount = 0;
    private Handler nHander = new Handler();
    /**
     * Counts the seconds the punch dialog has been open. It stops when courseDynamicPunch is
     * called or the screen is destroyed, so cancelling the dialog leaves it running until then.
     */
    private Runnable nCounter = new Runnable() {
        @Override
        public void run() {
            nCount++;
            nHander.postDelayed(this, 1000);
        }
    };
    /**
     * Wall-clock milliseconds bounding the current segment; timeStart stays 0 until the stream is
     * first prepared, and onStart relies on that.
     */
    public long timeStart = 0;
    public long timeEnd = 0;
    /**
     * Minimum segment length in seconds; only longer segments are reported.
     */
    private int timeDuration = 10;
    /**
     * True while a segment is open, so onPause closes and reports a segment at most once.
     */
    private boolean isPlayer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_live_shift);
        // getStringExtra yields null for a missing extra, and those nulls reach the title and
        // teacher label unchanged.
        name = getIntent().getStringExtra("name");
        teacherName = getIntent().getStringExtra("teacherName");
        playvideoUrl = getIntent().getStringExtra("playvideoUrl");
        livingId = getIntent().getIntExtra("livingId", 0);

        setTitle(name);
        activity = this;
        bindingView.tvTeachname.setText("授课老师:" + teacherName);//老师名称
        bindingView.tvTeacherproduce.setText(teacherProduce);//老师简介
        //页面一直亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView must precede initListener, which dereferences mLiveShiftView; it also builds
        // the punch dialog before any details can arrive.
        initView();
        showContentView();
        initListener();
        StatusBarUtil.setBarStatusBlack(this);
        // Builds five placeholder messages: even indexes 0, 2 and 4 get type 1, and odd indexes 1
        // and 3 get type 0.
        for (int i = 0; i < 5; i++) {
            ChatMessageBean chatMessageBean = new ChatMessageBean();
            chatMessageBean.setUserName("小明");
            if (i%2 == 0){
                chatMessageBean.setType(1);
            }else{
                chatMessageBean.setType(0);
            }

            chatMessageBean.setUserContent("有同学不懂的可以留言问问题");
            mLists.add(chatMessageBean);
        }
        setAdapter(mLists);
        // The learn-time dialog is built before getLearnTime, because the request's success
        // handler shows it when the limit is exceeded.
        showLearnTimeDialog();
        getLearnTime();
    }
    /**
     * Creates the over-limit dialog; its cancel button dismisses it and closes the screen, and the
     * upload callback does nothing.
     */
    private void showLearnTimeDialog( ) {
        learnTimeDialog = new LearnTimeDialog(activity);
        learnTimeDialog.setOnBuyEventListener(new LearnTimeDialog.OnEventListener() {
            @Override
            public void cacel(int mPosition) {
                learnTimeDialog.dismiss();
                finish();
            }

            @Override
            public void upload() {

            }
        });
        learnTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog open, so its button is the only way out.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ToastUtil.showToast("请点击确定按钮~~~");
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 查看学员学习时长接口
     */
    private void getLearnTime() {
        // The user's uuid identifies whose learning time is checked.
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        AlriRioHttpClient.Builder.getMBAServer().checkLearningTime(uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<LearnTimeBean>(activity, false) {
                    @Override
                    public void onSuccess(LearnTimeBean learnTimeBean) {
                        // A null body neither shows the dialog nor loads details, so the player is
                        // never prepared.
                        if (learnTimeBean != null) {
                            // Over the limit, only the dialog is shown and the stream is not
                            // loaded; cancelling it finishes the screen.
                            if (learnTimeBean.isIsExceedLimit()) {//学习时间超过限制，显示弹框
                                if (learnTimeDialog != null)
                                    learnTimeDialog.show();
                            } else {
                                //查询直播数据
                                getLiveData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure code 601 the stored login flag is cleared and the login
                        // screen is opened; other codes are left to the base observer.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(activity, LoginActivity.class);
                        }
                    }
                });
    }
    private void initView() {
        mLiveShiftView = findViewById(R.id.live_shift_view);
        showPunchCardDialog();
    }

    /**
     * Creates a fresh punch dialog on each call. Confirming dismisses it and sends the punch;
     * cancelling only dismisses it, leaving the player paused until the user resumes it.
     */
    public void showPunchCardDialog() {
        punchCardDialog = new PunchCardDialog(activity);
        punchCardDialog.setOnBuyEventListener(new PunchCardDialog.OnEventListener() {
            @Override
            public void confirm(int type, int liveRuleId) {
                // The isShowing check avoids dismissing a dialog that is already gone.
                if (punchCardDialog.isShowing()) {
                    punchCardDialog.dismiss();
                }
                courseDynamicPunch(type, liveRuleId);
            }

            @Override
            public void cacel() {
                punchCardDialog.dismiss();
            }
        });

        punchCardDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed so the prompt cannot be dismissed with the back key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ToastUtil.showToast("请务必打卡~~~");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 回传打卡记录
     */
    private void courseDynamicPunch(int type, int liveRuleId) {
        // The class id comes from the detail response, so a punch before details load is rejected
        // with a toast.
        if (classID == 0) {
            ToastUtil.showToast("培训班id异常");
            return;
        }
        // Stopping the dialog timer first freezes nCount, so the value sent is the time the prompt
        // stayed open.
        if (nHander != null) {
            nHander.removeCallbacks(nCounter);
        }
        // Example: a prompt at second 35 confirmed after 4 seconds sends punchTime 35 or more and
        // topSimulationTime 4.
        int punchTime = mCount;
        int classId = classID;
        int topSimulationTime = nCount;
        int punchResult = 3;
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        int ruleStatus = liveOrder;
        int ruleType = type;

        // Runs on the IO scheduler and delivers on the main thread, so the handlers below may
        // touch the player and dialog.
        AlriRioHttpClient.Builder.getMBAServer().courseDynamicPunch(classId, 0, 0, punchTime, topSimulationTime, punchResult, uuid, ruleStatus, ruleType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<Object>(activity, false) {
            @Override
            public void onSuccess(Object objectBaseBean) {
                ToastUtil.showToast("打卡成功！");
                // A successful punch resets the timer, resumes playback and opens a new segment.
                nCount = 0;
                if (nHander != null) {
                    nHander.removeCallbacks(nCounter);
                }
                bindingView.liveShiftView.getmAliLiveShiftPlayer().start();
                timeStart = System.currentTimeMillis();
                isPlayer = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // The 601 code is handled as in the other requests, by clearing the login flag and
                // opening the login screen.
                if (code == 601) {
                    SPUtils.putBoolean("isloginok", false);
                    BarUtils.startActivityForFinish(activity, LoginActivity.class);
                } else {
                    // On any other failure the same prompt is reopened with the same type and id,
                    // its timer restarts from 0 and playback stays paused, so the user must punch
                    // again.
                    if (punchCardDialog != null) {
                        punchCardDialog.setData(activity.getResources().getConfiguration().orientation, type, liveRuleId);
                        nCount = 0;
                        nHander.post(nCounter);
                        punchCardDialog.show();
                        bindingView.liveShiftView.getmAliLiveShiftPlayer().pause();
                    }
                }
            }
        });

    }

    /**
     * 获取直播详情
     */
    private void getLiveData() {
        // Asks for the stream details of livingId for the current user; the subscription goes
        // through addSubscription like submitLivingProgress.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().queryIsOrNolive(MbaDataInfo.get_mbaDataInfo().getUuid(), livingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<LivePlayDetail>(activity, false) {
                    @Override
                    public void onSuccess(LivePlayDetail livePlayDetail) {
                        if (livePlayDetail != null) {
                            // The punch list may be null or empty; mCounter then never prompts.
                            punchTimesBeanList = livePlayDetail.getPunchTimes();
                            String m3u8_url = livePlayDetail.getM3u8_url();

                            // Class id, lesson order and name are stored here because later punch
                            // and progress requests send them.
                            classID = livePlayDetail.getClass_id();
                            liveOrder = livePlayDetail.getLive_order();
                            liveName = livePlayDetail.getPlay_name();
                            // The URL comes from the detail response, not from the intent, and
                            // must be set before prepare.
                            mLiveShiftView.setURL(m3u8_url);
                            mLiveShiftView.prepare();
                            // Resetting mCount ties the punch rule times to seconds since this
                            // load. Setting timeStart to a non-zero value also lets onStart reopen
                            // segments later.
                            mCount = 0;
                            mHander.post(mCounter);
                            timeStart = System.currentTimeMillis();
                            isPlayer = true;

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(activity, LoginActivity.class);
                        }
                    }
                }));
    }


    /**
     * 提交直播记录
     */
    private void submitLivingProgress() {
        // Sends class id and lesson order as strings together with the lesson name, uuid and the
        // segment's start and end in milliseconds; callers send it only after stamping timeEnd and
        // passing the 10-second check.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().seeLiveTime(classID + "", liveOrder + "", liveName, MbaDataInfo.get_mbaDataInfo().getUuid(), timeStart, timeEnd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<Object>(activity, false) {
                    @Override
                    public void onSuccess(Object entity) {
                        // The success toast appears only when the response body is non-null.
                        if (entity != null) {
                            ToastUtil.showToast("直播记录请求成功！");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(activity, LoginActivity.class);
                        }
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here is paired with the start call in onStart.
        if (mLiveShiftView != null) {
            mLiveShiftView.pause();
        }
        // onPause closes the current segment and reports it if it ran more than 10 s; onStart
        // opens the next one.
        if (isPlayer) {
            // Clearing the flag first stops a second close of the same segment.
            isPlayer = false;
            timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart) / 1000 <= timeDuration) {
                return;
            }
            submitLivingProgress();
        }
    }

    private void initListener() {
        //返回
        this.setBack(new View.OnClickListener() {
            // Toolbar back simply finishes the screen, like the player's own back icon through
            // onBackClick.
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //播放器窗口返回键返回事件
        mLiveShiftView.setOutOnBackIconClickListener(new MyOnBackIconClickListener(this));

        //屏幕方向变换监听类
        mLiveShiftView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //Seek完成回调
        mLiveShiftView.setmOutOnSeekLiveCompletionListener(new MyOnSeekLiveCompletionListener(this));
        //时间播报回调
        mLiveShiftView.setmOutOnTimeShiftUpdaterListener(new MyOnTimeShiftUpdaterListener(this));
        //播放状态点击回调
        mLiveShiftView.getmControlView().setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            // Player callbacks registered above hold the activity weakly; this anonymous listener
            // is an inner class and refers to the activity directly.
            @Override
            public void onPlayStateClickListener(int playState) {
                if (mLiveShiftView.getmAliLiveShiftPlayer() != null) {
                    // In this listener, state 3 marks a resume and state 4 a pause. A resume
                    // replaces any pending tick, so the counter ticks once a second.
                    if (playState == 3) {
                        // A resume opens a new segment and restarts the counter that drives the
                        // punch rules.
                        timeStart = System.currentTimeMillis();
                        mHander.removeCallbacks(mCounter);
                        mHander.post(mCounter);
                        isPlayer = true;
                    }
                    if (playState == 4) {//暂停
                        // A pause stops the counter, so punch rule times count only while playing,
                        // and it closes the segment.
                        isPlayer = false;
                        if (mHander != null) {
                            mHander.removeCallbacks(mCounter);
                        }
                        timeEnd = System.currentTimeMillis();
                        // The same 10-second threshold applies: a 9-second play-then-pause is not
                        // reported.
                        if ((timeEnd - timeStart) / 1000 <= timeDuration) {
                            return;
                        }
                        submitLivingProgress();
                    }
                }
            }
        });


    }


    /**
     * Reached from MyOnBackIconClickListener when the player's back icon is pressed.
     */
    private void onBackClick() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLiveShiftView != null) {
            // The player is started on every start, including the first one before the stream has
            // been prepared.
            mLiveShiftView.start();
        }
        // Once the stream has been prepared, coming back opens a new segment and restarts the
        // counter that onStop halted.
        if (timeStart != 0) {
            // timeStart stays 0 until getLiveData succeeds, so this branch cannot open a segment
            // or start the counter before the stream is loaded.
            timeStart = System.currentTimeMillis();
            isPlayer = true;
            mHander.removeCallbacks(mCounter);
            mHander.post(mCounter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLiveShiftView != null) {
            mLiveShiftView.pause();
        }
        // onStop halts the seconds counter but not the dialog timer nHander. onStart posts the
        // counter again.
        if (mHander != null) {
            mHander.removeCallbacks(mCounter);
        }
    }


    @Override
    public void onDestroy() {
        if (mLiveShiftView != null) {
            mLiveShiftView.destroy();
        }
        // Player, counter and dialog timer callbacks are removed before super.onDestroy.
        if (mHander != null) {
            mHander.removeCallbacks(mCounter);
        }
        nHander.removeCallbacks(nCounter);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * 屏幕方向切换时的变化
     */
    private void updatePlayerViewMode() {
        if (mLiveShiftView != null) {
            // Reads the orientation the activity now has, so it works both from
            // onConfigurationChanged and from a direct call.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //取消全屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //显示状态栏
                mLiveShiftView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The cast requires the player view's parent to be a RelativeLayout; the
                // parameters are changed in place.
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mLiveShiftView.getLayoutParams();
                // Portrait uses a 16:9 box across the full width: a 1080 px wide screen gives 1080
                // * 9 / 16 = 607.5, truncated to 607 px.
                int height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.height = height;
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                //显示标题
                setTitleShow();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On the devices isStrangePhone matches, the full-screen and hidden-navigation
                // flags are skipped, but the view is still stretched to fill the parent.
                if (!isStrangePhone()) {
                    //设置全屏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    //隐藏虚拟按键，并且全屏
                    int params = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    mLiveShiftView.setSystemUiVisibility(params);

                }

                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mLiveShiftView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                //隐藏标题
                setTitleHide();
            }
        }
    }

    /**
     * 是否是一些特殊的手机
     */
    protected boolean isStrangePhone() {
        // Matches Build.DEVICE case-insensitively against a fixed list; two entries also require a
        // matching Build.MANUFACTURER.
        boolean strangePhone =
                "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes"
                        .equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) || ("m1metal".equalsIgnoreCase(Build.DEVICE)
                        && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));

        // Logs the device and the result on every call.
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }


    /**
     * The adapter is created on the first call and cleared on later calls before the list is
     * added.
     */
    private void setAdapter(List<ChatMessageBean> list) {
        if (chatAdapter == null) {
            chatAdapter = new ChatRecyclerAdapter(LiveActivity.this, mLists);
        } else {
            chatAdapter.clear();
        }
        chatAdapter.addAll(list);
        chatAdapter.setHasStableIds(true);
        //垂直方向
        wcLinearLayoutManger = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A new vertical layout manager is made and set on each call.
        bindingView.xrvChat.setLayoutManager(wcLinearLayoutManger);
        bindingView.xrvChat.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();
        bindingView.xrvChat.refreshComplete();
        // Pull-to-refresh is turned off after marking any refresh complete, so the chat list
        // cannot trigger a reload.
        bindingView.xrvChat.setPullRefreshEnabled(false);
    }

    /**
     * 自定义播放器回退事件处理类
     */
    private static class MyOnBackIconClickListener implements ControlView.OnBackIconClickListener {

        /**
         * Holding the activity weakly lets it be collected even while the player view still keeps
         * this listener.
         */
        private WeakReference<LiveActivity> weakReference;

        public MyOnBackIconClickListener(LiveActivity activity) {
            weakReference = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void onBackClickListener() {
            // A collected activity makes the back click do nothing.
            LiveActivity activity = weakReference.get();
            if (activity != null) {
                //退出当前播放页面
                activity.onBackClick();
            }
        }
    }

    /**
     * 自定义屏幕方向变化回调类
     */
    private class MyOrientationChangeListener implements AliyunLiveShiftPlayerView.OnOrientationChangeListener {

        /**
         * This listener is a non-static inner class, so it holds the enclosing activity directly
         * besides this weak reference.
         */
        private WeakReference<LiveActivity> weakReference;

        public MyOrientationChangeListener(LiveActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            LiveActivity activity = weakReference.get();
        }
    }

    /**
     * Seek完成回调类
     */
    private static class MyOnSeekLiveCompletionListener implements AliLiveShiftPlayer.OnSeekLiveCompletionListener {
        /**
         * Seek-completion events reach the activity only while it is still alive.
         */
        private WeakReference<LiveActivity> weakReference;
        public MyOnSeekLiveCompletionListener(LiveActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekLiveCompletion(long stime) {
            LiveActivity activity = weakReference.get();
            if(activity != null){
                // Forwards the seek time to the activity's handler, whose body is empty.
                activity.onSeekLiveCompletion(stime);
            }
        }
    }

    /**
     * 时间播报回调类
     */
    private static class MyOnTimeShiftUpdaterListener implements AliLiveShiftPlayer.OnTimeShiftUpdaterListener {
        /**
         * Time-shift updates are forwarded with the current, begin and end times unchanged.
         */
        private WeakReference<LiveActivity> weakReference;
        public MyOnTimeShiftUpdaterListener(LiveActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onUpdater(long curTime, long beginTime, long endTime) {
            LiveActivity activity = weakReference.get();
            if(activity != null){
                // Runs only while the activity has not been collected; the handler itself has an
                // empty body.
                activity.onUpdater(curTime,beginTime,endTime);
            }
        }
    }

    /**
     * Seek完成的回调方法
     */
    private void onSeekLiveCompletion(long stime){
    }

    /**
     * 时间播报
     */
    private void onUpdater(long curTime,long beginTime,long endTime){
    }

}
