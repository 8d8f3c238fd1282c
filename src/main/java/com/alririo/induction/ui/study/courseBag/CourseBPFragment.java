/*
 * Lists the live sessions of one class and, when a session is tapped, runs a RegulatoryManager
 * pre-training check before opening the live room. onActivityCreated marks the fragment prepared,
 * creates the adapter, calls loadData and then attaches the click listener. loadData fetches the
 * live-room list once per preparation and binds it to the list. A tap calls selectTrianEmp, which
 * fetches the trainee's card id, name and course code, signs the request with RegulatorySignUtil
 * and passes it all to RegulatoryManager. After a successful check the session opens if it is
 * running, and updateTrianEmp sends the returned regulatory token to the server.
 */
package com.alririo.induction.ui.study.courseBag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.LBean.SelectTrainEmpBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.MyLivingAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.base.baseadapter.OnItemClickListener;
import com.alririo.induction.bean.living.LivingCommentBean;
import com.alririo.induction.bean.living.LivingNewBean;
import com.alririo.induction.databinding.FragmentCourseBpBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.live.LiveActivity;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.utils.face.RegulatorySignUtil;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryListener;
import com.pingan.course.module.ai.regulatoryplatform.RegulatoryManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程包Fragment直播
 */
public class CourseBPFragment extends BaseFragment<FragmentCourseBpBinding> {

    List<LivingCommentBean> listCourseBagBean;
    MyLivingAdapter myLivingAdapter;

    /**
     * Set only in onActivityCreated and cleared by loadData; together with mIsVisible it limits
     * loadData to one request per activity creation.
     */
    private boolean isPrepair = false;
    private String str_path = "";
    private int curriculumId = 0;

    @Override
    protected void loadData() {
        if (!isPrepair || !mIsVisible)
            return;
        // Both flags are cleared before the request is sent, so later calls return early until
        // isPrepair and mIsVisible are both true again, and isPrepair is set only in
        // onActivityCreated.
        mIsVisible = false;
        isPrepair = false;
        // Read from the "courseId" argument that getCourseBPFragmentInstance stores.
        int classId = getArguments().getInt("courseId");


        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getliveRoomLists(MbaDataInfo.get_mbaDataInfo().getUuid(), classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<List<LivingNewBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(List<LivingNewBean> livingNewBeans) {
                        // A null or empty list leaves the view untouched, so in that case no
                        // layout manager or adapter is ever attached to the list.
                        if (livingNewBeans != null && livingNewBeans.size() > 0) {
                            setAdapter(livingNewBeans);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }


    /**
     * Unlike the course-video list, the adapter is not bound to the view here; setAdapter does
     * that only after data arrives.
     */
    public void initAdapter() {
        if (myLivingAdapter == null) {
            myLivingAdapter = new MyLivingAdapter(getContext(), R.layout.item_my_living);
        } else {
            myLivingAdapter.clear();
        }
    }

    private void setAdapter(List<LivingNewBean> livingNewBeans) {
        // Items are appended without clearing, so the list starts empty only because initAdapter
        // created or cleared the adapter first.
        myLivingAdapter.addAll(livingNewBeans);
        bindingView.xrvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.xrvComment.setAdapter(myLivingAdapter);
        myLivingAdapter.notifyDataSetChanged();
        bindingView.xrvComment.setPullRefreshEnabled(false);
        bindingView.xrvComment.refreshComplete();

    }


    /**
     * The classId argument is stored under "courseId" and is read back by loadData as the class
     * id.
     */
    public static CourseBPFragment getCourseBPFragmentInstance(int classId) {
        CourseBPFragment mbaFragment = new CourseBPFragment();
        Bundle data = new Bundle();

        data.putInt("courseId", classId);
        mbaFragment.setArguments(data);
        return mbaFragment;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        isPrepair = true;
        initAdapter();
        // loadData runs after isPrepair is set and after initAdapter. initListener comes last
        // because it registers on the adapter that initAdapter created.
        loadData();
        initListener();
    }

    private void initListener() {
        myLivingAdapter.setOnItemClickListener(new OnItemClickListener<LivingNewBean>() {
            @Override
            public void onClick(LivingNewBean livingNewBean, int position) {

                selectTrianEmp(livingNewBean);
            }
        });
    }

    public void selectTrianEmp(LivingNewBean livingNewBean) {
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        // The request sends the uuid, the session's class id, two zero values and the live order
        // converted to a string; updateTrianEmp repeats the same arguments plus the regulatory
        // token.
        AlriRioHttpClient.Builder.getMBAServer().selectTrianEmpNew(uuid, livingNewBean.getClass_id(), 0,
                0, "" + livingNewBean.getLive_order())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<SelectTrainEmpBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(SelectTrainEmpBean bean) {
                        // A null bean ends the flow silently: no check runs and no screen is
                        // opened.
                        if (bean != null) {
                            String cardId = bean.getCardId();
                            String userName = bean.getUserName();
                            String code = bean.getCourseCode();
                            try {
                                // Any exception from signing or from SDK setup is printed and
                                // shown to the user.
                                final RegulatorySignUtil.RegulatorySignParam param = RegulatorySignUtil.sign();
                                // The SDK is initialised on every tap with environment value 1 and
                                // released inside the check callback, so each tap repeats the full
                                // setup.
                                RegulatoryManager.getInstance().initSdkWithEnvironment(getActivity(),
                                        1, "YOUR_REGULATORY_APP_ID");
                                RegulatoryManager.getInstance().configUserInfo(2, userName, cardId);//设置培训角色类型、用户信息
                                RegulatoryManager.getInstance().checkBeforeTraining(getActivity(), code, param.getTimestamp(),
                                        param.getNonce(), param.getSign(), new RegulatoryListener() {
                                            @Override
                                            public void callBack(int code, String msg, String regulatoryToken) {
                                                // Any result other than 0 skips both navigation and
                                                // the token update, but release still runs below.
                                                if (code == 0) {
                                                    // Only a session with is_status 1 opens
                                                    // LiveActivity; otherwise a toast is shown, yet the
                                                    // token update is sent in both cases.
                                                    if (livingNewBean.getIs_status() == 1) {
                                                        //已开始直播
                                                        Intent intent = new Intent();
                                                        intent.putExtra("livingId", livingNewBean.getId());
                                                        intent.putExtra("name", livingNewBean.getPlay_name());
                                                        intent.putExtra("teacherName", livingNewBean.getTeacher_info());
                                                        intent.putExtra("playvideoUrl", livingNewBean.getM3u8_url());
                                                        BarUtils.startActivityByIntentData(getActivity(), LiveActivity.class,
                                                                intent);
                                                    } else {
                                                        ToastUtil.showToast("直播间暂时无法进入");
                                                    }
                                                    updateTrianEmp(livingNewBean, regulatoryToken);
                                                }
                                                // Reached for every result delivered to this
                                                // callback; if sign or an SDK call throws first, the
                                                // catch block runs and release is not called on that
                                                // path.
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
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * The server's success reply is ignored; only failures are handled, with the same code 601
     * login reset as the other requests.
     */
    private void updateTrianEmp(LivingNewBean livingBean, String regulatoryToken){
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
           AlriRioHttpClient.Builder.getMBAServer().updateTrianEmp(uuid, livingBean.getClass_id(), 0,
                   0, "" + livingBean.getLive_order(), regulatoryToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<Object>(getActivity(), false) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_course_bp;
    }

}
