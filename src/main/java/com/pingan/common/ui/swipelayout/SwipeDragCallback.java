/*
 * Implements the drag rules for a SwipeLayout on top of ViewDragHelper. It chooses which children
 * can be grabbed, clamps each proposed position to the layout's drag edge and dragDistance, keeps
 * the surface and the current bottom view moving together, and forwards releases to the layout.
 * tryCaptureView records whether the layout was closed when a drag began, and onViewReleased
 * passes that flag to processHandRelease. Apart from that flag the callback keeps no state, and it
 * reads dragEdge, dragMode, dragDistance and the listener list straight from the layout.
 */
package com.pingan.common.ui.swipelayout;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout swipeLayout;
    /**
     * Starts true, is set on each successful capture, and is handed to processHandRelease when the
     * view is let go.
     */
    boolean wasClosed = true;

    SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                // Vertical edges pin horizontal movement to paddingLeft.
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (left < swipeLayout.getPaddingLeft()) {
                        return swipeLayout.getPaddingLeft();
                    }
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingLeft() + swipeLayout.dragDistance;
                    }
                    break;
                case Right:
                    if (left > swipeLayout.getPaddingLeft()) {
                        return swipeLayout.getPaddingLeft();
                    }
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingLeft() - swipeLayout.dragDistance;
                    }
                    break;
            }
        } else if (swipeLayout.getCurrentBottomView() == child) {
            switch (swipeLayout.dragEdge) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    // Bottom views are clamped only in PullOut mode; other modes return the
                    // proposed left unchanged.
                    if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut && left > swipeLayout.getPaddingLeft()) {
                        return swipeLayout.getPaddingLeft();
                    }
                    break;
                case Right:
                    // Example: width 1080 and dragDistance 300 stop the bottom view at left 780.
                    if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut && left < swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance) {
                        return swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    }
                    break;
            }
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                case Top:
                    if (top < swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    }
                    break;
                case Bottom:
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                        return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    }
                    if (top > swipeLayout.getPaddingTop()) {
                        return swipeLayout.getPaddingTop();
                    }
                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        } else {
            View surfaceView = swipeLayout.getSurfaceView();
            // A missing surface is treated as sitting at top 0.
            int surfaceViewTop = surfaceView == null ? 0 : surfaceView.getTop();
            switch (swipeLayout.dragEdge) {
                case Top:
                    if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop()) {
                            return swipeLayout.getPaddingTop();
                        }
                    } else {
                        // Outside PullOut, the check uses where the surface would be after dy, not
                        // the bottom view's own top. When that stays in range, the bottom view's
                        // proposed top is returned as is.
                        int newTop = surfaceViewTop + dy;

                        if (newTop < swipeLayout.getPaddingTop()) {
                            return swipeLayout.getPaddingTop();
                        }

                        if (newTop > swipeLayout.getPaddingTop() + swipeLayout.dragDistance) {
                            return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                        }
                    }
                    break;
                case Bottom:
                    if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut) {
                        if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance) {
                            return swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                        }
                    } else {
                        // Uses inclusive bounds. For example, paddingTop 0, dragDistance 150,
                        // surface top -100 and dy -60 give -160, so the method returns -150.
                        int newBottom = surfaceViewTop + dy;
                        if (newBottom >= swipeLayout.getPaddingTop()) {
                            return swipeLayout.getPaddingTop();
                        }

                        if (newBottom <= swipeLayout.getPaddingTop() - swipeLayout.dragDistance) {
                            return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                        }
                    }


                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        }
        return top;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // ViewDragHelper treats a positive range as allowing drags on that axis, so both axes
        // report dragDistance and the clamps pin the axis the edge does not use.
        return swipeLayout.dragDistance;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return swipeLayout.dragDistance;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        View surfaceView = swipeLayout.getSurfaceView();
        if (surfaceView == null) {
            return;
        }
        View currentBottomView = swipeLayout.getCurrentBottomView();
        // These are read before any repositioning below. When a bottom view was dragged, the
        // dispatched events therefore get the surface bounds from before this step.
        int evLeft = surfaceView.getLeft(),
                evRight = surfaceView.getRight(),
                evTop = surfaceView.getTop(),
                evBottom = surfaceView.getBottom();
        if (changedView == surfaceView) {
            // In PullOut mode the bottom view follows the surface by the same delta along the
            // edge's axis, so the two slide together.
            if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut && currentBottomView != null) {
                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left || swipeLayout.dragEdge == SwipeLayout.DragEdge.Right) {
                    currentBottomView.offsetLeftAndRight(dx);
                } else {
                    currentBottomView.offsetTopAndBottom(dy);
                }
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {

            if (swipeLayout.dragMode == SwipeLayout.DragMode.PullOut) {
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
            } else {
                // Outside PullOut, the dragged bottom view is put back at its rect for the edge
                // and the surface moves by the drag delta instead. Only the current edge's axis is
                // clamped, so the surface cannot pass its closed position.
                Rect rect = swipeLayout.getBottomViewRect(swipeLayout.dragEdge);
                if (currentBottomView != null) {
                    currentBottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
                int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView.getTop() + dy;

                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left && newLeft < swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Right && newLeft > swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Top && newTop < swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Bottom && newTop > swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                }

                // The surface is laid out at the layout's measured size, not at its own size.
                surfaceView.layout(newLeft, newTop,
                        newLeft + swipeLayout.getMeasuredWidth(),
                        newTop + swipeLayout.getMeasuredHeight());
            }
        }

        // Events go out after both views are in place; then the layout redraws and refreshes child
        // bounds.
        swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
        swipeLayout.invalidate();
        swipeLayout.updateChildrenBounds();
    }

    @Override
    public void onViewReleased(View releasedChild, float xVel, float yVel) {
        super.onViewReleased(releasedChild, xVel, yVel);
        // Release handling runs before listeners hear of it and uses the closed state recorded at
        // capture.
        swipeLayout.processHandRelease(xVel, yVel, wasClosed);

        for (SwipeLayout.SwipeListener l : swipeLayout.swipeListeners) {
            l.onHandRelease(swipeLayout, xVel, yVel);
        }
        swipeLayout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture succeeds for the surface or any bottom view. wasClosed changes only on success,
        // so a refused capture leaves the last value in place.
        boolean result = child == swipeLayout.getSurfaceView() || swipeLayout.getBottomViews().contains(child);
        if (result) {
            wasClosed = swipeLayout.getOpenStatus() == SwipeLayout.Status.Close;
        }
        return result;
    }
}
