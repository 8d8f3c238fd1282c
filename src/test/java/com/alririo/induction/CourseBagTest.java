package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alririo.induction.ui.live.LiveActivity;
import com.alririo.induction.ui.study.MyCourseBagPayActivity;
import com.alririo.induction.ui.study.english.lecture.PlayVideoAndDoExerciseActivity;

import org.junit.Test;

/** A course bag (Study tab → MyCourseBagPayActivity): its recorded courses and its live rooms. */
public class CourseBagTest extends AppTest {

    static MyCourseBagPayActivity openBag(String name) throws Exception {
        return openBag(LoginTest.logIn("13800138000"), name);
    }

    static MyCourseBagPayActivity openBag(MainActivity main, String name) throws Exception {
        until(() -> text(main, name) != null);
        tap(main, name);
        return next(main, MyCourseBagPayActivity.class);
    }

    static PlayVideoAndDoExerciseActivity openLesson(String course) throws Exception {
        MyCourseBagPayActivity bag = openBag("工商管理核心课程包");
        until(() -> text(bag, course) != null);
        tap(bag, course);
        return next(bag, PlayVideoAndDoExerciseActivity.class);
    }

    /** Live tab, a tap on the room, the regulatory check passed: the live room opens. */
    static LiveActivity openRoom(MainActivity main, String room) throws Exception {
        MyCourseBagPayActivity bag = openBag(main, "工商管理核心课程包");
        tap(bag, "直播中心");
        until(() -> text(bag, room) != null);
        tap(bag, room);
        passRegulatoryCheck(bag);
        return next(bag, LiveActivity.class);
    }

    @Test
    public void recordedCoursesOpenTheLessonScreen() throws Exception {
        MyCourseBagPayActivity bag = openBag("工商管理核心课程包");
        assertNotNull(text(bag, "录播中心"));
        until(() -> text(bag, "组织行为学") != null);
        tap(bag, "管理学原理");
        Intent lesson = started(PlayVideoAndDoExerciseActivity.class);
        assertEquals(PlayVideoAndDoExerciseActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(201, lesson.getIntExtra("courseId", 0));
        assertEquals(101, lesson.getIntExtra("classId", 0));
    }

    @Test
    public void aLiveRoomOpensOnlyWhenItIsLive() throws Exception {
        MyCourseBagPayActivity bag = openBag("工商管理核心课程包");
        tap(bag, "直播中心");
        until(() -> text(bag, "组织行为学案例研讨") != null);
        tap(bag, "组织行为学案例研讨");
        passRegulatoryCheck(bag);
        until(() -> "直播间暂时无法进入".equals(toast()));
        assertEquals("直播间暂时无法进入", toast());
        tap(bag, "管理学原理直播答疑");
        passRegulatoryCheck(bag);
        Intent room = started(LiveActivity.class);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(401, room.getIntExtra("livingId", 0));
    }
}
