package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.ui.live.LiveActivity;
import com.aliyun.sdk.player.AliLiveShiftPlayer;
import com.aliyun.ui.view.AliyunLiveShiftPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;

/** The live room (LiveActivity): the room's stream, punches at its punch times, watch time, orientation. */
public class LiveTest extends AppTest {

    private static int state(LiveActivity live) {
        return ((AliyunLiveShiftPlayerView) live.findViewById(R.id.live_shift_view)).getmAliLiveShiftPlayer().getState();
    }

    @Test
    public void roomPlaysAsksForThePunchAtItsTimeAndReportsWatchTime() throws Exception {
        LiveActivity live = CourseBagTest.openRoom(LoginTest.logIn("13800138000"), "管理学原理直播答疑");
        until(() -> state(live) == AliLiveShiftPlayer.STATE_STARTED);
        assertEquals(AliLiveShiftPlayer.STATE_STARTED, state(live));

        clock(30000);
        assertTrue(dialog().isShowing());
        assertTrue(text(dialog().getWindow().getDecorView(), "第1次打卡，请点击打卡继续学习") != null);
        assertEquals(AliLiveShiftPlayer.STATE_PAUSED, state(live));
        dialog().findViewById(R.id.bt_punch).performClick();
        until(() -> "打卡成功！".equals(toast()));
        assertEquals(AliLiveShiftPlayer.STATE_STARTED, state(live));
        String room = post("/app/user/ajax/queryIsOrNolive", "liveRoomId=401&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid());
        assertTrue(room, room.contains("\"ruleType\":1,\"selectType\":2,\"status\":\"false\""));
        assertTrue(room, room.contains("\"ruleType\":2,\"selectType\":2,\"status\":\"true\""));

        clock(15000);
        tap(live, "暂停");
        assertEquals(AliLiveShiftPlayer.STATE_PAUSED, state(live));
        until(() -> "直播记录请求成功！".equals(toast()));
        assertEquals("直播记录请求成功！", toast());
    }

    @Test
    public void turningTheScreenMakesThePlayerFullScreenAndBack() throws Exception {
        LiveActivity live = CourseBagTest.openRoom(LoginTest.logIn("13800138000"), "管理学原理直播答疑");
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, live.getIntent());
        LiveActivity room = controller.setup().get();
        settle();
        Configuration land = new Configuration(room.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        ViewGroup.LayoutParams params = room.findViewById(R.id.live_shift_view).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);
        assertEquals(room.getResources().getDisplayMetrics().widthPixels * 9 / 16, params.height);
    }

    @Test
    public void overTheDailyLimitTheRoomClosesWithoutPlaying() throws Exception {
        MainActivity main = LoginTest.logIn("13800138000");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        post("/app/user/ajax/seeLiveTime", "classId=101&liveOrder=1&web_user_login=" + MbaDataInfo.get_mbaDataInfo().getUuid()
                + "&startTime=" + today + "&endTime=" + (today + 5 * 3600 * 1000L));
        LiveActivity live = CourseBagTest.openRoom(main, "管理学原理直播答疑");
        until(() -> dialog() != null);
        assertEquals(AliLiveShiftPlayer.STATE_IDLE, state(live));
        dialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(live.isFinishing());
    }
}
