/*
 * Custom view that draws a pie chart on a grey disc inside the largest centred square. setData
 * replaces the piece list and calls invalidate, and onDraw then lays the pieces one after another,
 * clockwise from 12 o'clock.
 */
package com.alririo.induction.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度饼图：灰色底圆上按每块的百分比（0-100）画出扇形。
 */
public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieceDataHolder> pieces = new ArrayList<>();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PieceDataHolder> data) {
        pieces = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Centred square: a 300x200 view gives (50, 0, 250, 200).
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawOval(oval, paint);
        // -90 degrees is the top, and drawArc angles grow clockwise.
        float start = -90;
        for (PieceDataHolder piece : pieces) {
            // The value is clamped to 0-100, then multiplied by 3.6 degrees: 25 gives 90, and 150
            // gives 360.
            float sweep = Math.max(0, Math.min(100, piece.value)) * 3.6f;
            paint.setColor(piece.color);
            // useCenter true draws a wedge to the centre rather than a bare arc.
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    /**
     * One slice: value in percent, with color as its fill.
     */
    public static class PieceDataHolder {
        private final int value;
        private final int color;
        private final int color2;

        public PieceDataHolder(int value, int color, int color2) {
            this.value = value;
            this.color = color;
            this.color2 = color2;
        }
    }
}
