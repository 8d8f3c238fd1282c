/*
 * Opens the lesson screen through login and the seeded bag, then checks the catalogue, playback
 * behind the regulatory face check, the timed punch and its capture, and the progress the app
 * reports. It also covers comments, courseware download, the full-screen back order and the daily
 * viewing limit. The app runs on the test clock, so clock() moves the player's time and the timers
 * behind the punches and click gates. What the server recorded is read back through checkKpoint
 * with the logged-in user's uuid, and the test searches that JSON text for the expected fields.
 * Static click gates are reset before each test.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.security.biometrics.activity.ALBiometricsDialogActivity;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.ui.study.english.lecture.PlayVideoAndDoExerciseActivity;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import com.alririo.induction.model.askLiving.ImpModel.ImpAskLivingModel;
import com.alririo.induction.ui.study.english.lecture.comment.CommentFragment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;

/** The lesson screen (PlayVideoAndDoExerciseActivity) opened from a course bag's recorded course. */
public class LessonTest extends AppTest {
    private MainActivity main;

    /** A click gate of the catalogue and the comments counts from the last click of this process. */
    @org.junit.Before
    public void freshProcess() {
        // These statics keep their values across tests in one JVM, so each test starts as if the
        // process were new. The clock(3000) before the gated taps then moves the app's clock past
        // the gate.
        ReflectionHelpers.setStaticField(ImpAskLivingModel.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(CommentFragment.class, "lastClickTime", 0L);
    }

    private ActivityController<PlayVideoAndDoExerciseActivity> open() throws Exception {
        main = LoginTest.logIn("13800138000");
        // Always the same recorded course of the seeded bag, the course with id 201.
        return CourseBagTest.openLesson(main, "管理学原理");
    }

    private static AliyunVodPlayerView player(PlayVideoAndDoExerciseActivity a) {
        return a.findViewById(R.id.video_view);
    }

    /** A section tapped in the catalogue, the regulatory check passed: it plays. */
    private static void play(PlayVideoAndDoExerciseActivity lesson, String section) throws Exception {
        until(() -> text(lesson, section) != null);
        clock(3000);
        // Searches only the catalogue's list, so the tap reaches the section row.
        tap(lesson.findViewById(R.id.expandablelistview), section);
        // Starting a section opens the regulatory face check; playback begins only after it
        // returns, hence the wait on isPlaying.
        passRegulatoryCheck(lesson);
        until(() -> player(lesson).isPlaying());
    }

    private String section(int courseId, int kpointId) throws Exception {
        // Posts as another client would; the reply is that user's record of the section, matched
        // as raw text.
        return post("/app/front/ajax/checkKpoint", "courseId=" + courseId + "&kpointId=" + kpointId
                + "&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid());
    }

    /** Waits until the server's record of the section holds this part. */
    private void untilSection(int courseId, int kpointId, String part) throws Exception {
        until(() -> {
            // A failed request counts as not yet, so until keeps polling for up to a minute
            // instead of throwing.
            try {
                return section(courseId, kpointId).contains(part);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void sectionPlaysAndItsPunchIsMadeWithTheFaceCheck() throws Exception {
        PlayVideoAndDoExerciseActivity lesson = open().get();
        until(() -> text(lesson, "讲师：李明") != null);
        assertNotNull(text(lesson, "时长：00:15:00"));
        assertNotNull(text(lesson, "第一章 管理与管理者"));
        play(lesson, "1.1 什么是管理");
        // The combined log of app and server must not hold the trainee's ID number from the seeded
        // data.
        assertFalse("the trainee's ID number is not logged", printed().contains("440301199001011234"));

        // A minute of play reaches the section's punch rule, which carries ruleTime 60 in the
        // server record: the player pauses and a punch dialog shows.
        clock(60000);
        assertFalse(player(lesson).isPlaying());
        android.app.Dialog punch = dialog();
        assertNotNull(text(punch.getWindow().getDecorView(), "第1次打卡，请点击打卡继续学习"));
        // Back is refused: the dialog stays and a toast asks for the punch.
        back(punch);
        assertTrue(punch.isShowing());
        assertEquals("请务必打卡~~~", toast());
        punch.findViewById(R.id.bt_punch).performClick();
        // The punch goes to the server, then an upload dialog with img_upload replaces it; hence
        // the wait.
        until(() -> dialog() != null && dialog().findViewById(R.id.img_upload) != null);
        assertEquals("打卡成功！", toast());

        android.app.Dialog upload = dialog();
        upload.findViewById(R.id.img_upload).performClick();
        ALBiometricsDialogActivity check = next(lesson, ALBiometricsDialogActivity.class);
        check.findViewById(R.id.ll_parent_container).performClick();
        // A click on the container ends the biometric check, and settle delivers its result to the
        // lesson.
        until(check::isFinishing);
        settle();
        upload.findViewById(R.id.ll_cacel).performClick();
        until(() -> "抓拍成功！".equals(toast()));
        assertFalse(upload.isShowing());
        // Section 302 of course 201 must now hold the punch rule's fields exactly as written.
        assertTrue(section(201, 302).contains("\"ruleTime\":60,\"ruleType\":1,\"selectType\":2,\"status\":\"false\""));
    }

    @Test
    public void progressIsReportedAndAtTheEndReplayAndTheMoreMenuAreOffered() throws Exception {
        PlayVideoAndDoExerciseActivity lesson = open().get();
        play(lesson, "1.2 管理者的角色");
        clock(30000);
        tap(lesson, "暂停");
        // 30 s of play followed by a pause must be reported as 30 s of effective time; the report
        // is sent off the main thread, so the test polls for it.
        untilSection(201, 303, "\"effduration\":30");
        tap(lesson, "播放");
        // A further 60 s reaches the punch; this time the upload dialog is closed without the face
        // capture and still ends in the success toast.
        clock(60000);
        dialog().findViewById(R.id.bt_punch).performClick();
        until(() -> dialog() != null && dialog().findViewById(R.id.ll_cacel) != null);
        dialog().findViewById(R.id.ll_cacel).performClick();
        until(() -> "抓拍成功！".equals(toast()));
        tap(lesson, "播放");
        // Enough app time to reach the end of the section, which must give the end toast, the
        // replay control and a finished record.
        clock(150000);
        until(() -> "视频播放完成".equals(toast()));
        assertNotNull(text(lesson, "重播"));
        untilSection(201, 303, "\"isFinishKpoint\":true");

        // Playing the same section again passes the check again before the more menu is used.
        play(lesson, "1.2 管理者的角色");
        tap(lesson, "更多");
        View more = dialog().getWindow().getDecorView();
        text(more, "2X").performClick();
        assertEquals(2.0f, player(lesson).getCurrentSpeed(), 0);
        ((SeekBar) more.findViewById(R.id.seek_voice)).setProgress(30);
        // The seek bar's progress of 30 becomes a volume of 0.3, that is progress / 100, while the
        // brightness progress of 200 reaches the player unchanged.
        assertEquals(0.3f, player(lesson).getCurrentVolume(), 0.001);
        ((SeekBar) more.findViewById(R.id.seek_light)).setProgress(200);
        assertEquals(200, player(lesson).getScreenBrightness());
        text(more, "投屏").performClick();
        assertEquals("功能正在开发中......", toast());
    }

    @Test
    public void commentsAreListedAndANewOneJoinsThem() throws Exception {
        PlayVideoAndDoExerciseActivity lesson = open().get();
        tap(lesson, "评论");
        until(() -> text(lesson, "第一章的课件在哪里下载？") != null);
        lesson.findViewById(R.id.image_send).performClick();
        // An empty comment is refused with a toast.
        assertEquals("内容不能为空", toast());
        type(lesson.findViewById(R.id.et_comment), "案例分析很有启发");
        // Moves the clock past the comment gate; the first send above was refused for being empty.
        clock(3000);
        lesson.findViewById(R.id.image_send).performClick();
        until(() -> "评论发表成功！".equals(toast()));
        until(() -> text(lesson, "案例分析很有启发") != null);
        // The new comment is shown under the seeded user's name.
        assertNotNull(text(lesson, "张晓明"));
    }

    /** Recreated on its comments page, the lesson shows its catalogue when that page is shown again. */
    @Test
    public void recreatedOnTheCommentsPageTheCatalogueLoadsWhenShown() throws Exception {
        ActivityController<PlayVideoAndDoExerciseActivity> controller = open();
        until(() -> text(controller.get(), "第一章 管理与管理者") != null);
        tap(controller.get(), "评论");
        // Recreated while the comments tab is current; the catalogue must still load once its tab
        // is shown again.
        controller.recreate();
        PlayVideoAndDoExerciseActivity lesson = controller.get();
        tap(lesson, "简介");
        until(() -> text(lesson, "第一章 管理与管理者") != null);
        assertNotNull(text(lesson, "第一章 管理与管理者"));
    }

    @Test
    public void coursewareDownloadsIntoTheAppsFolder() throws Exception {
        PlayVideoAndDoExerciseActivity lesson = open().get();
        tap(lesson, "课件");
        until(() -> text(lesson, "管理学原理课程大纲.doc") != null);
        String server = System.getProperty("app.server");
        // Port 1 makes the first download fail, and the progress dialog must still close. The app
        // reads this property when it sends the request, so restoring it makes the second tap
        // succeed.
        System.setProperty("app.server", "http://127.0.0.1:1");
        tap(lesson, "管理学原理课程大纲.doc");
        android.app.Dialog progress = dialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        until(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        System.setProperty("app.server", server);
        tap(lesson, "管理学原理课程大纲.doc");
        until(() -> dialog() != null && dialog().findViewById(R.id.tv_feed_content) != null);
        File folder = new File(Environment.getExternalStorageDirectory(), "aixue");
        // The file lands in the "aixue" folder under external storage, and the dialog names that
        // full path.
        assertNotNull(text(dialog().getWindow().getDecorView(), "文件已下载到：" + folder.getAbsolutePath()));
        String file = new String(Files.readAllBytes(new File(folder, "管理学原理课程大纲.doc").toPath()), "UTF-8");
        assertTrue(file.startsWith("管理学原理课程大纲\n第一章 管理与管理者"));
    }

    @Test
    public void backLeavesFullScreenFirstThenTheLesson() throws Exception {
        ActivityController<PlayVideoAndDoExerciseActivity> controller = open();
        PlayVideoAndDoExerciseActivity lesson = controller.get();
        Configuration land = new Configuration(lesson.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the player fills the height. The first back only asks for portrait and
        // keeps the lesson; only after the change to portrait does back finish it.
        controller.configurationChange(land);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player(lesson).getLayoutParams().height);
        lesson.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lesson.getRequestedOrientation());
        assertFalse(lesson.isFinishing());
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);
        lesson.onBackPressed();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void theCoverButtonUncoversThePlayerAndStartsTheMarquee() throws Exception {
        PlayVideoAndDoExerciseActivity lesson = open().get();
        lesson.findViewById(R.id.startplay).performClick();
        // The start button hides the cover layout and starts the marquee's animation.
        assertEquals(View.GONE, lesson.findViewById(R.id.rel).getVisibility());
        assertNotNull(lesson.findViewById(R.id.marquee_view).getAnimation());
    }

    @Test
    public void overTheDailyLimitTheLessonCloses() throws Exception {
        main = LoginTest.logIn("13800138000");
        // Posts five hours of viewing from the start of today for class 101, so the lesson opens
        // over the daily limit and shows a dialog that back cannot close; only bt_sure finishes
        // the lesson.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        post("/app/user/ajax/seeLiveTime", "classId=101&liveOrder=1&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid()
                + "&startTime=" + today + "&endTime=" + (today + 5 * 3600 * 1000L));
        PlayVideoAndDoExerciseActivity lesson = CourseBagTest.openLesson(main, "管理学原理").get();
        until(() -> dialog() != null && dialog().findViewById(R.id.bt_sure) != null);
        android.app.Dialog limit = dialog();
        back(limit);
        assertTrue(limit.isShowing());
        assertFalse(lesson.isFinishing());
        assertEquals("请点击确定按钮~~~", toast());
        limit.findViewById(R.id.bt_sure).performClick();
        assertTrue(lesson.isFinishing());
    }
}
