package com.uc.webview.export;

import android.view.KeyEvent;
import android.view.View;

final class KeyListenerWrapper implements View.OnKeyListener {

  final WebView webView;
  final View.OnKeyListener listener;
  private View.OnKeyListener wrapped;

  KeyListenerWrapper(final WebView webView,
      final View.OnKeyListener listener) {

    // The wrapped listener starts out as the listener passed in; null makes onKey always return
    // false.
    this.webView = webView;
    this.listener = listener;
    // listener and wrapped start as the same object; onKey reads only wrapped.
    this.wrapped = this.listener;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {

    // The flag is looked up on every event, not once at construction, so a change applies at once.
    if (this.wrapped != null) {
      // 开关打开时,回调中传入的是WebView本身
      if (com.uc.webview.export.internal.utility.GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
        // When the flag is on, the listener receives the WebView itself instead of the source view; the
        // key code and event are unchanged.
        return this.wrapped.onKey(this.webView, keyCode, event);
      } else {
        return this.wrapped.onKey(v, keyCode, event);
      }
    } else {
      // Returning false leaves the key to the view's own handling.
      return false;
    }
  }

}
