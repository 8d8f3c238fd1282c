package com.uc.webview.export;

import android.view.MotionEvent;
import android.view.View;

final class TouchListenerWrapper implements View.OnTouchListener {

  final WebView webView;
  final View.OnTouchListener listener;
  private View.OnTouchListener wrapped;


  TouchListenerWrapper(final WebView webView,
      final View.OnTouchListener listener) {
    // The wrapped listener starts out as the listener passed in; null makes onTouch always return
    // false.
    this.webView = webView;
    this.listener = listener;
    // listener and wrapped start as the same object; onTouch reads only wrapped.
    this.wrapped = this.listener;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // The flag is looked up on every touch event, so a change applies at once.
    if (this.wrapped != null) {
      // 开关打开时,回调中传入的是WebView本身
      if (com.uc.webview.export.internal.utility.GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
        // When the flag is on, the listener receives the WebView itself instead of the touched view;
        // the event is passed on unchanged.
        return this.wrapped.onTouch(this.webView, event);
      } else {
        return this.wrapped.onTouch(v, event);
      }
    } else {
      // Returning false passes the touch on to the view's own onTouchEvent.
      return false;
    }
  }
}
