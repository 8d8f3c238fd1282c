/*
 * Shows the signed-in user's name and avatar from values read through SPUtils. It also wires the
 * profile actions: opening the platform screen, opening MyCourseActivity, or logging out. Logging
 * out resets the user fields held in MbaDataInfo and the matching SPUtils keys, then starts
 * LoginActivity. loadData does nothing; the views are filled once in onActivityCreated.
 */
package com.alririo.induction.ui.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.databinding.FragmentPersonBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.http.rx.RxBus;
import com.alririo.induction.http.rx.RxBusBaseMessage;
import com.alririo.induction.http.rx.RxCodeConstants;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.ui.platform.PlatformActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;

import rx.functions.Action1;

public class PersonFragment extends BaseFragment<FragmentPersonBinding> {
    private void setUserInfo() {
        bindingView.loginRegis.setText(SPUtils.getString("showName", ""));
        String fetchImgUrl = SPUtils.getString("picImg", "");
        // The stored picture path is appended to the HTTP base URL. An empty path leaves just the
        // base URL. Any load failure shows the default head icon instead.
        String url = AlriRioHttpClient.Builder.getBaseUrl() + fetchImgUrl;
        Glide.with(getActivity()).load(url).error(R.mipmap.icon_head_portrait).into((bindingView.imageHead));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading();
        showContentView();
        addKeyEvent();
        setUserInfo();
        // The flag is set on the host activity's window, so the translucent status bar applies to
        // the whole activity, not only to this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void loadData() {

    }

    public void addKeyEvent() {
        bindingView.myPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarUtils.startActivity(getActivity(), PlatformActivity.class);
            }
        });
        // The in-memory user state is reset first, with -1 as the no-user id and empty strings for
        // the text fields. The same values are then written through SPUtils, which is where
        // setUserInfo reads the display name from.
        bindingView.relaLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                MbaDataInfo.get_mbaDataInfo().setUserId(-1);
                MbaDataInfo.get_mbaDataInfo().setShowName("");
                MbaDataInfo.get_mbaDataInfo().setDepartment("");
                MbaDataInfo.get_mbaDataInfo().setUuid("");
                SPUtils.putInt("userId" ,-1);
                SPUtils.putString("showName","");
                SPUtils.putString("uuid","");
                SPUtils.putString("faceImgUrl", "");
                SPUtils.putString("partment", "");
                // Clearing this flag marks the session as ended, the same step MyOrderFragment
                // takes on a 601 failure.
                SPUtils.putBoolean("isloginok", false);
                BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
            }
        });
        bindingView.myscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的课程
                BarUtils.startActivity(getActivity(), MyCourseActivity.class);
            }
        });

        // Subscribes to RxBus code 6 each time addKeyEvent runs; the handler is empty and the
        // subscription ends when the fragment is destroyed.
        addSubscription(RxBus.getDefault().toObservable(RxCodeConstants.CHNAGE_LOGIN_TEXTVIEW, RxBusBaseMessage.class).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage message) {
            }
        }));
    }

    @Override
    public int setContent() {
        return R.layout.fragment_person;
    }
}
