package com.uc.webview.export;

import android.view.View;

final class LongClickListenerWrapper implements View.OnLongClickListener {
  final WebView webView;
  final View.OnLongClickListener listener;
  private View.OnLongClickListener wrapped;


  /**
   * The wrapped listener starts out as the listener passed in. Null means long clicks are never
   * consumed.
   */
  LongClickListenerWrapper(final WebView webView,
      final View.OnLongClickListener listener) {
    this.webView = webView;
    this.listener = listener;
    // listener and wrapped start as the same object; onLongClick reads only wrapped.
    this.wrapped = this.listener;
  }

  @Override
  public final boolean onLongClick(View v) {
    // The flag is looked up on every long click, so a change applies at once.
    if (this.wrapped != null) {
      // 开关打开时,回调中传入的是WebView本身
      if (com.uc.webview.export.internal.utility.GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
        // When the flag is on, the listener receives the WebView itself instead of the view that fired
        // the event.
        return this.wrapped.onLongClick(this.webView);
      } else {
        return this.wrapped.onLongClick(v);

      }
    } else {
      // Returning false leaves the long click to the view's default handling.
      return false;
    }
  }
}
