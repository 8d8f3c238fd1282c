/*
 * A FrameLayout that clips itself and its children to a rounded rectangle through an outline
 * provider, then lays a full-size child on top that draws only a rounded stroke border. The border
 * child is added in a posted Runnable, which runs after the constructor returns and after any
 * children added during inflation. That makes it the last child, so it draws above the clipped
 * content.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pablankj.utilcode.util.SizeUtils;
import com.pingan.common.core.R;
import com.pingan.common.ui.DimenUtils;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CornerViewProvider;

/**
 * 圆角裁剪并带描边的容器View
 */
public class CornerCoverView extends FrameLayout {

    private int radiusDp = 6;
    /**
     * Pixel form of radiusDp, used for the outline clip, while the border drawable is given
     * radiusDp itself; both come from the one dp value.
     */
    private int radius = SizeUtils.dp2px(radiusDp);
    private int strokeWidth = DimenUtils.getPixelSize(R.dimen.zn_1dp);
    private int strokeColor = 0xFFFF8839;

    public CornerCoverView(Context context) {
        this(context, null);
    }

    public CornerCoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerCoverView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        // The provider only describes the shape; setClipToOutline(true) is what makes drawing of
        // this view and its children stop at the rounded corners.
        setOutlineProvider(new CornerViewProvider(radius));
        setClipToOutline(true);
    }

    private void initView() {
        // Posting defers the add until the view is attached and inflation has finished, so the
        // border lands above children declared in XML.
        post(new Runnable() {
            @Override
            public void run() {
                View view = new View(getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // 覆盖一层圆角描边
                com.pingan.common.ui.BackgroundBuilder.create().cornerRadius(radiusDp).stroke(strokeWidth, strokeColor).applyTo(view);
                view.setLayoutParams(layoutParams);
                addView(view);
            }
        });
    }
}
