/*
 * Lists the user's live rooms in a recycler view once the fragment is both set up and visible.
 * onActivityCreated builds the adapter, marks the fragment prepared and tries a load. loadData
 * proceeds only when isPrepared and mIsVisible are both true, and it clears isPrepared first, so
 * each preparation makes at most one request. A 601 failure clears the login flag and opens the
 * login screen.
 */
package com.alririo.induction.ui.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alririo.induction.R;
import com.alririo.induction.adapter.MyCourseBagAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.bean.living.LivingNewBean;
import com.alririo.induction.databinding.FragmentCoursebagBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.example.http.rx.BaseObserverHttp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页“课程包”标签：用户各课程包的直播。
 */
public class CourseBagFragment extends BaseFragment<FragmentCoursebagBinding> {
    private MyCourseBagAdapter adapter;
    /**
     * Set true once the views and adapter exist. loadData clears it before requesting.
     */
    private boolean isPrepared = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MyCourseBagAdapter(getActivity());
        bindingView.xrvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.xrvLive.setAdapter(adapter);
        bindingView.xrvLive.setPullRefreshEnabled(false);
        // Set before calling loadData, so a fragment that is already visible loads immediately.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !mIsVisible) {
            return;
        }
        // Cleared before the request starts, so later calls do nothing whether the request is
        // pending, finished or failed.
        isPrepared = false;
        // classId 为空：不限课程包
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getliveRoomLists(MbaDataInfo.get_mbaDataInfo().getUuid(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<List<LivingNewBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<LivingNewBean> rooms) {
                        // An empty result shows the no-data view. The adapter's contents are
                        // replaced, not appended to.
                        bindingView.relaNoData.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.clear();
                        adapter.addAll(rooms);
                        adapter.notifyDataSetChanged();
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Code 601 saves the login flag as false, then starts LoginActivity and
                        // finishes the host activity.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }

    @Override
    public int setContent() {
        return R.layout.fragment_coursebag;
    }
}
