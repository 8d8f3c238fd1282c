/*
 * Draws a white mask over the whole view with a transparent circular hole at the center and a
 * stroked ring on the hole's edge, framing whatever is shown behind it. onLayout derives the
 * center and radius from the view size and stores them in fields that onDraw reads, so the hole is
 * placed correctly only after a layout pass. setThickness changes only the ring's stroke width and
 * redraws.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.base.util.SizeUtils;

public class FaceCaptureMaskView extends View {
    /**
     * Fill paint for the white mask; mCirclePaint strokes the ring.
     */
    private Paint mPaint;
    private Paint mCirclePaint;
    private Path mPath = new Path();
    private Path mCirclePath = new Path();
    private int mRadius;                 // 圆的半径
    private int mThickness;
    /* 原点坐标（x，y）默认为中心点 */
    private int mX;
    private int mY;

    private int mWidth, mHeight;

    private static final String CIRCLE_COLOR = "#FF8839";

    public FaceCaptureMaskView(Context context) {
        this(context , null);
    }

    public FaceCaptureMaskView(Context context , @Nullable AttributeSet attrs) {
        super(context , attrs);
        initialize(context);
    }

    private void initialize(Context context){
        mThickness = SizeUtils.dp2pix(context, 2);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.parseColor(CIRCLE_COLOR));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mThickness);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The four rectangles cover the bands above, left of, below and right of the circle's
        // bounding square; each starts at the origin or ends at the view edge, so they overlap at
        // the corners.
        canvas.drawRect(0, 0, mWidth, mY - mRadius, mPaint);
        canvas.drawRect(0, 0, mX - mRadius, mHeight, mPaint);
        canvas.drawRect(0, mY + mRadius, mWidth, mHeight, mPaint);
        canvas.drawRect(mX + mRadius, 0, mWidth, mHeight, mPaint);
        // The rectangles leave the four corners of the bounding square uncovered; filling this
        // circle with an inverse fill type paints everything outside the circle, which includes
        // those corners, while the inside stays clear.
        mPath.addCircle(mX, mY, mRadius, Path.Direction.CW);
        mPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mPath, mPaint);

        // Drawn last, so the ring sits on top of the mask at exactly the hole's edge.
        mCirclePath.addCircle(mX, mY, mRadius, Path.Direction.CW);
        canvas.drawPath(mCirclePath, mCirclePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Values change only when the bounds change; a relayout with the same bounds keeps the
        // previous center and radius.
        if (changed) {
            mWidth = getWidth();
            mHeight = getHeight();

            mX = mWidth / 2;
            mY = mHeight /2;
            // The radius is 80% of half the width, so the hole spans 80% of the view's width; for
            // a 1000 px wide view, mX = 500 and mRadius = 400, an 800 px circle centered
            // vertically. Height does not affect the radius.
            mRadius = (int) (mX * 0.8);
        }
    }


    /**
     * Stores the value and sets it as the ring's stroke width.
     */
    public void setThickness(int thickness){
        mThickness = thickness;
        mCirclePaint.setStrokeWidth(thickness);
        invalidate();
    }
}
