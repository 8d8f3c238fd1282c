/*
 * Stretches a blank white header at the top of a ListView as the user drags down past the first
 * row, then either springs it back to zero height or animates it to the list's full height.
 * onInterceptTouchEvent and onTouchEvent resize the header's layout height directly, and on
 * release hand off to resetHeader or expandHeader, which start a Scroller that computeScroll steps
 * frame by frame. The animating flag and animationMode link these paths: animating blocks a second
 * animation until computeScroll sees the scroller idle, and only a finished expand notifies the
 * OverScrollCallback. Stretching runs only after setOverScrollEnable(true); otherwise every touch
 * just calls resetHeader.
 */
package com.pingan.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.pingan.common.core.log.ZNLog;

public class ScrollTransformListView extends ListView implements AbsListView.OnScrollListener {

    private final static int ACTION_NONE = 0;
    private final static int ACTION_RESET = 1;
    private final static int ACTION_EXPANDED = 2;
    private final static int ACTION_DONE = 3;
    private static final int ACTION_RESET_DURATION = 300;
    private static final int ACTION_EXPAND_DURATION = 400;
    private static final String TAG = "OverScrollListView";
    /**
     * Which Scroller animation was last started; computeScroll reads it to decide whether to fire
     * the callback, then sets ACTION_DONE.
     */
    private int animationMode = ACTION_NONE;
    /**
     * True from the start of resetHeader or expandHeader until computeScroll finds the scroller
     * idle; while true, neither method starts a new animation.
     */
    private boolean animating;
    private float lastX;
    private float lastY;
    private float deltaX;
    private float deltaY;
    private float touchSlop;
    private Scroller scroller;
    /**
     * The caller's listener; the view registers itself with super and forwards each scroll event
     * to this one.
     */
    private OnScrollListener scrollListener;
    /**
     * Raw screen Y of the last event handled in onTouchEvent, or -1 between gestures.
     */
    private float lastRawY = -1;
    /**
     * Set when a drag at the top changed the header height, so a release only animates after a
     * real pull.
     */
    private boolean pulled;
    private OverScrollCallback overScrollListener;
    private View headerView;
    private boolean overScrollEnabled;

    public ScrollTransformListView(Context context) {
        this(context, null, 0);
    }

    public ScrollTransformListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public ScrollTransformListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new AccelerateInterpolator());
        // The list listens to itself through super; the overridden setOnScrollListener only stores
        // the caller's listener, so this registration stays in place.
        super.setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        // The stretchable header starts white at zero height; its layout height is the value every
        // drag and animation changes.
        headerView = new View(context);
        headerView.setBackgroundColor(Color.WHITE);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView.setLayoutParams(layoutParams);
        addHeaderView(headerView);
        setFadingEdgeLength(0);
    }

    /**
     * reset the header to its origin height
     */
    private void resetHeader() {
        if (animating) {
            ZNLog.d(TAG, "resetHeaderHeight: 1");
            return;
        }
        // Set before the height check, so an early return still leaves animating true until
        // computeScroll next finds the scroller idle and clears it.
        animating = true;
        int height = getHeaderHeight();
        if (height <= getOriginHeight()) {
            return;
        }
        // The distance is negative: e.g. height 150 gives dy = -150, shrinking the header from 150
        // to 0 over 300 ms.
        int dy = getOriginHeight() - height;
        animationMode = ACTION_RESET;
        scroller.startScroll(0, height, 0, dy, ACTION_RESET_DURATION);
        ZNLog.d(TAG, "resetHeaderHeight: dy = " + dy + ", height = " + height);
        invalidate();
    }

    /**
     * expand the header
     */
    private void expandHeader() {
        if (animating) {
            ZNLog.d(TAG, "setHeaderHeightMax----1");
            return;
        }
        animating = true;
        int height = getHeaderHeight();
        // Heights under 190 px are not expanded; onTouchEvent uses the same threshold to choose
        // expand over reset.
        if (height < 190) {
            return;
        }
        // Animates to the list's own measured height so the header fills the view; e.g. height 200
        // in an 1800 px list gives dy = 1600.
        int dy = getMeasuredHeight() - height;
        animationMode = ACTION_EXPANDED;
        scroller.startScroll(0, height, 0, dy, ACTION_EXPAND_DURATION);
        invalidate();
        ZNLog.d(TAG, "setHeaderHeightMax: dy = " + dy + ", height = " + height);
    }

    private int getOriginHeight() {
        return 0;
    }

    private int getHeaderHeight() {
        if (headerView != null) {
            return headerView.getLayoutParams().height;
        }
        return 0;
    }

    /**
     * Divisor for pull distance, giving resistance that grows with the header: at 90 px it is 4,
     * so a 40 px drag adds 10 px; from 200 px on it is so large that the added amount truncates to
     * 0 and the header stops growing.
     */
    private int getOffsetRadio() {
        int height = getHeaderHeight();
        if (height < 200) {
            return height / 30 + 1;
        } else {
            return 1000000000;
        }
    }

    private void setHeaderViewVisHeight(int value) {
        if (headerView != null) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            lp.height = value;
            headerView.setLayoutParams(lp);
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame writes its current Y into the header height and
        // requests another frame with invalidate.
        if (scroller.computeScrollOffset()) {
            setHeaderViewVisHeight(scroller.getCurrY());
            invalidate();
        } else {
            // Scroller is idle: release the animation lock; the callback fires only after an
            // expand, not after a reset.
            animating = false;
            if (animationMode == ACTION_EXPANDED) {
                if (overScrollListener != null) {
                    overScrollListener.onResetFinished();
                }
            }
            animationMode = ACTION_DONE;
        }
        super.computeScroll();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException exp) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!overScrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();
                deltaX = Math.abs(newX - lastX);
                deltaY = Math.abs(newY - lastY);
                // Within slop on both axes, defer to ListView and keep the original reference
                // point.
                if (touchSlop > deltaX && touchSlop > deltaY) {
                    break;
                }
                lastX = newX;
                lastY = newY;
                // Mostly horizontal moves are not intercepted, so a child can keep them; mostly
                // vertical moves past slop are taken so onTouchEvent can stretch the header.
                if (deltaX > deltaY) {
                    return false;
                } else if (deltaY > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!overScrollEnabled) {
            resetHeader();
            return super.onTouchEvent(ev);
        }
        // -1 marks no reference point; it is set again after every release so the next gesture
        // starts fresh, even when its down went to a child.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        // ACTION_DOWN has no break, so after resetting the reference point it falls into
        // ACTION_MOVE with a zero delta.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                int currentHeight = layoutParams.height;
                // Only with the first row visible does dragging resize the header; otherwise any
                // leftover header height is collapsed to zero.
                if (getFirstVisiblePosition() == 0) {
                    ZNLog.d(TAG, "onTouchEvent: deltaY=" + deltaY + ", currentHeight = " + currentHeight);
                    if (deltaY > 0) {
                        //move to down vertical
                        currentHeight += (int) ((1.0 * deltaY) / getOffsetRadio());
                        layoutParams.height = currentHeight;
                        headerView.setLayoutParams(layoutParams);
                        pulled = true;
                        //尝试实现header随着滑动拉下来的效果
                    } else if (deltaY < 0) {
                        //move to up vertical
                        if (currentHeight > 0) {
                            // Upward drags shrink the header one-for-one, clamped at zero; e.g.
                            // height 50 and a -80 px move give 0.
                            float offset = currentHeight + deltaY;
                            layoutParams.height = offset < 0 ? 0 : (int) offset;
                            headerView.setLayoutParams(layoutParams);
                            pulled = true;
                        }
                    }
                } else {
                    if (currentHeight != 0) {
                        layoutParams.height = 0;
                        headerView.setLayoutParams(layoutParams);
                    }
                    ZNLog.d(TAG, "onTouchEvent: currentHeight = " + currentHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, only a pull made with the first row visible is animated: 190 px or
                // more expands to full height, anything less springs back to zero.
                if (getFirstVisiblePosition() == 0 && pulled) {
                    int h = getHeaderHeight();
                    ZNLog.d(TAG, "onTouchEvent: ACTION_UP  h = " + h + ", isScrolling = " + animating);
                    if (!animating && h >= 190) {
                        //显示放大后的动画
                        expandHeader();
                    } else {
                        resetHeader();
                    }
                    pulled = false;
                }
                // Clear the reference so the next gesture starts from its own first event.
                lastRawY = -1;
                break;
            default:
                break;
        }
        // ListView still receives every event, so list scrolling and clicks run alongside the
        // header resize.
        return super.onTouchEvent(ev);
    }

    public void setOnOverScrollListener(OverScrollCallback listener) {
        this.overScrollListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public void setOverScrollEnable(boolean overScrollEnable) {
        this.overScrollEnabled = overScrollEnable;
    }

    /**
     * Called from computeScroll when the expand animation finishes.
     */
    public interface OverScrollCallback {
        void onResetFinished();
    }
}
