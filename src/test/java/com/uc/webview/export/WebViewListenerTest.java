/*
 * Checks which view the WebView hands to long-click, touch and key listeners set on it. fire
 * registers all three so each records its view argument, then triggers every event on the
 * WebView's first child. By default each listener receives that child; with the system property
 * enable_webview_listener_standardization set to true, each receives the WebView itself.
 */
package com.uc.webview.export;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewListenerTest {
    private static final String SWITCH = "enable_webview_listener_standardization";

    private List<View> fire(WebView web) {
        List<View> seen = new ArrayList<>();
        // Each lambda returns the result of ArrayList.add, which is true, so every event is
        // reported as handled.
        web.setOnLongClickListener(v -> seen.add(v));
        web.setOnTouchListener((v, e) -> seen.add(v));
        web.setOnKeyListener((v, code, e) -> seen.add(v));
        View core = web.getChildAt(0);
        core.performLongClick();
        core.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        core.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return seen;
    }

    @Test
    public void listenersGetTheCoreViewUnlessTheSwitchIsOn() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        View core = web.getChildAt(0);
        assertEquals(Arrays.asList(core, core, core), fire(web));
        System.setProperty(SWITCH, "true");
        try {
            assertEquals(Arrays.asList(web, web, web), fire(web));
        } finally {
            // Cleared in finally so that a failed assertion cannot leave the switch on for other
            // tests.
            System.clearProperty(SWITCH);
        }
    }
}
