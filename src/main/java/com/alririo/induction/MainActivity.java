/*
 * Sets up the main screen: three fragments in a ViewPager, driven by a TabLayout whose tabs are
 * custom views inflated from a bottom-nav layout. onCreate first asks for storage permission. It
 * then copies saved session values (uuid, cookie, login flag, nickname, avatar) from SPUtils into
 * the MbaDataInfo singleton and Constant.HTTP_COOKIE. Next it builds the fragments, and only after
 * that wires the views, because the pager adapter reads TAB_FRAGMENTS. Pager and tabs each listen
 * to the other so swiping and tapping stay in sync, and a back press opens an exit dialog.
 */
package com.alririo.induction;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.example.http.utils.Constant;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.databinding.ActivityMainBinding;
import com.alririo.induction.databinding.LayoutBottomNavColumnBinding;
import com.alririo.induction.dialog.ExitDialog;
import com.alririo.induction.ui.person.PersonFragment;
import com.alririo.induction.ui.study.CourseBagFragment;
import com.alririo.induction.ui.study.StudyFragment;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.view.statusbar.StatusBarUtil;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding mBinding;
    /**
     * TAB_TITLES, TAB_IMGS and the fragments built in initFragmentData are parallel arrays: index
     * i of each belongs to tab i, so they must keep the same length and order.
     */
    private final int[] TAB_TITLES = {R.string.nav_study, R.string.nav_coursebag, R.string.nav_person};
    private final int[] TAB_IMGS = {R.drawable.nav_study_selector, R.drawable.nav_live_selector,
            R.drawable.nav_person_selector};
    /**
     * The page count comes from the titles array, while setTabs loops over the images array; with
     * three of each, the pager and the tab bar both have three entries.
     */
    private final int COUNT = TAB_TITLES.length;
    private LayoutBottomNavColumnBinding mBottomNavBinding;
    private MyViewPagerAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Null until initFragmentData fills it; the adapter's getItem indexes it directly.
     */
    private Fragment[] TAB_FRAGMENTS = null;

    private TabLayout mTabLayout;
    private StudyFragment fragStudy;
    private CourseBagFragment fragCourseBag;
    private PersonFragment fragPerson;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    private void checkPermission(){
        try {
            // Only the write permission is checked; if it is missing, both read and write are
            // requested together with request code 1, and any exception is printed and swallowed
            // so startup continues.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission
                            .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        checkPermission();//读取文件权限

        // Missing keys fall back to the empty-string defaults passed here.
        MbaDataInfo.get_mbaDataInfo().setUuid(SPUtils.getString("uuid",""));
        Constant.HTTP_COOKIE = SPUtils.getString("Cookie", "");// 初始化

        // The user counts as logged in if the saved cookie is non-empty or the isloginok flag is
        // true; otherwise the login status is left unchanged rather than set to some logged-out
        // value.
        if(!Constant.HTTP_COOKIE.equals("") || SPUtils.getBoolean("isloginok",false)){
            MbaDataInfo.get_mbaDataInfo().setLoginStatus(1);
        }

        loadBaseInfo();
        // Must run before initViews: the adapter attached there serves pages straight from
        // TAB_FRAGMENTS, which is null until this call.
        initFragmentData();
        initViews();
        StatusBarUtil.setBarStatusBlack(MainActivity.this);

    }

    public void loadBaseInfo(){
        String login_name = SPUtils.getString("nickname","");
        String login_head = SPUtils.getString("head","");
        MbaDataInfo.get_mbaDataInfo().setNickName(login_name);
        MbaDataInfo.get_mbaDataInfo().setHeadUrl(login_head);
    }

    /**
     * 开始选用的fragment管理
     */
    public void initFragmentData() {
        fragStudy = new StudyFragment();
        fragCourseBag = new CourseBagFragment();
        fragPerson = new PersonFragment();

        // This order fixes the page order (0 study, 1 course bag, 2 person), matching the tab
        // titles and images.
        TAB_FRAGMENTS = new Fragment[]{fragStudy, fragCourseBag, fragPerson};
    }

    private void initViews() {
        mTabLayout = mBinding.mainTablayout;
        LayoutInflater inflater = getLayoutInflater();
        setTabs(mTabLayout, inflater, TAB_TITLES, TAB_IMGS);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = mBinding.mainViewpager;
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 is more than the other two pages need, so every fragment stays attached
        // when the user moves between tabs instead of having its view destroyed.
        mBinding.mainViewpager.setOffscreenPageLimit(4);
        // This listener moves the tab selection as pages change; the tab-selected listener set
        // further down does the reverse, switching pages when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        //监听viewpage滑动事件
        addViewPagerListener();
        //添加对应的selecter监听事件
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    //添加viwp监听事件
    public void addViewPagerListener() {
        mBinding.mainViewpager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            @SuppressWarnings("unused")
            int newPosition = position % TAB_IMGS.length;
            getWindow();
        }
    }

    // Tab动态生成
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] lables,
                         int[] imgs) {
        for (int i = 0; i < imgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // A fresh binding is inflated for each tab; the field keeps only the latest one, so
            // after the loop it refers to the last tab.
            mBottomNavBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_bottom_nav_column, null, false);
            tab.setCustomView(mBottomNavBinding.getRoot());
            mBottomNavBinding.navTvTab.setText(lables[i]);
            mBottomNavBinding.navImgTab.setBackgroundResource(imgs[i]);
            tabLayout.addTab(tab);
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instances built in initFragmentData; position runs from 0 to COUNT - 1.
            return TAB_FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            return COUNT;
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; it only
        // constructs an ExitDialog.
        new ExitDialog(MainActivity.this);//退出软件框弹出
    }
}
