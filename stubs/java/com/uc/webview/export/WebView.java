/*
 * Stand-in for UC WebView's view (the SDK is not served): a frame around its core view, a
 * plain view here as no page engine is had. Long-click, touch and key listeners go to the core
 * view through the SDK's wrappers LongClickListenerWrapper, TouchListenerWrapper and
 * KeyListenerWrapper.
 */
package com.uc.webview.export;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final View core;

    public WebView(Context context) {
        super(context);
        core = new View(context);
        addView(core);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        core.setOnLongClickListener(new LongClickListenerWrapper(this, l));
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        core.setOnTouchListener(new TouchListenerWrapper(this, l));
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        core.setOnKeyListener(new KeyListenerWrapper(this, l));
    }
}
