/*
 * Robolectric tests drive the live room through its player and a test server, checking each
 * behaviour the app shows to the user. Each test logs in, opens the room from the course bag,
 * waits until the player reports STATE_STARTED, and then moves the clock forward. Checks are made
 * on the player state, punch dialogs, toasts, the server's room record and a private counter.
 * Other tests cover the player's height when the screen turns, serialising the room detail, and a
 * room that refuses to play once today's watch time is over the limit.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.bean.LivePlayDetail;
import com.alririo.induction.ui.live.LiveActivity;
import com.aliyun.sdk.player.AliLiveShiftPlayer;
import com.aliyun.ui.view.AliyunLiveShiftPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

/** The live room (LiveActivity): the room's stream, punches at its punch times, watch time, orientation. */
public class LiveTest extends AppTest {

    /**
     * Reads the player state through the player view, so every check sees the state of the player
     * actually shown on the screen.
     */
    private static int state(LiveActivity live) {
        return ((AliyunLiveShiftPlayerView) live.findViewById(R.id.live_shift_view)).getmAliLiveShiftPlayer().getState();
    }

    @Test
    public void roomPlaysAsksForThePunchAtItsTimeAndReportsWatchTime() throws Exception {
        // openRoom returns the activity controller, and get() gives the live activity that the
        // rest of the test polls.
        LiveActivity live = CourseBagTest.openRoom(LoginTest.logIn("13800138000"), "管理学原理直播答疑").get();
        until(() -> state(live) == AliLiveShiftPlayer.STATE_STARTED);
        assertEquals(AliLiveShiftPlayer.STATE_STARTED, state(live));
        assertNotNull(text(live, "有同学不懂的可以留言问问题"));

        // Thirty seconds of playback bring the first punch, which opens its dialog and pauses the
        // stream until the user punches.
        clock(30000);
        assertTrue(dialog().isShowing());
        assertTrue(text(dialog().getWindow().getDecorView(), "第1次打卡，请点击打卡继续学习") != null);
        assertEquals(AliLiveShiftPlayer.STATE_PAUSED, state(live));
        // Punching confirms with a toast and starts the stream again.
        dialog().findViewById(R.id.bt_punch).performClick();
        until(() -> "打卡成功！".equals(toast()));
        assertEquals(AliLiveShiftPlayer.STATE_STARTED, state(live));
        // Asks the server for this room and user, to check that the punch was recorded there and
        // not only shown on the screen.
        String room = post("/app/user/ajax/queryIsOrNolive", "liveRoomId=401&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid());
        assertTrue(room, room.contains("\"ruleType\":1,\"selectType\":2,\"status\":\"false\""));
        assertTrue(room, room.contains("\"ruleType\":2,\"selectType\":2,\"status\":\"true\""));

        // Another 15 s of playback and then a pause make the room report the watch time it has
        // gathered, which the success toast confirms.
        clock(15000);
        tap(live, "暂停");
        assertEquals(AliLiveShiftPlayer.STATE_PAUSED, state(live));
        until(() -> "直播记录请求成功！".equals(toast()));
        assertEquals("直播记录请求成功！", toast());
    }

    /**
     * Watch time and the punch count follow the stream: a pause reports its stretch once, the count
     * ticks once a second and goes on after the background, and nothing ticks after the room closes.
     */
    @Test
    public void pausesAndTheBackgroundKeepOneCountAndReportEachStretchOnce() throws Exception {
        ActivityController<LiveActivity> room = CourseBagTest.openRoom(LoginTest.logIn("13800138000"), "管理学原理直播答疑");
        LiveActivity live = room.get();
        until(() -> state(live) == AliLiveShiftPlayer.STATE_STARTED);
        // A pause after 12 s of playback reports that stretch, and reset then clears the toast
        // record, so the next check sees only new toasts.
        clock(12000);
        room.pause().resume();
        until(() -> ShadowToast.showedToast("直播记录请求成功！"));
        ShadowToast.reset();
        clock(6000);
        room.pause().resume();
        settle();
        assertFalse(ShadowToast.showedToast("直播记录请求成功！"));
        // Playback resumes here, giving 12 + 6 + 6 = 24 counted seconds, which is still short of
        // the 30 s at which the first punch comes.
        tap(live, "播放");
        clock(6000);
        assertNull(dialog());
        // A full minute spent in the background comes before the last 6 s, making 24 + 6 = 30
        // counted seconds when the punch dialog is checked.
        room.pause().stop();
        clock(60000);
        room.restart().resume();
        clock(6000);
        assertNotNull(text(dialog().getWindow().getDecorView(), "第1次打卡，请点击打卡继续学习"));
        live.finish();
        room.pause().stop().destroy();
        // nCount is read by reflection once the room is destroyed; if it stays the same 5 s later,
        // nothing is still ticking.
        int open = ReflectionHelpers.getField(live, "nCount");
        clock(5000);
        assertEquals(open, (int) ReflectionHelpers.getField(live, "nCount"));
    }

    @Test
    public void turningTheScreenMakesThePlayerFullScreenAndBack() throws Exception {
        LiveActivity live = CourseBagTest.openRoom(LoginTest.logIn("13800138000"), "管理学原理直播答疑").get();
        // A second activity is built and set up from the first room's intent, so its configuration
        // can be changed through the controller.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, live.getIntent());
        LiveActivity room = controller.setup().get();
        settle();
        Configuration land = new Configuration(room.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the player view fills the height of the screen.
        controller.configurationChange(land);
        ViewGroup.LayoutParams params = room.findViewById(R.id.live_shift_view).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);
        // Back in portrait the height is width × 9 / 16 in integer division; a width of 1080 gives
        // 9720 / 16 = 607.
        assertEquals(room.getResources().getDisplayMetrics().widthPixels * 9 / 16, params.height);
    }

    /** The room's detail, its punch times included, can be passed between screens or saved. */
    @Test
    public void theRoomsDetailWithItsPunchTimesSerializes() throws Exception {
        LivePlayDetail detail = new LivePlayDetail();
        detail.setPunchTimes(Collections.singletonList(new LivePlayDetail.PunchTimesBean()));
        // writeObject throws if any field reachable from the detail cannot be serialised, so the
        // test passes only when nothing is thrown.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
    }

    @Test
    public void overTheDailyLimitTheRoomClosesWithoutPlaying() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        // Takes local midnight in epoch milliseconds, then posts a watch record for this class
        // that runs five hours from it (18,000,000 ms).
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        post("/app/user/ajax/seeLiveTime", "classId=101&liveOrder=1&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid()
                + "&startTime=" + today + "&endTime=" + (today + 5 * 3600 * 1000L));
        LiveActivity live = CourseBagTest.openRoom(main, "管理学原理直播答疑").get();
        // The room shows its limit dialog and never starts the player, which stays in STATE_IDLE.
        until(() -> dialog() != null);
        assertEquals(AliLiveShiftPlayer.STATE_IDLE, state(live));
        // Confirming the dialog closes the room.
        dialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(live.isFinishing());
    }
}
