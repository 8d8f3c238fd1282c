/*
 * Drives SwipeLayout with synthetic touches to check how far a drag reveals the 80 px bottom view,
 * where it settles on release and which listener callbacks fire. drag spaces events one second
 * apart on a shared clock, so release velocity is near zero and position alone decides the
 * outcome. settle then runs 100 frames of 16 ms looper time with computeScroll so the settle
 * animation completes.
 */
package com.pingan.common.ui.swipelayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeLayoutTest {

    /**
     * Shared across drags so every gesture starts after the last one and event times only
     * increase.
     */
    private long time;

    /** A finger drag along x, one second per step so the release is no fling. */
    private void drag(SwipeLayout layout, float... xs) {
        time += 1000;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xs[0], 30, 0));
        for (int i = 1; i < xs.length; i++) {
            time += 1000;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, xs[i], 30, 0));
        }
        time += 1000;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, xs[xs.length - 1], 30, 0));
        settle(layout);
    }

    private static void settle(SwipeLayout layout) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    @Test
    public void dragRevealsClampsAndSettlesOpenOrClosed() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeLayout layout = new SwipeLayout(app);
        View delete = new View(app);
        View surface = new View(app);
        // The first child is the 80 px bottom view and the second the surface; when closed, the
        // bottom view sits just past the right edge at 300.
        layout.addView(delete, new ViewGroup.LayoutParams(80, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<String> events = new ArrayList<>();
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            public void onOpen(SwipeLayout l) { events.add("open"); }
            public void onClose(SwipeLayout l) { events.add("close"); }
            public void onUpdate(SwipeLayout l, int left, int top) { }
            public void onHandRelease(SwipeLayout l, float xvel, float yvel) { events.add("release"); }
        });
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 60);
        assertEquals(300, delete.getLeft());

        // past a quarter of the 80px: opens; the surface stops at -80 however far the finger goes
        drag(layout, 250, 240, 100);
        // 250 to 100 is 150 px, but the surface clamps at -80, which puts the bottom view at 300 -
        // 80 = 220.
        assertEquals(-80, surface.getLeft());
        assertEquals(220, delete.getLeft());
        assertEquals(SwipeLayout.Status.Open, layout.getOpenStatus());

        // back by less than a quarter: stays open; by more: closes
        drag(layout, 150, 160, 165);
        // 150 to 165 moves back 15 px, under a quarter of 80 (20), so it stays open.
        assertEquals(-80, surface.getLeft());
        drag(layout, 150, 160, 190);
        // 150 to 190 moves back 40 px, past 20, so it closes.
        assertEquals(0, surface.getLeft());
        assertEquals(SwipeLayout.Status.Close, layout.getOpenStatus());
        // Once closed, the bottom view is hidden.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // Release fires on each of the three drags; open and close fire once each, since the
        // middle drag changes no state.
        assertEquals("[open, release, release, release, close]", events.toString());

        // a later layout keeps an open surface open
        layout.open();
        settle(layout);
        layout.requestLayout();
        layout.layout(0, 0, 300, 60);
        // Re-laying out an open layout keeps the surface at -80 instead of resetting it.
        assertEquals(-80, surface.getLeft());
    }
}
