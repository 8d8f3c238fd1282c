/*
 * Requests the signed-in user's colleges on an IO thread. On the main thread it writes their names
 * one per line into a text view and shows the content. The request is registered through
 * addSubscription. A failure with code 601 clears the login flag and replaces this screen with the
 * login screen.
 */
package com.alririo.induction.ui.platform;

import android.os.Bundle;
import android.view.View;

import com.alririo.induction.R;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.bean.CollegeNewBean;
import com.alririo.induction.databinding.ActivityPlatformBinding;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.SPUtils;
import com.example.http.rx.BaseObserverHttp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的平台：列出用户所属的学院。
 */
public class PlatformActivity extends BaseActivity<ActivityPlatformBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        setTitle("我的平台");
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user id comes from the shared MbaDataInfo instance. Results are observed on the main
        // thread because the callbacks touch views.
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().selectCollegeByUserId(MbaDataInfo.get_mbaDataInfo().getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<List<CollegeNewBean>>(this, false) {
                    @Override
                    public void onSuccess(List<CollegeNewBean> colleges) {
                        StringBuilder sb = new StringBuilder();
                        for (CollegeNewBean college : colleges) {
                            sb.append(college.getName()).append("\n");
                        }
                        // An empty list leaves the builder empty and shows the placeholder text.
                        // Otherwise trim drops the trailing newline, so names A and B become
                        // "A\nB".
                        bindingView.tvPlatform.setText(sb.length() == 0 ? "暂无平台" : sb.toString().trim());
                        showContentView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // super.onFailure runs first. After that, code 601 saves the login flag as
                        // false, opens LoginActivity and finishes this activity.
                        if (code == 601) {
                            SPUtils.putBoolean("isloginok", false);
                            BarUtils.startActivityForFinish(PlatformActivity.this, LoginActivity.class);
                        }
                    }
                }));
    }
}
