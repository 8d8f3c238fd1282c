/*
 * Tests ToastN's repeat throttle, its centred and background variants, and SuccessToast, using
 * Robolectric's ShadowToast, which records every toast shown. ToastN keeps the time of its last
 * show in the private static SHOW_TIME. The tests read and set that field by reflection. setUp
 * moves it two seconds back so each test's first toast passes, and tests rewind it again between
 * shows they expect to appear.
 */
package com.pingan.common.core.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.core.R;
import com.pingan.common.ui.widget.SuccessToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastNTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        rewindThrottle();
    }

    /** Moves the last show a second and more into the past, as if the user waited. */
    private static void rewindThrottle() throws Exception {
        // Static field, so the instance argument is null; 2000 ms clears the one-second window the
        // tests assume.
        showTime().setLong(null, System.currentTimeMillis() - 2000);
    }

    private static Field showTime() throws Exception {
        // Tied to the private field name; renaming it makes every test fail with
        // NoSuchFieldException.
        Field time = ToastN.class.getDeclaredField("SHOW_TIME");
        time.setAccessible(true);
        return time;
    }

    @Test
    public void throttleDropsQuickRepeatsAndNextToastCancelsTheLast() throws Exception {
        long before = System.currentTimeMillis();
        ToastN.show(app, "第一条");
        Toast first = ShadowToast.getLatestToast();
        // A show that passes records the current time in SHOW_TIME.
        assertTrue(showTime().getLong(null) >= before);
        // a slow first show must not let the repeat through: repeat within the second
        showTime().setLong(null, System.currentTimeMillis());
        ToastN.show(app, "第二条");
        // Still one toast: the repeat was dropped, not queued.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("第一条", ShadowToast.getTextOfLatestToast());

        rewindThrottle();
        ToastN.show(app, R.string.zn_sdk_network_error, Toast.LENGTH_LONG);
        assertEquals(2, ShadowToast.shownToastCount());
        // The newer toast cancels the previous one rather than waiting behind it.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals(app.getString(R.string.zn_sdk_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void centreAndBackgroundVariants() throws Exception {
        ToastN.showCenter(app, "居中", Toast.LENGTH_SHORT, R.drawable.zn_sdk_toast_bg);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        TextView message = toast.getView().findViewById(android.R.id.message);
        // The background variant draws its message in white.
        assertEquals(Color.WHITE, message.getCurrentTextColor());

        rewindThrottle();
        ToastN.showCenterCommon(app, "带图标", R.drawable.zn_sdk_toast_bg, R.drawable.zn_sdk_success_mark);
        message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(message.getCompoundDrawables()[0] != null);
        // Text size is 16sp, converted to pixels with scaledDensity; the 0.5 tolerance absorbs
        // rounding.
        assertEquals(16f * app.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.5f);

        rewindThrottle();
        ToastN.show(app, "");
        // Still 2 (the two toasts above): an empty text shows nothing, even though the throttle
        // was rewound.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void successToastShowsItsLayoutAndReplacesTheLast() {
        // Shown twice with no rewind, and the second still appears, so SuccessToast is not held
        // back by SHOW_TIME.
        SuccessToast.show(app, "提交成功");
        Toast first = ShadowToast.getLatestToast();
        SuccessToast.show(app, "认证成功");
        Toast second = ShadowToast.getLatestToast();
        TextView text = second.getView().findViewById(R.id.zn_sdk_content_tv);
        assertEquals("认证成功", text.getText().toString());
        assertEquals(Gravity.CENTER, second.getGravity());
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
    }
}
