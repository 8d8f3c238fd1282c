/*
 * Checks the home screen reached by a real login against the in-process server: its three tabs and
 * pager, the confirmation before leaving, the lists each tab loads, and the person tab's links. It
 * also checks the launcher's path for a stored but stale session. Tests wait on texts because the
 * lists come from the server on other threads. The session is checked through the values SPUtils
 * stores, which logout and an expired session must both reset.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.ui.person.MyCourseActivity;
import com.alririo.induction.ui.platform.PlatformActivity;
import com.alririo.induction.ui.study.MyCourseBagPayActivity;
import com.alririo.induction.utils.SPUtils;

import org.junit.Test;

/** Home (MainActivity) and its tabs: study, course bag, person. */
public class HomeTest extends AppTest {

    @Test
    public void tabsAndPagerFollowEachOtherAndBackAsksBeforeLeaving() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(3, tabs.getTabCount());
        // tap finds the tab by its label; index 2 is the person tab, so the pager follows the tab.
        tap(main, "我的");
        assertEquals(2, pager.getCurrentItem());
        // The other direction: moving the pager selects the matching tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        // Back on home does not finish at once; it shows a dialog, and only its positive button
        // finishes the activity.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before isFinishing is read.
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void studyTabListsTheCollegesCourseBagsAndOpensOne() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        until(() -> text(main, "工商管理核心课程包") != null);
        assertNotNull(text(main, "深圳工商管理学院"));
        tap(main, "工商管理核心课程包");
        Intent bag = started(MyCourseBagPayActivity.class);
        assertEquals(MyCourseBagPayActivity.class.getName(), bag.getComponent().getClassName());
        // 101 is the seeded bag's id; CourseBagTest sees the same value passed on as classId.
        assertEquals(101, bag.getIntExtra("courseBagId", 0));
    }

    @Test
    public void courseBagTabListsTheLiveRoomsOfTheUsersBags() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        tap(main, "课程包");
        until(() -> text(main, "管理学原理直播答疑") != null);
        assertNotNull(text(main, "组织行为学案例研讨"));
        // The teacher line is the name with a fixed prefix, which the adapter test in
        // CourseBagTest also expects.
        assertNotNull(text(main, "直播老师:李明"));
    }

    @Test
    public void personTabShowsTheUserAndLeadsOnAndOut() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        tap(main, "我的");
        assertEquals("张晓明", ((TextView) main.findViewById(R.id.login_regis)).getText().toString());

        main.findViewById(R.id.my_platform).performClick();
        // next waits for the start and then launches it, so the home activity stays the one
        // clicked next.
        PlatformActivity platform = next(main, PlatformActivity.class);
        until(() -> text(platform, "深圳工商管理学院") != null);
        assertNotNull(text(platform, "我的平台"));

        main.findViewById(R.id.myscore).performClick();
        next(main, MyCourseActivity.class);

        main.findViewById(R.id.rela_logout).performClick();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The defaults true and "?" make the checks fail unless logout actually wrote false and an
        // empty uuid.
        assertFalse(SPUtils.getBoolean("isloginok", true));
        assertEquals("", SPUtils.getString("uuid", "?"));
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() throws Exception {
        // A stored login makes the launcher go straight to home. The server does not know this
        // uuid, so the first request sends the user back to login with a toast and clears the
        // flag.
        SPUtils.putBoolean("isloginok", true);
        SPUtils.putString("uuid", "a-session-the-server-no-longer-knows");
        LoginActivity login = LoginTest.launcher();
        MainActivity main = next(login, MainActivity.class);
        next(main, LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(SPUtils.getBoolean("isloginok", true));
    }
}
