/*
 * Robolectric tests reach "My courses" through the Person tab and check its three pages: all
 * courses, subscribed and expired. page() and rows() read a pager page's list straight from the
 * adapter, and the tests poll them until the asynchronous load has filled the list. Other tests
 * check the views shown when a load fails and when a list is empty.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alririo.induction.ui.person.MyCourseActivity;

import org.junit.Test;

/** My courses (Person tab → MyCourseActivity): all, subscribed and expired course lists. */
public class MyCoursesTest extends AppTest {

    /**
     * Logs in, goes to the Person tab and opens the course list.
     */
    static MyCourseActivity open(String phone) throws Exception {
        MainActivity main = LoginTest.logIn(phone);
        tap(main, "我的");
        main.findViewById(R.id.myscore).performClick();
        return next(main, MyCourseActivity.class);
    }

    private static View page(MyCourseActivity my, int i) {
        ViewPager pager = my.findViewById(R.id.my_attend_lecture_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Returns 0 while the list has no adapter yet, so the until loops can poll before a load has
     * finished.
     */
    private static int rows(MyCourseActivity my, int i) {
        RecyclerView list = page(my, i).findViewById(R.id.xrv_english);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void eachTabLoadsItsListWhenShown() throws Exception {
        MyCourseActivity my = open("13800138000");
        // Page 0 holds all courses, page 1 the subscribed ones and page 2 the expired ones; each
        // list loads only when its tab is shown.
        until(() -> rows(my, 0) > 0);
        assertEquals(3, rows(my, 0));
        tap(my, "已过期");
        until(() -> rows(my, 2) > 0);
        assertEquals(1, rows(my, 2));
        // Tapping an expired course pack only shows a not-yet-available toast.
        tap(my, "2023春季选修课包");
        assertEquals("功能正在来的路上", toast());
        tap(my, "订阅");
        until(() -> rows(my, 1) > 0);
        assertEquals(1, rows(my, 1));
    }

    @Test
    public void aListThatFailsToLoadLeavesTheLoadingView() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        tap(main, "我的");
        // Points the client at an address where the request fails before the course list opens.
        System.setProperty("app.server", "http://127.0.0.1:1");
        main.findViewById(R.id.myscore).performClick();
        MyCourseActivity my = next(main, MyCourseActivity.class);
        // After the failure the progress view is hidden.
        until(() -> page(my, 0).findViewById(R.id.ll_progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, page(my, 0).findViewById(R.id.ll_progress_bar).getVisibility());
    }

    @Test
    public void anEmptyListShowsNoData() throws Exception {
        // This user has no expired courses, so the empty view is shown and the list is hidden.
        MyCourseActivity my = open("13912349999");
        tap(my, "已过期");
        until(() -> page(my, 2).findViewById(R.id.rela_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page(my, 2).findViewById(R.id.rela_no_data).getVisibility());
        assertEquals(View.GONE, page(my, 2).findViewById(R.id.xrv_english).getVisibility());
    }
}
