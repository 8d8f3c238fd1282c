/*
 * Loads a course's knowledge points, groups them into chapters and sections, and shows them in an
 * expandable list under a course header. GetData rebuilds two shared structures, an ordered
 * chapter list and a chapter-to-sections map, then calls initData to install the header and the
 * adapter, which reads both by position. A section tap is throttled, fetches the learner's
 * identity and runs a regulatory check; on success the row is marked, the section is posted on
 * RxBus and the server is told. A 601 failure from any request clears the login flag and opens
 * LoginActivity.
 */
package com.alririo.induction.model.askLiving.ImpModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.LBean.SelectTrainEmpBean;
import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.bean.CatalogueBean;
import com.alririo.induction.bean.CourseChapter;
import com.alririo.induction.bean.askliving.AskLiveBean;
import com.alririo.induction.databinding.FragmentLectureCatalogueBinding;
import com.alririo.induction.databinding.HeaderYetDownloadBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.http.rx.RxBus;
import com.alririo.induction.http.rx.RxBusBaseMessage;
import com.alririo.induction.http.rx.RxCodeConstants;
import com.alririo.induction.model.askLiving.IModel.IAskLivingModel;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.PieChartView;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.TimeUtil;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.utils.face.RegulatorySignUtil;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryListener;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * GetData fills the list and then calls initData; the classId given here is sent with every
 * request.
 */
public class ImpAskLivingModel implements IAskLivingModel {
    /**
     * Chapters in server order; a HashMap keeps no order, so the adapter maps a group position to
     * its chapter through this list and then looks that chapter up in dataset. Both must be
     * cleared and filled together.
     */
    private ArrayList<AskLiveBean.PageBean.RecordsBean> arr_listbean = new ArrayList<AskLiveBean.PageBean.RecordsBean>();
    /**
     * Each chapter maps to its sections, in the order they appear in the response; every key here
     * is also in arr_listbean.
     */
    private Map<AskLiveBean.PageBean.RecordsBean, List<AskLiveBean.PageBean.RecordsBean.DataBean>> dataset = new HashMap<>();
    private Activity activity;
    private FragmentLectureCatalogueBinding bindingView;
    MyExpandableListViewAdapter expandableListAdapter;
    /**
     * Child position of the last section the user picked; the adapter copies it into curPosition
     * when it is created.
     */
    private int sectionIndex = 0;
    private int sectionId = 0;
    private int classId = 0;
    /**
     * Set by GetData and reused by the selection and progress requests, so those always send the
     * course loaded last.
     */
    private int courseId = 0;
    private View headerYetDownload;
    private HeaderYetDownloadBinding headerYetDownloadBinding;
    private CatalogueBean.ClassCourseListBean classCourseListBean;

    public ImpAskLivingModel(Activity activity, FragmentLectureCatalogueBinding
            bindingView, CatalogueBean.ClassCourseListBean classCourseListBean, int classId) {
        this.activity = activity;
        this.bindingView = bindingView;
        this.classCourseListBean = classCourseListBean;
        this.classId = classId;
    }

    /**
     * Builds the list UI after data arrives: a header with course name, teacher, total duration
     * and study percent, plus the adapter over arr_listbean and dataset.
     */
    public void initData() {

        headerYetDownload = LayoutInflater.from(activity).inflate(R.layout.header_tit_play, null);
        expandableListAdapter = new MyExpandableListViewAdapter();
        bindingView.expandablelistview.setGroupIndicator(null);
        bindingView.expandablelistview.setAdapter(expandableListAdapter);
        // Opens the first chapter so its sections show without a tap.
        bindingView.expandablelistview.expandGroup(0);
        bindingView.expandablelistview.addHeaderView(headerYetDownload);
        bindingView.expandablelistview.setVerticalScrollBarEnabled(false);
        TextView tv_course_name = headerYetDownload.findViewById(R.id.tv_course_name);
        TextView tv_teacher = headerYetDownload.findViewById(R.id.tv_teacher);
        TextView tv_time = headerYetDownload.findViewById(R.id.tv_time);
        TextView tv_percent = headerYetDownload.findViewById(R.id.tv_percent);
        // Without a course summary the header is still added but its texts and chart stay
        // unfilled.
        if (classCourseListBean != null) {
            String str_time = TimeUtil.timeFormatHHMMSS(classCourseListBean.getTotalDuration());
            tv_course_name.setText(classCourseListBean.getCourseName());
            tv_teacher.setText("讲师：" + classCourseListBean.getTeacherName());
            tv_time.setText("时长：" + str_time);
            tv_percent.setText("总进度：" + classCourseListBean.getStudyPercent() + "%");
            PieChartView pieChartView = headerYetDownload.findViewById(R.id.pie_chart);
            List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
            // One slice sized by the study percent; the percent string must be integer text, or
            // parseInt throws NumberFormatException.
            pieceDataHolders.add(new PieChartView.PieceDataHolder(Integer.parseInt(classCourseListBean.getStudyPercent()), 0xff69adfa, 0xff69adfa));
            pieChartView.setData(pieceDataHolders);
        }
    }


    @Override
    public void GetData(int CourseId) {
        courseId = CourseId;
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        AlriRioHttpClient.Builder.getMBAServer().getCourseKpointList(CourseId, uuid,classId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<CourseChapter>(activity, false) {
            @Override
            public void onSuccess(CourseChapter courseChapter) {
                // A null body, a null list or an empty list all take the no-data branch below,
                // which hides the list and shows relaNoData.
                List<CourseChapter.KpointListBean> kpointList = courseChapter == null ? null : courseChapter.getKpointList();
                int length = kpointList == null ? 0 : kpointList.size();
                if (null != courseChapter && kpointList != null && length != 0) {
                    // Cleared first so a repeated call replaces, rather than appends to, the
                    // previous chapters.
                    dataset.clear();
                    arr_listbean.clear();
                    //从请求的数据结果源中读取出章
                    for (int i = 0; i < length; i++) {
                        CourseChapter.KpointListBean kpointListBean = kpointList.get(i);
                        List<AskLiveBean.PageBean.RecordsBean.DataBean> sectionList = new ArrayList<>();
                        // An entry with parent id 0 is a chapter; the inner loop then scans the
                        // whole list again for entries whose parent id equals this chapter's
                        // kpointId, so sections keep server order and entries whose parent matches
                        // no chapter are dropped. For n entries this makes n×n checks.
                        if (kpointListBean.getParentId() == 0) {
                            //设置章
                            AskLiveBean.PageBean.RecordsBean chapterBean = new AskLiveBean.PageBean.RecordsBean();
                            chapterBean.setId(kpointListBean.getKpointId());
                            chapterBean.setSectionName(kpointListBean.getName());

                            if (sectionList.size() > 0) {
                                sectionList.clear();
                            }

                            //从请求的数据结果源中读取每章的小节目录数据
                            for (int i1 = 0; i1 < length; i1++) {
                                CourseChapter.KpointListBean sectionListBean = kpointList.get(i1);
                                if (sectionListBean.getParentId() == kpointListBean.getKpointId()) {
                                    // Section fields go into the bean's existing slots: the video
                                    // URL into videoId, the duration text into recordTime and the
                                    // watched percent into playAuthority.
                                    AskLiveBean.PageBean.RecordsBean.DataBean dataBean = new AskLiveBean.PageBean.RecordsBean.DataBean();
                                    dataBean.setId(sectionListBean.getKpointId());
                                    dataBean.setSectionName(sectionListBean.getName());
                                    dataBean.setVideoId(sectionListBean.getVideoUrl());
                                    dataBean.setRecordTime(sectionListBean.getDuration());
                                    int timer = times(sectionListBean.getDuration());
                                    // Watched seconds times 100 over total seconds, with integer
                                    // division truncating: 1861 s watched of "01:02:03" (3723 s)
                                    // gives 186100 / 3723 = 49.
                                    int percent = Integer.parseInt(sectionListBean.getCurrentVideoWatchDuration()) * 100 / timer;
                                    dataBean.setPlayAuthority(percent);
                                    Log.e("percent==", percent + "");
                                    sectionList.add(dataBean);
                                }
                            }
                            arr_listbean.add(chapterBean);
                            dataset.put(chapterBean, sectionList);
                        }
                    }
                    // Both structures are complete at this point, so initData can bind the adapter
                    // to them.
                    bindingView.viewLl.setVisibility(View.VISIBLE);
                    bindingView.viewBotton.setVisibility(View.VISIBLE);
                    initData();

                } else {
                    bindingView.relaNoData.setVisibility(View.VISIBLE);
                    bindingView.expandablelistview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // 601 is treated as a lost login: the saved flag is cleared and LoginActivity is
                // started; other codes get only the base class handling.
                if (code == 601) {
                    SPUtils.putBoolean("isloginok", false);
                    BarUtils.startActivityForFinish(activity, LoginActivity.class);
                }
            }
        });

    }

    /**
     * Converts "H:M:S" text to seconds: "01:02:03" gives 1×3600 + 2×60 + 3 = 3723. The text needs
     * at least three colon-separated integer fields; a field of zero or less adds nothing.
     */
    public static int times(String timer) {
        String[] strlist = timer.split(":");
        int allTime = 0;
        int b = 60;
        if (Integer.parseInt(strlist[0]) > 0) {
            allTime += (Integer.parseInt(strlist[0]) * b * b + 0);
        }
        if (Integer.parseInt(strlist[1]) > 0) {
            allTime += (Integer.parseInt(strlist[1]) * b + 0);
        }
        if (Integer.parseInt(strlist[2]) > 0) {
            allTime += Integer.parseInt(strlist[2]);
        }
        return allTime;
    }

    /**
     * Tells the server that the user started a section, passing the sign returned by the
     * regulatory check; success needs no action, and a 601 failure sends the user to log in.
     */
    private void updateTrianEmp(int section_id, String sign) {
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        AlriRioHttpClient.Builder.getMBAServer().updateTrianEmp(uuid, classId, courseId, section_id, "0", sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<Object>(activity, false) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (code == 601) {
                    SPUtils.putBoolean("isloginok", false);
                    BarUtils.startActivityForFinish(activity, LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Minimum gap in milliseconds between accepted section taps.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Static, so one clock is shared by every instance and every row.
     */
    private static long lastClickTime;

    /**
     * Returns true only when at least 3000 ms have passed since the previous call, and records
     * every call, even a rejected one. With taps at T, T+2000, T+4000 and T+7000, the first passes
     * if nothing came in the 3000 ms before it, the next two fail because each resets the clock,
     * and the last passes.
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Groups are chapters and children are sections; a group position indexes arr_listbean, and
     * the chapter found there keys dataset, so both must hold the same chapters.
     */
    public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        /**
         * curPosition and curMainPosition hold the child and group of the last section selected;
         * they are written on each accepted tap.
         */
        private int curPosition = sectionIndex;
        private int curMainPosition = 0;

        @Override
        public int getGroupCount() {
            // Counts map entries, which equals arr_listbean's size as long as both are filled
            // together.
            return dataset.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return dataset.get(arr_listbean.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataset.get(arr_listbean.get(groupPosition));
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataset.get(arr_listbean.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Takes the row's ViewHolder from its tag when Android passes a recycled view, so
         * findViewById runs only once per row view; the arrow icon follows the expanded state.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_chapter, null);
                holder.tv_title = convertView.findViewById(R.id.tv_chapter_name);
                holder.image_arrow = convertView.findViewById(R.id.image_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String sectionName = arr_listbean.get(groupPosition).getSectionName();
            holder.tv_title.setText(arr_listbean.get(groupPosition).getSectionName());
            if (isExpanded)
                holder.image_arrow.setImageResource(R.mipmap.icon_select_title_upward);
            else
                holder.image_arrow.setImageResource(R.mipmap.icon_select_title_drap);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater itemLayoutInflater;
            if (convertView == null) {
                itemLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = itemLayoutInflater.inflate(R.layout.item_chapter_second, null);
                holder.tv_title = convertView.findViewById(R.id.tv_chapter_name);
                holder.tv_has_learn = convertView.findViewById(R.id.tv_has_learn);
                holder.tv_time = convertView.findViewById(R.id.tv_chapter_time);
                holder.ll_root = convertView.findViewById(R.id.ll_sub);
                holder.view = convertView.findViewById(R.id.view);
                holder.tv_score = convertView.findViewById(R.id.tv_score);
                holder.ll_buy = convertView.findViewById(R.id.ll_buy);
                holder.pieChartView = convertView.findViewById(R.id.pie_chart);
                holder.ll_down = convertView.findViewById(R.id.ll_down);
                holder.ll_finish = convertView.findViewById(R.id.ll_finish);
                holder.ll_no_play = convertView.findViewById(R.id.ll_no_play);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AskLiveBean.PageBean.RecordsBean.DataBean sectionListBean = dataset.get(arr_listbean.get(groupPosition)).get(childPosition);
            holder.tv_title.setText(sectionListBean.getSectionName() + "");
            holder.tv_time.setText("时长：" + sectionListBean.getRecordTime());
            holder.tv_has_learn.setText("已学" + sectionListBean.getPlayAuthority() + "%");
            List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
            pieceDataHolders.add(new PieChartView.PieceDataHolder(sectionListBean.getPlayAuthority(), 0xff20d6a7, 0xff20d6a7));
            holder.pieChartView.setData(pieceDataHolders);
            holder.ll_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", sectionListBean.getId());
                }
            });

            // A tap must pass the 3 s throttle, then either stops early for a finished section or
            // starts the identity and regulatory checks before the section is selected.
            holder.ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickAllowed()) {
                        // playAuthority is an int, so this holds only for 100 or more; a finished
                        // section is not replayed, and clearing every click flag removes the
                        // current highlight once the list is next redrawn.
                        if (sectionListBean.getPlayAuthority() >= 99.99) {
                            ToastUtil.showToast("该章节已经学完，无需再学！");
                            sectionIndex = childPosition;
                            curPosition = childPosition;
                            curMainPosition = groupPosition;
                            for (int i = 0; i < arr_listbean.size(); i++) {
                                for (int j = 0; j < dataset.get(arr_listbean.get(i)).size(); j++) {
                                    dataset.get(arr_listbean.get(i)).get(j).setClick(false);
                                }
                            }
                            sectionListBean.setClick(false);
                            return;
                        }

                        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
                        // Fetches the learner's real name, id card number and course code for the
                        // chosen section.
                        AlriRioHttpClient.Builder.getMBAServer().selectTrianEmpNew(uuid, classId, courseId, sectionListBean.getId(), "0")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverHttp<SelectTrainEmpBean>(activity, false) {
                            @Override
                            public void onSuccess(SelectTrainEmpBean selectTrainEmpBean) {
                                // A null body ends the tap with no message.
                                if (selectTrainEmpBean != null) {
                                    System.out.println("Line 396 : " + selectTrainEmpBean.getCourseCode());
                                    String cardNum = selectTrainEmpBean.getCardId(); // 身份证号
                                    String trueName = selectTrainEmpBean.getUserName(); // 真实姓名
                                    String classCode = selectTrainEmpBean.getCourseCode(); // 课程编码


                                    try {
                                        // Sign parameters are made before the SDK is set up; any
                                        // exception from these calls is caught below and shown in
                                        // a toast with its message.
                                        RegulatorySignUtil.RegulatorySignParam param = RegulatorySignUtil.sign();
                                        RegulatoryManager.getInstance()
                                                .initSdkWithEnvironment(activity,
                                                        1, "YOUR_REGULATORY_APP_KEY");

                                        RegulatoryManager.getInstance().configUserInfo(2,
                                                trueName, cardNum);

                                        // The check runs for the course code with the timestamp,
                                        // nonce and sign just made; its callback brings a result
                                        // code and a new sign.
                                        RegulatoryManager.getInstance().checkBeforeTraining(activity, classCode,
                                                param.getTimestamp(), param.getNonce(), param.getSign(), new RegulatoryListener() {
                                                    @Override
                                                    public void callBack(int code, String message, String sign) {
                                                        // Only code 0 selects the section: the indices are
                                                        // saved, the section and its percent are posted on
                                                        // ASK_LIVING_SECTION_ID, all flags are cleared so
                                                        // that a single row stays marked, and the list is
                                                        // redrawn.
                                                        if (code == 0) {
                                                            sectionIndex = childPosition;
                                                            curPosition = childPosition;
                                                            curMainPosition = groupPosition;
                                                            RxBus.getDefault().post(RxCodeConstants.ASK_LIVING_SECTION_ID, new RxBusBaseMessage(sectionListBean.getPlayAuthority(), sectionListBean));
                                                            for (int i = 0; i < arr_listbean.size(); i++) {
                                                                for (int j = 0; j < dataset.get(arr_listbean.get(i)).size(); j++) {
                                                                    dataset.get(arr_listbean.get(i)).get(j).setClick(false);
                                                                }
                                                            }
                                                            sectionListBean.setClick(true);
                                                            notifyDataSetChanged();
                                                            // Passes the sign from the callback, not the one
                                                            // made by RegulatorySignUtil.
                                                            updateTrianEmp(sectionListBean.getId(), sign);
                                                        }
                                                        // Released after every result, success or not, so
                                                        // each tap sets the SDK up again.
                                                        RegulatoryManager.getInstance().release();
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showToast("认证失败：" + e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                System.out.println("Line 437 : " + code);
                                System.out.println("Line 438 : " + msg);
                                if (code == 601) {
                                    SPUtils.putBoolean("isloginok", false);
                                    BarUtils.startActivityForFinish(activity, LoginActivity.class);
                                }
                            }
                        });
                    }
                }
            });
            // The four panels are exclusive: a selected row shows ll_down; otherwise 0% shows
            // ll_no_play, 100% shows ll_finish and 1 to 99% shows ll_buy. Each branch sets all
            // four because row views are recycled.
            if (sectionListBean.isClick()) {
                holder.ll_buy.setVisibility(View.GONE);
                holder.ll_down.setVisibility(View.VISIBLE);
                holder.ll_finish.setVisibility(View.GONE);
                holder.ll_no_play.setVisibility(View.GONE);
            } else if (sectionListBean.getPlayAuthority() == 0) {
                holder.ll_no_play.setVisibility(View.VISIBLE);
                holder.ll_buy.setVisibility(View.GONE);
                holder.ll_finish.setVisibility(View.GONE);
                holder.ll_down.setVisibility(View.GONE);
            } else if (sectionListBean.getPlayAuthority() == 100) {
                holder.ll_finish.setVisibility(View.VISIBLE);
                holder.ll_no_play.setVisibility(View.GONE);
                holder.ll_buy.setVisibility(View.GONE);
                holder.ll_down.setVisibility(View.GONE);
            } else if (sectionListBean.getPlayAuthority() > 0 && sectionListBean.getPlayAuthority() < 100) {
                holder.ll_buy.setVisibility(View.VISIBLE);
                holder.ll_finish.setVisibility(View.GONE);
                holder.ll_no_play.setVisibility(View.GONE);
                holder.ll_down.setVisibility(View.GONE);
            }
            if (childPosition == 0) {
                holder.ll_root.setBackgroundResource(R.drawable.shape_son_top);
            }
            // The last section of a chapter hides its divider view and takes the bottom shape;
            // other rows take the center shape.
            if (isLastChild) {
                holder.view.setVisibility(View.GONE);
                holder.ll_root.setBackgroundResource(R.drawable.shape_son_buttom);
            } else {
                holder.ll_root.setBackgroundResource(R.drawable.shape_son_center);
            }
            return convertView;
        }

        /**
         * Shared by chapter and section rows; chapter rows fill only tv_title and image_arrow.
         */
        class ViewHolder {

            private ImageView imageViewDown;
            private TextView imageViewDown_percent;
            private ImageView image_arrow;
            private RelativeLayout ll_root;
            private View view;
            private AliyunDownloadMediaInfo seciton_aliDownloadMediaInfo;
            private boolean isClicked;
            private TextView tv_title;
            private TextView tv_time;
            private TextView tv_has_learn;
            private TextView tv_score;
            private TextView tv_buy;
            private LinearLayout ll_buy;
            private LinearLayout ll_down;
            private LinearLayout ll_finish;
            private LinearLayout ll_no_play;
            private PieChartView pieChartView;

        }
    }

}
