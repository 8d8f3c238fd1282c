/*
 * onLayout places the surface, which is the last child, at the padding corner shifted by
 * offsetX/offsetY. It places the revealed view, the second-last child, at getBottomViewRect. It
 * also sets dragDistance from the revealed view's width for Left or Right, or its height for Top
 * or Bottom. Touches go to a ViewDragHelper built with a SwipeDragCallback for this layout. open()
 * and close() start a smooth slide, and computeScroll moves it forward each frame. Status is
 * worked out from how far the surface now is from its closed place.
 */
package com.pingan.common.ui.swipelayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe to reveal: the last child is the surface, the child before it the view revealed from the
 * drag edge. Dragging the surface (or the revealed view) moves it by at most the revealed view's
 * size; on release it settles open or closed (SwipeDragCallback holds the drag rules).
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Right, Top, Bottom}

    /** PullOut: the revealed view slides in with the surface; LayDown: it lies still beneath. */
    public enum DragMode {PullOut, LayDown}

    public enum Status {Open, Close, Middle}

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Defaults: revealed from the right, sliding in with the surface.
     */
    DragEdge dragEdge = DragEdge.Right;
    DragMode dragMode = DragMode.PullOut;
    /**
     * Set only in onLayout, and only when a revealed view exists; it stays 0 until then, so open()
     * before that leaves the surface where it is.
     */
    int dragDistance;
    final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /** Where the surface stands, from its closed place; kept across layouts. */
    private int offsetX, offsetY;
    /**
     * Holds only Open or Close, never Middle, so onOpen or onClose fires once when the surface
     * reaches a settled state different from the last one.
     */
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void setDragMode(DragMode dragMode) {
        this.dragMode = dragMode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public View getSurfaceView() {
        // Null with no children; as the last child it is drawn above the others.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public List<View> getBottomViews() {
        List<View> bottoms = new ArrayList<>();
        // Every child but the last, for example the first two of three.
        for (int i = 0; i < getChildCount() - 1; i++) {
            bottoms.add(getChildAt(i));
        }
        return bottoms;
    }

    public View getCurrentBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    /**
     * The revealed view's place while the surface is closed: beside the surface on the drag edge
     * (PullOut) or beneath it on that edge (LayDown).
     */
    Rect getBottomViewRect(DragEdge edge) {
        // Uses the layout's full measured size. Example with padding 0, width 300, dragDistance
        // 100 and edge Right: PullOut gives left 300 to 400, outside the surface; LayDown gives
        // 200 to 300, under its right end.
        int l = getPaddingLeft(), t = getPaddingTop(), w = getMeasuredWidth(), h = getMeasuredHeight();
        boolean out = dragMode == DragMode.PullOut;
        switch (edge) {
            case Left:
                return out ? new Rect(l - dragDistance, t, l, t + h) : new Rect(l, t, l + dragDistance, t + h);
            case Right:
                return out ? new Rect(l + w, t, l + w + dragDistance, t + h) : new Rect(l + w - dragDistance, t, l + w, t + h);
            case Top:
                return out ? new Rect(l, t - dragDistance, l + w, t) : new Rect(l, t, l + w, t + dragDistance);
            default:
                return out ? new Rect(l, t + h, l + w, t + h + dragDistance) : new Rect(l, t + h - dragDistance, l + w, t + h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        View revealed = getCurrentBottomView();
        if (surface == null) {
            return;
        }
        if (revealed != null) {
            boolean horizontal = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
            dragDistance = horizontal ? revealed.getMeasuredWidth() : revealed.getMeasuredHeight();
            Rect rect = getBottomViewRect(dragEdge);
            if (dragMode == DragMode.PullOut) {
                // In PullOut the revealed view moves with the surface; with offsetX -100 the Right
                // rect 300..400 becomes 200..300, fully in view. LayDown leaves it still.
                rect.offset(offsetX, offsetY);
            }
            revealed.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        int l = getPaddingLeft() + offsetX, t = getPaddingTop() + offsetY;
        // The surface is laid out at the layout's own measured size, not its measured child size.
        surface.layout(l, t, l + getMeasuredWidth(), t + getMeasuredHeight());
    }

    /**
     * Keeps the surface's place after a move, so a later layout does not put it back.
     */
    void updateChildrenBounds() {
        View surface = getSurfaceView();
        if (surface != null) {
            // Stores the displacement so that onLayout, which adds offsetX/offsetY, keeps the
            // surface where the drag left it.
            offsetX = surface.getLeft() - getPaddingLeft();
            offsetY = surface.getTop() - getPaddingTop();
        }
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        // Sum of both axis shifts; with dragDistance 100, a shift of 60 is Middle, 100 is Open and
        // 0 is Close.
        int moved = Math.abs(surface.getLeft() - getPaddingLeft()) + Math.abs(surface.getTop() - getPaddingTop());
        if (moved == 0) {
            return Status.Close;
        }
        return moved == dragDistance ? Status.Open : Status.Middle;
    }

    /**
     * Shows the revealed view only while the surface is away from its closed place.
     */
    void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
        View revealed = getCurrentBottomView();
        if (revealed != null) {
            // INVISIBLE hides it but keeps it laid out, so it is in place once the surface moves.
            revealed.setVisibility(getOpenStatus() == Status.Close ? INVISIBLE : VISIBLE);
        }
    }

    void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
        View surface = getSurfaceView();
        Status status = getOpenStatus();
        for (SwipeListener l : swipeListeners) {
            // Offsets are from the closed place; a fully open Right-edge layout reports
            // (-dragDistance, 0).
            l.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
            if (status != lastStatus && status == Status.Open) {
                l.onOpen(this);
            } else if (status != lastStatus && status == Status.Close) {
                l.onClose(this);
            }
        }
        // Passing through Middle keeps the last settled status, so a drag that returns to closed
        // without opening fires no onClose.
        if (status != Status.Middle) {
            lastStatus = status;
        }
    }

    /**
     * Settles after the finger lifts: a fling toward open or away decides; otherwise a closed
     * layout opens past a quarter of the distance and an open one stays open past three quarters.
     */
    void processHandRelease(float xvel, float yvel, boolean wasClosed) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        float velocity;
        int moved;
        // Both values are turned so that positive means toward open; for edge Right, a leftward
        // fling with xvel -800 gives velocity 800.
        switch (dragEdge) {
            case Left:
                velocity = xvel;
                moved = surface.getLeft() - getPaddingLeft();
                break;
            case Right:
                velocity = -xvel;
                moved = getPaddingLeft() - surface.getLeft();
                break;
            case Top:
                velocity = yvel;
                moved = surface.getTop() - getPaddingTop();
                break;
            default:
                velocity = -yvel;
                moved = getPaddingTop() - surface.getTop();
                break;
        }
        boolean open;
        // A fling faster than the helper's minimum decides by direction alone, whatever the
        // distance.
        if (Math.abs(velocity) > dragHelper.getMinVelocity()) {
            open = velocity > 0;
        } else {
            // With dragDistance 100: from closed, moving 30 opens because it is past 25; from
            // open, the surface must still be more than 75 in, so 70 closes.
            open = moved > dragDistance * (wasClosed ? 0.25f : 0.75f);
        }
        if (open) {
            open();
        } else {
            close();
        }
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private void settle(boolean open) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Closed target is the padding corner; open shifts it by dragDistance away from the drag
        // edge, for example left minus 100 for Right.
        int left = getPaddingLeft(), top = getPaddingTop();
        if (open) {
            switch (dragEdge) {
                case Left: left += dragDistance; break;
                case Right: left -= dragDistance; break;
                case Top: top += dragDistance; break;
                default: top -= dragDistance; break;
            }
        }
        // Returns true while motion remains; the invalidate leads to computeScroll, which keeps
        // the slide going.
        if (dragHelper.smoothSlideViewTo(surface, left, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Moves the surface one step per frame and asks for another frame until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the gesture coming here, so the helper sees the moves after
        // the down.
        return true;
    }
}
