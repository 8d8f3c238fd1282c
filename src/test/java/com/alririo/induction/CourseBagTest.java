/*
 * Drives the course bag screen the way a logged-in user does: each helper waits for a name that
 * the server fills in, taps it, and opens the activity the app started from that tap. openBag,
 * openLesson and openRoom build on one another. openLesson and openRoom always go through the
 * seeded business bag, and LessonTest reuses openLesson. The device tests check the ids the app
 * puts into the intents it starts. The last test binds rows directly into the two live-room
 * adapters to check that a reused row keeps no text from the previous room.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alririo.induction.adapter.MyCourseBagAdapter;
import com.alririo.induction.adapter.MyLivingAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.living.LivingNewBean;

import com.alririo.induction.ui.live.LiveActivity;
import com.alririo.induction.ui.study.MyCourseBagPayActivity;
import com.alririo.induction.ui.study.english.lecture.PlayVideoAndDoExerciseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A course bag (Study tab → MyCourseBagPayActivity): its recorded courses and its live rooms. */
public class CourseBagTest extends AppTest {

    static MyCourseBagPayActivity openBag(String name) throws Exception {
        // Logs in with the seeded account first, so a test reaches a bag with one call.
        return openBag(LoginTest.logIn("13800138000"), name);
    }

    static MyCourseBagPayActivity openBag(MainActivity main, String name) throws Exception {
        // The study tab fills its list from the server off the main thread, so tapping before the
        // name appears would fail tap's "no ... on screen" assertion.
        until(() -> text(main, name) != null);
        tap(main, name);
        return next(main, MyCourseBagPayActivity.class);
    }

    static ActivityController<PlayVideoAndDoExerciseActivity> openLesson(MainActivity main, String course) throws Exception {
        MyCourseBagPayActivity bag = openBag(main, "工商管理核心课程包");
        until(() -> text(bag, course) != null);
        tap(bag, course);
        // Returns the controller rather than the activity so that callers can recreate the lesson
        // or change its configuration, as LessonTest does.
        return nextController(PlayVideoAndDoExerciseActivity.class);
    }

    /** Live tab, a tap on the room, the regulatory check passed: the live room opens. */
    static ActivityController<LiveActivity> openRoom(MainActivity main, String room) throws Exception {
        MyCourseBagPayActivity bag = openBag(main, "工商管理核心课程包");
        // The live rooms sit behind the bag's second tab, so they appear only after this tap.
        tap(bag, "直播中心");
        until(() -> text(bag, room) != null);
        tap(bag, room);
        // The app opens the SDK's regulatory face check before a room; LiveActivity is started
        // only after that check has passed and returned.
        passRegulatoryCheck(bag);
        return nextController(LiveActivity.class);
    }

    @Test
    public void recordedCoursesOpenTheLessonScreen() throws Exception {
        MyCourseBagPayActivity bag = openBag("工商管理核心课程包");
        assertNotNull(text(bag, "录播中心"));
        // Waiting for another course of the same list shows that the list has loaded before the
        // tap.
        until(() -> text(bag, "组织行为学") != null);
        tap(bag, "管理学原理");
        Intent lesson = started(PlayVideoAndDoExerciseActivity.class);
        assertEquals(PlayVideoAndDoExerciseActivity.class.getName(), lesson.getComponent().getClassName());
        // 201 is the seeded id of this course, and 101 is the bag's id, the same value the study
        // tab passes as courseBagId.
        assertEquals(201, lesson.getIntExtra("courseId", 0));
        assertEquals(101, lesson.getIntExtra("classId", 0));
    }

    @Test
    public void aLiveRoomOpensOnlyWhenItIsLive() throws Exception {
        MyCourseBagPayActivity bag = openBag("工商管理核心课程包");
        tap(bag, "直播中心");
        until(() -> text(bag, "组织行为学案例研讨") != null);
        tap(bag, "组织行为学案例研讨");
        // This first room is not live: the check is still passed, but the app then shows a toast
        // instead of starting LiveActivity.
        passRegulatoryCheck(bag);
        until(() -> "直播间暂时无法进入".equals(toast()));
        assertEquals("直播间暂时无法进入", toast());
        // The second room is live, so after its own check the started LiveActivity carries its id,
        // 401.
        tap(bag, "管理学原理直播答疑");
        passRegulatoryCheck(bag);
        Intent room = started(LiveActivity.class);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(401, room.getIntExtra("livingId", 0));
    }

    /** A live row reused for another room shows that room's teacher line, or none. */
    @Test
    public void aReusedLiveRowShowsOnlyItsOwnRoomsTeacher() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the first bean has a teacher; the second is left empty, so binding it must clear
        // the line.
        LivingNewBean withTeacher = new LivingNewBean();
        withTeacher.setTeacher_info("李明");
        for (BaseRecyclerViewAdapter<LivingNewBean> adapter : Arrays.asList(new MyLivingAdapter(context), new MyCourseBagAdapter(context))) {
            adapter.addAll(Arrays.asList(withTeacher, new LivingNewBean()));
            // One holder bound to position 0, then 1, then 0 again behaves like a RecyclerView
            // reusing a row.
            BaseRecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            TextView teacher = row.itemView.findViewById(R.id.tv_name);
            adapter.onBindViewHolder(row, 0);
            // Saved from the first bind so that the rebind is checked for its colour as well as
            // its text.
            int color = teacher.getCurrentTextColor();
            adapter.onBindViewHolder(row, 1);
            assertEquals("", teacher.getText().toString());
            adapter.onBindViewHolder(row, 0);
            assertEquals("直播老师:李明", teacher.getText().toString());
            assertEquals(color, teacher.getCurrentTextColor());
        }
    }
}
