/*
 * Draws one orange stroked arc that starts at the top of the view and sweeps clockwise by an
 * animated angle. init fixes the paint, stroke width and start angle. setProgress replaces any
 * running animator, and each animation frame writes the shared sweepAngle and calls invalidate,
 * which onDraw then reads. The arc's rectangle is built once, on the first draw after measuring,
 * so inPadding counts only if it is set before then.
 */
package com.pingan.base.activity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular arc view showing a progress: setProgress animates the arc to it. Nothing is drawn while
 * showing is off.
 */
public class CircleProgressBar extends View {
    private RectF rect;
    private ValueAnimator animator;
    private float density;


    private Paint paint;
    private int startAngle;
    private int strokeWidth;
    private float sweepAngle;
    private int inPadding = 0;
    private boolean showAnimator = true;
    private  Listener listener;

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 3dp stroke is converted to pixels; at density 2 it is 6 px.
        strokeWidth = (int) (3 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFFF8839);
        // drawArc measures 0 degrees at three o'clock with positive angles clockwise, so -90
        // starts the arc at twelve o'clock.
        startAngle = -90;
    }

    /**
     * Animates the arc from where it stands to the given percent (0 to 100) of the circle.
     */
    public void setProgress(int percent) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current sweepAngle, which a cancelled animator leaves at
        // its last frame, so a new target continues from where the arc stands. Multiplying by 3.6
        // maps 0..100 to 0..360 degrees; 25 gives 90, a quarter circle.
        animator = ValueAnimator.ofFloat(sweepAngle, percent * 3.6f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when showing is turned off or no progress was set yet.
        if (!showAnimator || animator == null) {
            return;
        }
        // A zero width means the view has not been measured yet, so no rectangle can be built.
        if (getMeasuredWidth() == 0)
            return;
        if (rect == null) {
            // The stroke is centred on the path, so insetting by half its width keeps it inside
            // the view. With integer division, a 6 px stroke and no padding in a 100x100 view give
            // 3,3,97,97.
            rect = new RectF(strokeWidth / 2 + inPadding, strokeWidth / 2+inPadding, getMeasuredWidth() - strokeWidth / 2-inPadding, getMeasuredHeight() - strokeWidth / 2-inPadding);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
    }




    public interface Listener{

    }

    /**
     * init runs after super, so the paint and stroke exist before any draw.
     */
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void setCircleProgressBarListener(Listener listener) {
        this.listener = listener;
    }

    public void setInPadding(int inPadding) {
        this.inPadding = inPadding;
    }

    public void setShowAnimator(boolean showAnimator) {
        this.showAnimator = showAnimator;
    }
}
