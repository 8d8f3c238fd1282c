/*
 * Stand-in for UC WebView's view (the SDK is not served): a frame around its core view, a
 * plain view here as no page engine is had. Long-click, touch and key listeners go to the core
 * view through the SDK's wrappers b_2, c_2 and d_2.
 */
package com.uc.webview.export;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final View a;

    public WebView(Context context) {
        super(context);
        a = new View(context);
        addView(a);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        a.setOnLongClickListener(new b_2(this, l));
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        a.setOnTouchListener(new c_2(this, l));
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        a.setOnKeyListener(new d_2(this, l));
    }
}
