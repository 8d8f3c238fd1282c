/*
 * Robolectric tests for four custom views: ScrollTransformListView's stretchy header,
 * CircleProgressBar's drawn arc, NestedScrollViewPager's height, and ZnFlowExtendLayout's tag
 * lines. None is attached to a window, so each is measured and laid out by hand. Animations are
 * advanced by idling the main looper's clock and calling computeScroll. Private state such as the
 * header view is read by reflection.
 */
package com.pingan.common.ui.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.activity.widget.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    private static void size(View view, int width, int height) {
        // AT_MOST height lets the view report its content height up to the limit, which the pager
        // and flow assertions rely on.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        event.setLocation(100, y);
        // Calls onTouchEvent directly, bypassing dispatch and interception.
        view.onTouchEvent(event);
    }

    /** Runs the header animation to its end, as frames would. */
    private static void animate(ScrollTransformListView list) {
        // 60 steps of 20 ms is 1.2 s of frames; the header animation must finish within that or
        // the assertions after it fail.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.computeScroll();
        }
    }

    @Test
    public void pullStretchesHeaderThenExpandsOrResets() {
        ScrollTransformListView list = new ScrollTransformListView(app);
        list.setOverScrollEnable(true);
        final int[] finished = new int[1];
        list.setOnOverScrollListener(() -> finished[0]++);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // a short pull meets resistance: 40px at height 0, then 40px at height 40 (divisor 2)
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 140);
        touch(list, MotionEvent.ACTION_MOVE, 180);
        int pulled = headerHeight(list);
        assertEquals(60, pulled);
        touch(list, MotionEvent.ACTION_UP, 180);
        animate(list);
        assertEquals(0, headerHeight(list));
        // A pull below the threshold animates back to height 0 without calling the listener.
        assertEquals(0, finished[0]);

        // a gesture that pulls nothing, then one whose down went to a child: its first move only
        // marks where the finger is
        touch(list, MotionEvent.ACTION_DOWN, 300);
        touch(list, MotionEvent.ACTION_MOVE, 200);
        // An upward move leaves the header at 0.
        touch(list, MotionEvent.ACTION_UP, 200);
        touch(list, MotionEvent.ACTION_MOVE, 320);
        touch(list, MotionEvent.ACTION_MOVE, 340);
        // The move to 320 only records the position; 320 to 340 adds 20 px at height 0, where no
        // resistance applies yet.
        assertEquals(20, headerHeight(list));
        touch(list, MotionEvent.ACTION_UP, 340);
        animate(list);

        // a long pull past 190px expands the header to the whole list and reports it
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 350);
        touch(list, MotionEvent.ACTION_UP, 350);
        animate(list);
        // Expanded means the header takes the full 800 px list height, and the listener fires
        // exactly once.
        assertEquals(800, headerHeight(list));
        assertEquals(1, finished[0]);
    }

    private static int headerHeight(ScrollTransformListView list) {
        try {
            java.lang.reflect.Field field = ScrollTransformListView.class.getDeclaredField("headerView");
            field.setAccessible(true);
            // Reads the private headerView's layout height; a renamed field turns into an
            // AssertionError.
            return ((View) field.get(list)).getLayoutParams().height;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleProgressDrawsItsArc() {
        CircleProgressBar bar = new CircleProgressBar(app, null);
        bar.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        // Before any progress, the sample point on the right edge at mid height is fully
        // transparent.
        assertEquals(0, drawn(bar).getPixel(98, 50));

        bar.setProgress(50);
        // One second of looper time lets the progress animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap bitmap = drawn(bar);
        assertEquals(0xFFFF8839, bitmap.getPixel(98, 50));
        // At 50 the arc covers the sample at x=98 but not the one at x=1.
        assertEquals(0, bitmap.getPixel(1, 50));

        bar.setShowAnimator(false);
        // With the animator off, the same point is transparent again, so the test expects the
        // drawn arc to be dropped.
        assertEquals(0, drawn(bar).getPixel(98, 50));
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pagerTakesCurrentPageHeightAndGrowsAsAppBarCollapses() {
        NestedScrollViewPager pager = new NestedScrollViewPager(app);
        View page = new View(app);
        page.setMinimumHeight(300);
        pager.setViewList(Arrays.asList(page));
        size(pager, 480, 2000);
        // The pager takes the current page's height: its minimum of 300.
        assertEquals(300, pager.getMeasuredHeight());
        pager.setInitialMinHeight(400);
        size(pager, 480, 2000);
        // The initial minimum of 400 wins over the 300 px page.
        assertEquals(400, pager.getMeasuredHeight());
        pager.onOffsetChanged(null, -150);
        size(pager, 480, 2000);
        // An app bar offset of -150 adds 150: 400 + 150 = 550.
        assertEquals(550, pager.getMeasuredHeight());
    }

    @Test
    public void flowBreaksLinesKeepsLimitAndReportsClicks() {
        ZnFlowExtendLayout flow = new ZnFlowExtendLayout(app);
        // Set before setFlowData so the tags are created at 60dp wide.
        flow.itemWidthDp = 60;
        List<ZnFlowExtendLayout.FlowItem> items = new ArrayList<>();
        for (String text : new String[]{"财务", "", "管理", "营销", "战略", "领导力", "金融", "运营"}) {
            ZnFlowExtendLayout.FlowItem item = new ZnFlowExtendLayout.FlowItem();
            item.text = text;
            items.add(item);
        }
        flow.setFlowData(items);
        // Eight texts but seven children: the empty text gets no tag.
        assertEquals(7, flow.getChildCount());
        float density = app.getResources().getDisplayMetrics().density;
        // Tag width, tag height and gap converted to pixels the way the layout rounds them.
        int w = Math.round(60 * density), h = Math.round(30 * density), gap = Math.round(8 * density);
        // three 60dp tags and two gaps fit in 200dp; the fourth starts a new line
        size(flow, Math.round(200 * density), 10000);
        // Seven tags at three per line give lines of 3, 3 and 1.
        assertEquals(3, flow.lines.size());
        assertEquals(3 * h + 2 * gap, flow.getMeasuredHeight());
        // Child 1 starts one tag and one gap from the left; child 3 opens the second line, one row
        // and one gap down.
        assertEquals(w + gap, flow.getChildAt(1).getLeft());
        assertEquals(h + gap, flow.getChildAt(3).getTop());

        final int[] clicked = {-1};
        flow.setOnItemClickListener((position, view) -> clicked[0] = position);
        flow.getChildAt(4).performClick();
        // The listener receives the index of the clicked child.
        assertEquals(4, clicked[0]);

        flow.setMaxLines(2);
        size(flow, Math.round(200 * density), 10000);
        // maxLines 2 caps the height at two rows and one gap, though three lines' worth of tags
        // exist.
        assertEquals(2 * h + gap, flow.getMeasuredHeight());
        flow.setMaxLines(0);
        flow.setMaxItemsPerLine(2);
        size(flow, Math.round(200 * density), 10000);
        // 0 lifts the line cap; two per line splits the seven tags into 2, 2, 2 and 1.
        assertEquals(4, flow.lines.size());
    }
}
