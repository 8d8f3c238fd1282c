/*
 * Plays one lecture section's video and makes the learner check in at server-set points in it.
 * onCreate reads the course and class ids, subscribes to bus events, builds the catalogue, comment
 * and document tabs, wires the player listeners and creates the dialogs. A section-id event from
 * the bus drives httpGetPlayData, which loads the video credentials and the list of check-in
 * times. The progress callback matches each second against that list and opens the punch or photo
 * dialog; their buttons lead to httpCourseDynamicPunch, then face or camera capture, then
 * httpUploadPhoto. Player pause, start and completion events report watched spans through
 * playVideoUpdate, all sharing sectionId, timeStart, mCount and the static newFile.
 */
package com.alririo.induction.ui.study.english.lecture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.Glide;
import com.example.http.rx.BaseObserverHttp;
import com.google.gson.Gson;
import com.alririo.induction.LBean.LearnTimeBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.StudyFragmentPagerAdapter;
import com.alririo.induction.app.Constants;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.bean.DescribeVerifyResultBean;
import com.alririo.induction.bean.DescribeVerifyTokenBean;
import com.alririo.induction.bean.KpointBean;
import com.alririo.induction.bean.askliving.AskLiveBean;
import com.alririo.induction.databinding.ActivityPlayvideoAndDoexerciseBinding;
import com.alririo.induction.dialog.ExitDownLoadDialog;
import com.alririo.induction.dialog.LearnTimeDialog;
import com.alririo.induction.dialog.PunchCardDialog;
import com.alririo.induction.dialog.ShowMoreView;
import com.alririo.induction.dialog.uploadPhotoDialog;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.http.rx.RxBus;
import com.alririo.induction.http.rx.RxBusBaseMessage;
import com.alririo.induction.http.rx.RxCodeConstants;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.ui.study.english.lecture.catalogue.CatalogueFragment;
import com.alririo.induction.ui.study.english.lecture.comment.CommentFragment;
import com.alririo.induction.ui.study.english.lecture.document.DocumentFragment;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.BitmapUtils;
import com.alririo.induction.utils.DownVideoUtils.DownVideoManerger;
import com.alririo.induction.utils.MyMarqueeView;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ScreenStatusController;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.utils.Utils;
import com.alririo.induction.utils.VideoPlay;
import com.alririo.induction.view.statusbar.StatusBarUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen holding the player view, cover layout, marquee, tab pager and watching label through its
 * binding. Most fields are state shared between the HTTP callbacks, the player listeners and the
 * dialogs.
 */
public class PlayVideoAndDoExerciseActivity extends BaseActivity<ActivityPlayvideoAndDoexerciseBinding>
{
    /**
     * Kept as the context for dialogs and HTTP observers built inside anonymous classes, where
     * this would not be the activity.
     */
    private Activity activity = null;
    /**
     * Replaced by the intent extra in getPreIntentData; only the value 3 fills the pager with
     * pages.
     */
    private int fragmentShowNumber = 3;
    private List<BaseFragment> mFragments;
    private ArrayList<String> mTitleList;
    private ScreenStatusController mScreenStatusController = null;
    /**
     * Both come from the intent and go with every server call, and they are handed to the upload
     * dialogs.
     */
    private int courseId = 0, classId = 0;
    /**
     * The four credential fields are filled by httpGetPlayData and replaced by onStsRetrySuccess;
     * _vid is also what fresh credentials are requested for when the old ones expire.
     */
    private String _vid = "";
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    boolean isVideoDown = false;

    /**
     * Seconds the punch dialog has been open. It is reset to 0 before each show, raised by
     * mCounter and sent as the duration in httpCourseDynamicPunch.
     */
    private int mCount = 0;

    private Handler mHander = new Handler();
    /**
     * Reposts itself every 1000 ms, so once posted it keeps counting until httpCourseDynamicPunch
     * removes it. A dialog left open for 7 seconds therefore sends a duration of 7.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            mCount += 1;
            mHander.postDelayed(this, 1000);
        }
    };
    private int firstTime = 0, secondTime = 0, thirdTime = 0;
    private PunchCardDialog punchCardDialog;
    public uploadPhotoDialog uploadPhotoDialog;
    public LearnTimeDialog learnTimeDialog;
    /**
     * Check-in points for the current section. An entry with status "true" is still pending and is
     * set to "false" once done. Its index travels through the dialogs as position and comes back
     * to the HTTP callbacks to mark that entry.
     */
    private List<KpointBean.PunchTimesBean> punchTimesBeanList;

    public static boolean isShouldRfresh = false;
    /**
     * Whether the server reports the section as finished. It unlocks seek dragging and the more
     * menu, and it is sent as isFinish in playVideoUpdate.
     */
    public boolean ifFinishKt = false;
    private int seekToPosition = 0;
    MyMarqueeView marqueeView = null;
    /**
     * Wall-clock millis bounding one watched span. timeStart is set when a section loads and on
     * each started state; timeEnd is set on pause.
     */
    public long timeStart = 0L;
    public long timeEnd = 0L;
    /**
     * Spans of this many seconds or fewer are not reported. A pause 10 s after start gives 10000 /
     * 1000 = 10, which is not above 10 and is skipped; 11 s is submitted.
     */
    private int timeDuration = 10;
    private CatalogueBean.ClassCourseListBean classCourseListBean;
    private VideoPlay videoPlay;
    /**
     * imgUrl is the face image returned after verification; sectionName comes from the section bus
     * event.
     */
    private String imgUrl, sectionName;
    /**
     * Current section id, 0 until a section event arrives. playVideoUpdate sends nothing while it
     * is 0.
     */
    private int sectionId = 0;

    private AlivcShowMoreDialog showMoreDialog;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    private String courseNameSmall;
    private boolean isCanSee = false;//（1看，0不看）
    Uri imageUri;
    /**
     * Photo to upload. It is set to the camera target before the camera starts, replaced by the
     * compressed copy, and cleared after a successful upload or a cancelled capture. It is static,
     * so it lives beyond one activity instance, and a null value blocks submission in both upload
     * dialogs.
     */
    private static File newFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo_and_doexercise);
        //初始化
        activity = this;
        // Extras come first because the title and the catalogue fragment are built from them.
        getPreIntentData();
        // Subscribing before the fragments exist means section events they post are not missed.
        observeBusEvents();
        showLoading();
        setTitle(courseNameSmall);
        //初始化碎片
        initFragmentList(fragmentShowNumber);
        //添加点击事件
        addKeyEvent();
        //初始化视频
        initVideoPlay();
        // Listeners are attached to the binding's player view, which initVideoPlay has already
        // wrapped in videoPlay.
        initVideoLiseten();
        //初始化视频控制器
        initControl();
        showContentView();
        StatusBarUtil.setBarStatusBlack(this);
        // The dialogs are created before any server reply can use them. learnTimeDialog must exist
        // before httpGetLearnTime returns, or the over-limit notice is skipped.
        showPunchCardDialog();
        showLearnTimeDialog();
        httpGetLearnTime();
    }


    private void getPreIntentData() {
        // A missing extra gives 4, which leaves the pager empty; the catalogue, comment and
        // document tabs appear only for 3.
        fragmentShowNumber = getIntent().getIntExtra("fragmentNumber", 4);
        courseId = getIntent().getIntExtra("courseId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        courseNameSmall = getIntent().getStringExtra("courseNameSmall");
        // The serializable course bean is passed on to the catalogue fragment untouched and may be
        // null if the extra is absent.
        classCourseListBean = (CatalogueBean.ClassCourseListBean) getIntent().getSerializableExtra("classCourseListBean");
    }

    /**
     * Listens for three bus codes: the watched-section label, the cover image and the section to
     * play. Each subscription goes to addSubscription of the base activity.
     */
    public void observeBusEvents() {
        Subscription watchingSubscription = RxBus.getDefault().toObservable(RxCodeConstants.ASK_LIVING_SECTION_TO_ID, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage s) {
                        //正在看哪一个
                        bindingView.tvWatching.setText("已经观看至第" + s.getObject() + "节");
                    }
                });
        Subscription coverSubscription = RxBus.getDefault().toObservable(RxCodeConstants.ASK_LIVING_COURVER, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage s) {
                        String img_url = (String) s.getObject();
                        if (null != s) {
                            // The banner icon replaces the cover when the URL fails to load.
                            Glide.with(getApplicationContext())
                                    .load((String)s.getObject())
                                    .error(R.mipmap.icon_live_banner)
                                    .into(bindingView.imagebg);
                        }
                    }
                });
        Subscription sectionSubscription = RxBus.getDefault().toObservable(RxCodeConstants.ASK_LIVING_SECTION_ID, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage s) {
                        // The payload must be an AskLiveBean record; any other object on this code
                        // throws ClassCastException. A message code of 1 sets isCanSee.
                        sectionId = ((AskLiveBean.PageBean.RecordsBean.DataBean) s.getObject()).getId();
                        sectionName = ((AskLiveBean.PageBean.RecordsBean.DataBean) s.getObject()).getSectionName();
                        isCanSee = s.getCode() == 1 ? true : false;
                        // videoPlay exists once onCreate has run initVideoPlay. Each new section
                        // event reloads the player with that section's video.
                        if (videoPlay != null) {
                            httpGetPlayData(sectionId);
                        }

                    }
                });
        addSubscription(watchingSubscription);
        addSubscription(coverSubscription);
        addSubscription(sectionSubscription);
    }

    /***
     * 初始化碎片的内容
     */

    private void initFragmentList(int fragmentNumber) {

        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        switch (fragmentNumber) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // Titles are matched to fragments by position, so the order of LECTURE_TITLE lines
                // up with catalogue, comment and document.
                for (int i = 0; i < Constants.LECTURE_TITLE.length; i++) {
                    mTitleList.add(Constants.LECTURE_TITLE[i]);
                }
                mFragments.add(CatalogueFragment.getCatalogueFragmentInstance(classId, courseId, classCourseListBean));
                mFragments.add(CommentFragment.getCommentFragmentinstance(1, courseId));
                mFragments.add(DocumentFragment.getDocumentFragmentinstance(courseId));
                break;
            case 4:
                break;
        }
        StudyFragmentPagerAdapter mAdapter = new StudyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        bindingView.lectureViewpager.setAdapter(mAdapter);
        //设置缓存页面，当前页面的相邻N个页面都会被缓存
        bindingView.lectureViewpager.setOffscreenPageLimit(3);
        mAdapter.notifyDataSetChanged();
        bindingView.lectureTablayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        // The tab labels are taken from the adapter's page titles, i.e. mTitleList.
        bindingView.lectureTablayout.setupWithViewPager(bindingView.lectureViewpager);//将TabLayout和ViewPager关联起来。
    }


    public void addKeyEvent() {

        // The toolbar back button finishes directly, so it skips the download and full-screen
        // checks in onBackPressed.
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindingView.startplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cover layout is hidden and the marquee started only when a player exists.
                if (videoPlay != null) {
                    bindingView.rel.setVisibility(View.GONE);
                    bindingView.videoView.setAutoPlay(true);
                    videoPlay.playVideo();
                    marqueeView.startScroll();
                }
            }
        });

        bindingView.lectureViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                changeUiBottom(false, false);
                // On each tab switch the current section is cached and posted on the bus, so the
                // page now showing can load data for that section.
                MbaDataInfo.get_mbaDataInfo().setCacheNum(sectionId);
                RxBus.getDefault().post(RxCodeConstants.submit_wxtk_sectionid, new RxBusBaseMessage(0, sectionId));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initVideoPlay() {
        // VideoPlay wraps the binding's player view and is what the rest of the screen uses to
        // play, pause, stop and resize.
        videoPlay = new VideoPlay(bindingView.videoView, this);
        marqueeView = bindingView.marqueeView;

    }

    public void initVideoLiseten() {
        // Most listeners are static nested classes holding only a weak reference, so the player
        // does not keep a closed activity reachable.
        bindingView.videoView.setOnPreparedListener(new MyPrepareListener(this));
        bindingView.videoView.setOnCompletionListener(new MyCompletionListener(this));
        bindingView.videoView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        bindingView.videoView.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        bindingView.videoView.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {

                // Fresh credentials are requested for the same video id; RetryExpiredSts hands
                // them to onStsRetrySuccess, which reloads the player.
                VidStsUtil.getVidSts(_vid, new RetryExpiredSts(PlayVideoAndDoExerciseActivity.this));
            }

        });
        /**
         * 显示更多按钮
         */

        bindingView.videoView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        // 设置播放状态监听
        bindingView.videoView.setOnStateChangedListener(new MyOnStateChangedListener(PlayVideoAndDoExerciseActivity.this));
        /**
         * 获取已看的进度
         */
        bindingView.videoView.setGetInfoProgress(new AliyunVodPlayerView.GetInfoProgress() {

            @Override
            public void getProgress(long progress) {
                // The cast applies before the division, so 125400 ms becomes 125 s. Punch times
                // are matched to this whole second.
                int currentProgress = (int) progress / 1000;
                int seekProgress = (int) (bindingView.videoView.getmCurrentPosition() / 1000);
                // A progress value ahead of the player's current position is ignored; for example,
                // 126 reported while the position is 125 returns at once.
                if (currentProgress > seekProgress) {
                    return;
                }
                // No check-ins are possible until httpGetPlayData has loaded the list.
                if (punchTimesBeanList == null) {
                    return;
                }
                if (punchTimesBeanList.size() == 0) {
                    return;
                }
                // The index i becomes the position sent back through the dialogs, so each reply
                // marks the right entry done.
                for (int i = 0; i < punchTimesBeanList.size(); i++) {
                    final KpointBean.PunchTimesBean punchTimesBean = punchTimesBeanList.get(i);
                    //==2弹出打卡，==1弹出上传照片
                    if (currentProgress == punchTimesBean.getRuleTime() && punchTimesBean.getStatus().equals("true") && punchTimesBean.getSelectType() == 2) {
                        firstTime++;
                        if (firstTime == 1) {
                            Log.e("弹出对话框1", "timer1" + currentProgress);

                            // The counter restarts from 0 so the punch duration measures only how
                            // long this dialog stays open, and playback pauses behind it.
                            punchCardDialog.setData(getResources().getConfiguration().orientation, punchTimesBean.getRuleType(), i);
                            mCount = 0;
                            punchCardDialog.show();
                            firstTime = 0;
                            mHander.post(mCounter);
                            if (videoPlay.getAliyunVodPlayerView().isPlaying()) {
                                videoPlay.pauseVideo();

                            }
                        }
                    } else if (currentProgress == punchTimesBean.getRuleTime() && punchTimesBean.getSelectType() == 1 && punchTimesBean.getStatus().equals("true") && punchCardDialog.isShowing()) {
                        if (videoPlay.getAliyunVodPlayerView().isPlaying()) {
                            videoPlay.pauseVideo();
                        }
                        if (uploadPhotoDialog != null) {
                            uploadPhotoDialog.setData(punchTimesBean.getRuleType(), getResources().getConfiguration().orientation, i);
                            uploadPhotoDialog.sectionId = sectionId;
                            uploadPhotoDialog.show();
                        }
                    }
                }
            }
        });

    }


    public void initControl() {
        // Screen on and off events are only logged. Listening starts here and stops in onDestroy.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
                Log.e("onScreenOn", "on");
            }

            @Override
            public void onScreenOff() {
                Log.e("onScreenOff", "off");
            }
        });
        mScreenStatusController.startListen();
    }


    public void showPunchCardDialog() {
        // The punch dialog is built once and reused; setData before each show supplies the type
        // and position that confirm returns.
        punchCardDialog = new PunchCardDialog(activity);
        punchCardDialog.setOnBuyEventListener(new PunchCardDialog.OnEventListener() {
            @Override
            public void confirm(int type, int position) {
                if (punchCardDialog.isShowing()) {
                    punchCardDialog.dismiss();
                }
                // The type and position are the values setData gave the dialog, so the punch is
                // posted for the entry that opened it.
                httpCourseDynamicPunch(type, position);
            }

            @Override
            public void cacel() {
                punchCardDialog.dismiss();
            }
        });
        punchCardDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // The back key is swallowed with a toast, so the dialog closes only through its
                // buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ToastUtil.showToast("请务必打卡~~~");
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    public void showUploadHeadDialogTwo() {
        // Face-verification version of the photo dialog. It replaces any earlier dialog in the
        // field, and the submit button reads whatever newFile holds.
        uploadPhotoDialog = new uploadPhotoDialog(activity);
        uploadPhotoDialog.courseId = courseId;
        uploadPhotoDialog.classId = classId;
        uploadPhotoDialog.setOnBuyEventListener(new uploadPhotoDialog.OnEventListener() {
            @Override
            public void upload() {
                // The id has one-second resolution and links the token request with the later
                // image request; two uploads in the same second share one id.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                final String bizId = dateFormat.format(new Date());
                AlriRioHttpClient.Builder.getDescribeVerify()
                        .getDescribeVerifyToken(bizId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserverHttp<DescribeVerifyTokenBean>(PlayVideoAndDoExerciseActivity.this, false) {
                            @Override
                            public void onSuccess(DescribeVerifyTokenBean data) {
                                String verifyToken = data.getVerifyToken();
                                // The verification flow runs with the server token. Only a passing
                                // result fetches the face image, by the same bizId, and shows it
                                // in the dialog's img_upload view.
                                RPVerify.start(PlayVideoAndDoExerciseActivity.this, verifyToken, new RPEventListener() {
                                    @Override
                                    public void onFinish(RPResult auditResult, String code, String msg) {
                                        //人脸识别完成回调。
                                        if (auditResult == RPResult.AUDIT_PASS) {
                                            AlriRioHttpClient.Builder.getDescribeVerify()
                                                    .getDescribeVerifyImageUrl(bizId)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseObserverHttp<DescribeVerifyResultBean>(PlayVideoAndDoExerciseActivity.this, false) {
                                                        @Override
                                                        public void onSuccess(DescribeVerifyResultBean data) {
                                                            imgUrl = data.getMaterial().getFaceImageUrl();
                                                            ImageView img_upload = uploadPhotoDialog.findViewById(R.id.img_upload);
                                                            uploadPhotoDialog.sectionId = sectionId;
                                                            Glide.with(PlayVideoAndDoExerciseActivity.this)
                                                                    .load(imgUrl)
                                                                    .into(img_upload);

                                                        }

                                                    });
                                            PlayVideoAndDoExerciseActivity.this.onRestart();
                                        } else if (auditResult == RPResult.AUDIT_FAIL) {

                                        } else if (auditResult == RPResult.AUDIT_NOT) {
                                        }
                                    }
                                });
                            }
                        });
            }

            @Override
            public void cacel(int type, int position) {
                if (newFile == null) {
                    ToastUtil.showToast("请上传照片");
                    return;
                }
                uploadPhotoDialog.dismiss();
                httpUploadPhoto(type, position);
            }
        });
        uploadPhotoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is blocked so the learner cannot leave face capture without submitting.
                    ToastUtil.showToast("请上传人脸~~~");
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    public void showUploadHeadDialog() {
        // Camera version of the photo dialog. Its upload button starts the system camera, and
        // onActivityResult fills newFile.
        uploadPhotoDialog = new uploadPhotoDialog(activity);
        uploadPhotoDialog.courseId = courseId;
        uploadPhotoDialog.classId = classId;
        uploadPhotoDialog.setOnBuyEventListener(new uploadPhotoDialog.OnEventListener() {
            @Override
            public void upload() {
                // 调用系统相机来获取相片，图片保存到系统相册
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Utils.existSDCard()) {
                    // The timestamp name gives one JPEG per second in the camera folder of
                    // external storage.
                    String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                    String imageFileName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File imageFile = new File(imageFileName, date + ".jpg");
                    // The path is stored before the camera starts, so onActivityResult knows which
                    // file to compress.
                    newFile = imageFile;
                    // Before Android N a file Uri is passed. From N on, file Uris cannot be shared
                    // with another app, so a MediaStore row is inserted to get a content Uri
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        imageUri = Uri.fromFile(imageFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                        // The size column is set to 2 * 1024 * 1024 = 2097152 bytes.
                        contentValues.put(MediaStore.Images.Media.SIZE, 2 * 1024 * 1024);
                        // Without storage permission the method returns before the camera starts,
                        // so nothing is captured.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(activity, "请开启存储权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                }
                // These extras are hints that a camera app may ignore; only EXTRA_OUTPUT is part
                // of the standard capture contract.
                intent.putExtra("camerasensortype", 2); // 调用前置摄像头
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("autofocus", true); // 自动对焦
                intent.putExtra("fullScreen", false);
                intent.putExtra("showActionIcons", false);
                // Request code 0 is the case that onActivityResult handles.
                startActivityForResult(intent, 0);
            }

            @Override
            public void cacel(int type, int position) {
                if (newFile == null) {
                    ToastUtil.showToast("请上传照片");
                    return;
                }
                uploadPhotoDialog.dismiss();
                httpUploadPhoto(type, position);
            }
        });
        uploadPhotoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ToastUtil.showToast("请上传人脸~~~");
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    //学习时长dialog
    private void showLearnTimeDialog() {
        // Shown when the server says the learning time limit is exceeded. Its cancel button closes
        // the screen, and back is blocked so that button is the only way out.
        learnTimeDialog = new LearnTimeDialog(activity);
        learnTimeDialog.setOnBuyEventListener(new LearnTimeDialog.OnEventListener() {
            @Override
            public void cacel(int style) {
                learnTimeDialog.dismiss();
                PlayVideoAndDoExerciseActivity.this.finish();
            }

            @Override
            public void upload() {

            }
        });
        learnTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ToastUtil.showToast("请点击确定按钮~~~");
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    /**
     * 获取课件的播放url
     */
    public void httpGetPlayData(int id) {
        // Loads one section from checkKpoint and points the player at it. The reply carries the
        // check-in list, the video credentials, the saved position and whether the section is
        // finished.
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        addSubscription(AlriRioHttpClient.Builder.getMBAServer()
                .checkKpoint(courseId, id, 1, uuid, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<KpointBean>(this, false) {
                    @Override
                    public void onSuccess(KpointBean kpointBean) {
                        // A null reply or a missing video block leaves the player untouched and
                        // only shows a toast.
                        if (kpointBean == null) {
                            ToastUtil.showToast("参数异常！");
                            return;
                        }
                        if (kpointBean.getALIVOD() == null) {
                            ToastUtil.showToast("参数异常！");
                            return;
                        }
                        // The check-in list is replaced on every load, so pending points from the
                        // previous section are dropped.
                        punchTimesBeanList = kpointBean.getPunchTimes();
                        _vid = kpointBean.getALIVOD().getVideoId();
                        accessKeyId = kpointBean.getALIVOD().getAccessKeyId();
                        accessKeySecret = kpointBean.getALIVOD().getAccessKeySecret();
                        securityToken = kpointBean.getALIVOD().getSecurityToken();
                        VidSts vidSts = new VidSts();
                        vidSts.setVid(_vid);
                        vidSts.setAccessKeyId(accessKeyId);
                        vidSts.setAccessKeySecret(accessKeySecret);
                        vidSts.setSecurityToken(securityToken);
                        bindingView.videoView.setVidSts(vidSts);
                        bindingView.videoView.setAutoPlay(true);
                        // The section name from the reply goes into the player's title bar.
                        bindingView.videoView.getmControlView().getmTitlebarText().setText(kpointBean.getCourseKpoint().getName());
                        ifFinishKt = kpointBean.isIsFinishKpoint();
                        seekToPosition = kpointBean.getEffduration();
                        // Resume only unfinished sections: an effduration of 90 seconds seeks to
                        // 90000 ms, while a finished section starts from 0.
                        if (kpointBean.getEffduration() > 0 && !ifFinishKt) {
                            bindingView.videoView.seekTo(kpointBean.getEffduration() * 1000);
                        }
                        // A new watched span starts here, so the first pause after loading
                        // measures from now.
                        timeStart = System.currentTimeMillis();

                        // Finished sections may be dragged and get the more menu; unfinished ones
                        // may not, so check-in points cannot be skipped by seeking.
                        if (ifFinishKt) {
                            setVideoSeekBarControl(true);
                            bindingView.videoView.setShowMore(true);
                        } else {
                            setVideoSeekBarControl(false);
                            bindingView.videoView.setShowMore(false);
                        }
                        if (videoPlay != null)
                            videoPlay.playVideo();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Code 601 clears the stored login flag and opens the login screen,
                        // finishing this one; the same handling is repeated in every request
                        // below.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(activity, LoginActivity.class);
                        }
                    }
                }));
    }

    private void httpGetLearnTime() {
        // Only an over-limit reply shows the dialog; other replies and a null bean do nothing.
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        AlriRioHttpClient.Builder.getMBAServer()
                .checkLearningTime(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<LearnTimeBean>(activity, false) {
                    @Override
                    public void onSuccess(LearnTimeBean learnTimeBean) {
                        if (learnTimeBean != null) {
                            if (learnTimeBean.isIsExceedLimit()) {
                                if (learnTimeDialog != null) {
                                    learnTimeDialog.show();
                                }
                            }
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
                });
    }

    //上传照片
    private void httpUploadPhoto(final int type, final int position) {
        // The section id is read when the upload is built, so a section change while the dialog is
        // open uploads against the new section.
        int kpointId = sectionId;
        if (newFile == null) return;
        File file = newFile;
                // The photo goes as the multipart part "file", typed image/jpeg.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                //多个参数时，RequestBody 可作为参数传递
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
                AlriRioHttpClient.Builder.getMBAServer()
                        .courseAndLivePunch(classId, courseId, kpointId, body, 1, 4, type, 0, uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserverHttp<Object>(activity, true) {

                            @Override
                            public void onSuccess(Object data) {

                                // The reply is serialized back to JSON so that an empty object,
                                // "{}", can be treated like a null reply, i.e. as a failed check.
                                Gson gson = new Gson();
                                String json = gson.toJson(data);
                                System.out.println("Line 651 : " + gson.toJson(data));
                                if (data == null || json.equals("{}")) {
                                    ToastUtil.showToast("打卡认证失败，请重新认证！");
                                    System.out.println("Line 653 : " + gson.toJson(data));
                                    // On a failed check the same dialog is shown again with the
                                    // same type and position, so the learner retries the same
                                    // point.
                                    if (uploadPhotoDialog != null) {
                                        uploadPhotoDialog.setData(type, getResources().getConfiguration().orientation, position);
                                        uploadPhotoDialog.sectionId = sectionId;
                                        uploadPhotoDialog.punchOrderss = type;
                                        uploadPhotoDialog.show();
                                    }
                                } else {

                                    ToastUtil.showToast("抓拍成功！");
                                    // Clearing newFile makes the next submit demand a new photo.
                                    newFile = null;

                                    //标记该打卡已完成
                                    punchTimesBeanList.get(position).setStatus("false");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                if (code == 601) {
                                    SPUtils.putBoolean("isloginok", false);
                                    BarUtils.startActivityForFinish(activity, LoginActivity.class);
                                } else {
                                    // Any other failure also reopens the dialog for the same
                                    // point.
                                    if (uploadPhotoDialog != null) {
                                        uploadPhotoDialog.setData(type, getResources().getConfiguration().orientation, position);
                                        uploadPhotoDialog.sectionId = sectionId;
                                        uploadPhotoDialog.punchOrderss = type;
                                        uploadPhotoDialog.show();
                                    }
                                }
                            }

                        });
    }


    //动态打卡
    private void httpCourseDynamicPunch(final int punchOrders, final int position) {

        // The counter stops first, so the duration sent is how long the dialog was open, for
        // example 7 s.
        if (mHander != null) {
            mHander.removeCallbacks(mCounter);
        }
        // The position is sent in whole seconds: 125400 ms becomes 125.
        int timeLength = (int) (bindingView.videoView.getmCurrentPosition() / 1000);
        int duration = mCount;
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        AlriRioHttpClient.Builder.getMBAServer()
                .courseDynamicPunch(classId, courseId, sectionId, timeLength, duration, 1, uuid, 0, punchOrders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<Object>(activity, false) {

                    @Override
                    public void onSuccess(Object data) {
                        //标记该打卡已完成
                        punchTimesBeanList.get(position).setStatus("false");
                        ToastUtil.showToast("打卡成功！");
                        mCount = 0;
                        //人脸验证
                        showUploadHeadDialogTwo();
                        if (uploadPhotoDialog != null) {
                            uploadPhotoDialog.setData(punchOrders, getResources().getConfiguration().orientation, position);
                            uploadPhotoDialog.sectionId = sectionId;
                            uploadPhotoDialog.punchOrderss = punchOrders;
                            uploadPhotoDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(activity, LoginActivity.class);
                        } else {
                            // On failure the punch dialog is shown again with the counter
                            // restarted from 0 and playback paused, so the learner has to punch
                            // again.
                            if (punchCardDialog != null) {
                                punchCardDialog.setData(getResources().getConfiguration().orientation, punchOrders, position);
                                mCount = 0;
                                punchCardDialog.show();
                                firstTime = 0;
                                mHander.post(mCounter);
                                if (videoPlay.getAliyunVodPlayerView().isPlaying()) {
                                    videoPlay.pauseVideo();
                                }
                            }
                        }
                    }
                });
    }


    public void setVideoSeekBarControl(boolean isDraged) {
        // true allows dragging the progress bar; httpGetPlayData passes the section's finished
        // flag.
        bindingView.videoView.getmControlView().setmControlBar(isDraged);
    }

    /**
     * Stores the refreshed credentials and hands the player a new source. Keeping the fields
     * current means a later expiry requests credentials for the latest video id.
     */
    private void onStsRetrySuccess(String vid, String akid, String akSecret, String token) {
        _vid = vid;
        accessKeyId = akid;
        accessKeySecret = akSecret;
        securityToken = token;
        VidSts vidSts = new VidSts();
        vidSts.setVid(_vid);
        vidSts.setAccessKeyId(accessKeyId);
        vidSts.setAccessKeySecret(accessKeySecret);
        vidSts.setSecurityToken(securityToken);

        bindingView.videoView.setVidSts(vidSts);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("onWindowFocusChanged", "onWindowFocusChanged");
        // The player's layout mode is refreshed whenever focus changes, for example after a dialog
        // or another screen closes.
        if (videoPlay != null) {
            videoPlay.updatePlayerViewMode();
        }

        int currentOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * 配置改变时回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        // On rotation the player is resized for the new orientation.
        if (videoPlay != null) {
            videoPlay.updatePlayerViewMode();
        }
        int currentOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen listener started in initControl is stopped and the player released, so
        // neither outlives the screen.
        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }

        if (videoPlay != null) {
            videoPlay.onDestroy();
        }
        // Glide requests are paused when the activity is destroyed without finishing. Glide refuses
        // an activity that is already destroyed, as it is here from API 17 on, and clears this
        // screen's requests itself then.
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }


    }

    @Override
    protected void onResume() {
        super.onResume(); // Always call the superclass method first
        // The player is resumed unless an upload dialog is showing, so the camera or face check
        // returning does not restart the video under the dialog.
        if (videoPlay != null && (uploadPhotoDialog == null || !uploadPhotoDialog.isShowing())) {
            videoPlay.updatePlayerViewMode();
            videoPlay.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause(); // Always call the superclass method first
        // The player is stopped whenever the screen leaves the foreground, including for the
        // camera and the face check; onResume brings it back.
        if (videoPlay != null) {
            long seekprogress = bindingView.videoView.getmCurrentPosition() / 1000;
            videoPlay.stopVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (bindingView.videoView != null) {
            // The player view sees each key first. The activity's default handling runs only when
            // the view returns true; otherwise false is returned at once.
            boolean result = bindingView.videoView.onKeyDown(keyCode, event);
            if (result) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 事件监听
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        /**
         * Only a weak reference is held; once the activity is collected, callbacks do nothing.
         */
        private WeakReference<PlayVideoAndDoExerciseActivity> activityWeakReference;

        public MyPrepareListener(PlayVideoAndDoExerciseActivity playActivity) {
            activityWeakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onPrepared() {
            PlayVideoAndDoExerciseActivity playActivity = activityWeakReference.get();
            if (playActivity != null) {
                playActivity.onPrepared();
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<PlayVideoAndDoExerciseActivity> activityWeakReference;

        public MyCompletionListener(PlayVideoAndDoExerciseActivity playActivity) {
            activityWeakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onCompletion() {
            PlayVideoAndDoExerciseActivity playActivity = activityWeakReference.get();
            if (playActivity != null) {
                // Completion is forwarded so the activity can show replay and report the finished
                // span.
                playActivity.onCompletion();
            }
        }
    }

    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<PlayVideoAndDoExerciseActivity> activityWeakReference;

        public MyFrameInfoListener(PlayVideoAndDoExerciseActivity playActivity) {
            activityWeakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onRenderingStart() {
            PlayVideoAndDoExerciseActivity playActivity = activityWeakReference.get();
        }
    }

    private void onPrepared() {
    }

    public void changeUiBottom(boolean isShow, boolean isLiveFragment) {
    }

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<PlayVideoAndDoExerciseActivity> weakReference;

        MyShowMoreClickLisener(PlayVideoAndDoExerciseActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            PlayVideoAndDoExerciseActivity activity = weakReference.get();
            if (activity != null) {
                // Builds the speed, brightness and volume panel on the activity.
                activity.showMore(activity);
            }
        }
    }


    private static class RetryExpiredSts implements VidStsUtil.OnStsResultListener {

        private WeakReference<PlayVideoAndDoExerciseActivity> weakReference;

        public RetryExpiredSts(PlayVideoAndDoExerciseActivity activity) {
            weakReference = new WeakReference<PlayVideoAndDoExerciseActivity>(activity);

        }

        @Override
        public void onSuccess(String vid, String akId, String akSecret, String token) {
            PlayVideoAndDoExerciseActivity activity = weakReference.get();
            if (activity != null) {
                // Fresh credentials go to onStsRetrySuccess; a failure does nothing, and the
                // player stays on its expired source.
                activity.onStsRetrySuccess(vid, akId, akSecret, token);
            }
        }

        @Override
        public void onFail() {

        }
    }

    /**
     * An inner class, so it writes timeStart and timeEnd of the enclosing activity directly; the
     * weak reference is used only to call submitProgress.
     */
    private class MyOnStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<PlayVideoAndDoExerciseActivity> activityWeakReference;

        MyOnStateChangedListener(PlayVideoAndDoExerciseActivity activity) {
            activityWeakReference = new WeakReference<PlayVideoAndDoExerciseActivity>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            PlayVideoAndDoExerciseActivity activity = activityWeakReference.get();
            // A pause closes the span. For example, started at t and paused at t + 25 s gives 25,
            // which is above 10, so it is sent. A start opens a new span; other states are
            // ignored.
            if (newState == IPlayer.paused) {
                timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart) / 1000 <= timeDuration) return;
                activity.submitProgress(timeStart, timeEnd);
            } else if (newState == IPlayer.started) {
                timeStart = System.currentTimeMillis();
            }

        }
    }

    /**
     * 上传已观看时长到服务器
     *
     * @param startTime
     * @param endTime
     */
    public void submitProgress(long startTime, long endTime) {


        // The current position in whole seconds is sent with the span as a report that is not a
        // completion.
        int seekProgress = (int) (bindingView.videoView.getmCurrentPosition() / 1000);
        playVideoUpdate(sectionId, seekProgress, false, startTime, endTime);
    }

    /**
     * Shows a toast and the replay control, then reports the span from the last start to now with
     * isCompletion true.
     */
    private void onCompletion() {

        ToastUtil.showToast("视频播放完成");
        if (videoPlay != null) {
            if (videoPlay.getAliyunVodPlayerView() != null) {
                videoPlay.getAliyunVodPlayerView().showReplay();
            }
            int seekprogress = (int) (bindingView.videoView.getmCurrentPosition() / 1000);
            playVideoUpdate(sectionId, seekprogress, true, timeStart, System.currentTimeMillis());
        }
    }

    public void playVideoUpdate(int kid, int seekProgress, boolean isCompletion, long startTime, long endTime) {
        // Id 0 means no section has been loaded yet, so nothing is sent.
        if (kid == 0) {
            return;
        }
        // The finished flag is the one loaded with the section, not recomputed here.
        boolean isFinish = ifFinishKt;
        if (bindingView.videoView.getmControlView() != null) {
            ControlView.PlayState currentPlayState = bindingView.videoView.getmControlView().getmPlayState();
        }
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();

        // A success reply is ignored; only a 601 failure changes anything, by sending the user to
        // log in.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer()
                .playVideoUpdate(classId, courseId, kid, seekProgress, isFinish, uuid, isCompletion, startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<Object>(this,false) {
                    @Override
                    public void onSuccess(Object o) {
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


    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window brightness runs from 0.0 to 1.0, so 255 becomes 1.0 and 128 about 0.50.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    private void showMore(final PlayVideoAndDoExerciseActivity activity) {
        //初始化更多功能布局
        mAliyunVodPlayerView = bindingView.videoView;
        // A new panel is built on each tap, starting from the player's current speed and volume.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue showMoreValue = new AliyunShowMoreValue();
        showMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        showMoreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, showMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();

        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                Toast.makeText(activity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
            }
        });
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                Toast.makeText(activity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
            }
        });
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one SpeedValue; an unknown id leaves the speed unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is applied both to the window and to the player view, so the player
                // keeps the same value.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled to a 0-1 volume: 75 becomes 0.75.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100f);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });

    }


    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        // Leaving is refused while any download has status Start; the loop checks every entry in
        // the manager's list.
        boolean isDownloading = false;
        int size = DownVideoManerger.getInstance().getSize();
        for (int i = 0; i < size; i++) {
            if (DownVideoManerger.getInstance().getList_DLVF().get(i).getAliyunDownloadMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                isDownloading = true;
            }
        }
        if (isDownloading) {
            ExitDownLoadDialog exitDownLoadDialog = new ExitDownLoadDialog(this);
            return;
        }
        // A player as tall as its parent means full screen. The first back returns to portrait,
        // and a second back leaves the screen.
        if (((RelativeLayout.LayoutParams) bindingView.videoView.getLayoutParams()).height == ViewGroup.LayoutParams.MATCH_PARENT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoPlay != null)
                videoPlay.updatePlayerViewMode();
        } else {
            super.onBackPressed();

        }

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 0:// 直接启动系统相机返回结果
            // Only request 0, the camera launched by showUploadHeadDialog, is handled here.
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.showToast("保存图片成功");
                if (newFile != null) {
                    String path = newFile.getPath();
                    //压缩图片
                    BitmapUtils.CompressFileBean file = new BitmapUtils.CompressFileBean.Builder()
                            .setFileSource(newFile.getAbsolutePath())
                            .setFileCompressed(getExternalCacheDir() + File.separator + "Feedback" + File.separator + System.currentTimeMillis() + ".jpg")  //指定输出位置
                            .setKb_max(90) //指定图片大小为90KB
                            .setQuality_max(50)
                            .setReqWidth(800)
                            .setReqHeight(800)
                            .build();
                    BitmapUtils.compressFile(file, new BitmapUtils.CompressFileCallback() {
                        @Override
                        public void onCompressFileFinished(File szFile, Bitmap bm) {
                            // On success newFile becomes the compressed copy, which a later upload
                            // sends; on failure it keeps the original capture.
                            newFile = szFile;
                        }

                        @Override
                        public void onCompressFileFailed(String errorMsg) {
                        }
                    });
                    // The camera is started only from uploadPhotoDialog's upload button, so the
                    // dialog exists here; if it is still showing, it previews the photo path.
                    if (uploadPhotoDialog.isShowing()) {
                        uploadPhotoDialog.sectionId = sectionId;
                        uploadPhotoDialog.setUrl(newFile.getPath());
                    }
                } else {
                    ToastUtil.showToast("图片数据有误");
                }
            } else {
                ToastUtil.showToast("图片数据有误，请重新拍照");
                // Clearing the file makes the submit button refuse until a new photo is taken.
                newFile = null;
                if (newFile != null) {
                    String where = MediaStore.Images.Media.DATA + " LIKE ?";
                    String[] selectionArgs = new String[]{newFile.getPath()};
                    PlayVideoAndDoExerciseActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
                }
            }
            break;
        default:
            // Any other request code falls through to the base handling.
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

}
