/*
 * Static hooks that hand an Activity to PageTrackUtils when its page starts and when it ends; each
 * hook only forwards the activity, with no null check or other logic of its own.
 */
package com.pingan.common.core.padata;

import android.app.Activity;

import com.pingan.jar.utils.PageTrackUtils;

import java.text.SimpleDateFormat;
import java.util.concurrent.LinkedBlockingQueue;

public class ActivityTracker {

  public static boolean enabled;

  private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private static LinkedBlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

  /**
   * activity页面开始
   */
  public static void onPageStart(Activity activity) {
    PageTrackUtils.onPageStart(activity);
  }

  /**
   * activity页面结束
   */
  public static void onPageEnd(Activity activity) {
    PageTrackUtils.onPageEnd(activity);
  }
}
