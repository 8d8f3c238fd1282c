/*
 * Hosts a three-tab pager of course lists, each tab a MyOrderFragment built with a different type
 * code. initFragmentList pairs the fixed title array from Constants with the three fragments,
 * hands them to MyPagerAdapter, and links the tab strip to the pager. Each fragment then loads its
 * own list. The back control finishes the activity.
 */
package com.alririo.induction.ui.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alririo.induction.R;
import com.alririo.induction.app.Constants;
import com.alririo.induction.base.BaseActivity;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.databinding.ActivityMyOrderBinding;
import com.alririo.induction.view.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */

public class MyCourseActivity extends BaseActivity<ActivityMyOrderBinding> {
    /**
     * Pager pages in tab order. MyPagerAdapter reads this list, so it must be filled before the
     * adapter is attached to the pager.
     */
    private List<BaseFragment> mFragments;
    private MyPagerAdapter mAdapter;
    private ArrayList<String> mTitleList;
    /**
     * Type codes passed to MyOrderFragment. There, 0 and 1 each select their own request, and
     * every other value, including 4, selects the overdue request.
     */
    private static final int ORDER_TYPE_ALL = 0;
    private static final int ORDER_TYPE_OVERDUE = 4;
    private static final int ORDER_TYPE_NOTPAY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitle("我的课程");
        // The loading state covers only the setup below, and showContentView follows right after
        // it, because the data itself is loaded inside each fragment.
        showLoading();
        initFragmentList();
        addKeyEvent();
        showContentView();
        StatusBarUtil.setBarStatusBlack(this);
    }

    public void addKeyEvent() {
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the selected tab index, which is 0 to 2 with the three pages built here.
     */
    public int getPage() {
        return bindingView.myAttendLectureViewpager.getCurrentItem();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFragmentList() {
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        int count = Constants.MY_ORDER_TITLE_STATUS.length;
        for (int i = 0; i < count; i++) {
            mTitleList.add(Constants.MY_ORDER_TITLE_STATUS[i]);
        }
        //收费课程
        mFragments.add(MyOrderFragment.getAttendLectureEnglishHistoryFragment(ORDER_TYPE_ALL));
        //免费课程
        mFragments.add(MyOrderFragment.getAttendLectureEnglishHistoryFragment(ORDER_TYPE_NOTPAY));
        //过期课程
        mFragments.add(MyOrderFragment.getAttendLectureEnglishHistoryFragment(ORDER_TYPE_OVERDUE));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        bindingView.myAttendLectureViewpager.setAdapter(mAdapter);
        bindingView.myAttendLectureTablayout.setTabSpaceEqual(true);
        // The tab strip takes its labels from the same array that getPageTitle reads, so tab
        // labels and pager titles agree.
        bindingView.myAttendLectureTablayout.setViewPager(bindingView.myAttendLectureViewpager, Constants.MY_ORDER_TITLE_STATUS);
        bindingView.myAttendLectureViewpager.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list while titles index the title array, so
            // that array needs at least as many entries as there are fragments.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Constants.MY_ORDER_TITLE_STATUS[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
