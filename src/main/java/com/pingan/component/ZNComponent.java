/*
 * Declares the wide set of app-level services one component exposes to other modules. These cover
 * app and request identity values, feature switches, WeChat login, payment and auth results, init
 * hooks, navigation to many screens, payment and note dialogs, web views, content panels, sharing,
 * exam capture, meetings and user reporting. COMPONENT_NAME gives the component a fixed string
 * name. Several methods pair up, such as getNormalWebView with getWebScrollY and getPanelData with
 * refreshContentPanel.
 */
package com.pingan.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;

import com.patrello.rxlifecycle2.components.support.RxDialogFragment;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.bean.EnterParams;
import com.pingan.common.core.bean.LifeRoomDetail;
import com.pingan.common.core.bean.web.WebIntentParam;
import com.pingan.common.core.pay.PayListener;
import com.pingan.common.core.http.core.callback.ZnCallBack;
import com.pingan.common.core.http.core.callback.ZnConsumer;
import com.pingan.common.core.livetemp.LiveCommentListApi;
import com.pingan.component.event.favorite.message.impl.FavoriteToCourseDetailMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToEBookDetailMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToLivePlaybackMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToSmallVideoListMsgEvent;

import io.pareactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public interface ZNComponent extends IComponent {

  /**
   * Interface fields are implicitly public static final, so this is a shared constant.
   */
  String COMPONENT_NAME = "ZNComponent";

  String getAppId();

  String getRealAppId();

  String getZnRequestAppId();

  String getZnRequestAppKey();

  String getZnRequestAppVersion();

  /**
   * These switches are methods rather than constants, so an implementation may compute them on
   * each call.
   */
  boolean is2B();

  boolean isImEnable();

  boolean isPaymentEnable();

  boolean isPracticeSuperviseEnable();

  boolean isNeedDowngrade();

  boolean isRealNameVerifyEnable();

  boolean isZNApp();

  String getWXAppId();

  boolean isInstallWX(Context context);

  void gotoLoginWechat(Context context);

  /**
   * Both take a sandbox flag and return their result directly as a string map rather than through
   * a callback.
   */
  Map<String, String> getPayTaskResult(Activity activity, String orderInfo, boolean isSandBox);

  Map<String, String> getAuthTaskResult(Activity activity, String authInfo, boolean isSandBox);

  @DrawableRes
  int getShareDefaultIcon();

  String getShareDefaultDesc();

  String getAppName();

  String getDisplayName();

  String getUserId();

  /**
   * Sync and async init are separate hooks; this interface does not fix their order.
   */
  void appInitSync();

  void appInitAsync();

  void fetchGroupInfoOnReportLiveTime();

  void fetchUserInfoOnReportLiveTime();

  void alertNotifycation(Context context);

  Activity getLastActivity();

  boolean instanceOfRongLianActivity(Activity activity);

  void kickedOut(Context context);

  void gotoPicGroupActivity(Context context, int max, int total, boolean hasCache);

  /**
   * Adds a useNative flag to the four-argument form.
   */
  void gotoPicGroupActivity(Context context, int max, int total, boolean hasCache, boolean useNative);

  void gotoPicPreViewActivity(Context context, List<String> paths, int position, int from);

  void gotoStudyMap(Activity targetActivity, String mapId);

  /**
   * Each favorite navigation takes its own message event type.
   */
  void gotoCourseDetailFromFavorite(FavoriteToCourseDetailMsgEvent event);

  void gotoSmallVideoListFromFavorite(FavoriteToSmallVideoListMsgEvent event);

  void gotoLivePlaybackDetailFromFavorite(FavoriteToLivePlaybackMsgEvent event);

  void gotoEBookDetailFromFavorite(FavoriteToEBookDetailMsgEvent event);

  void gotoSmallVideoDraft(Activity activity, boolean hasCache);

  void gotoSmallVideoReview(Activity activity, boolean hasCache);

  void gotoLifeSmallVideoHomePage(Activity activity, boolean hasCache);

  /**
   * hasCache is a String here, unlike the boolean hasCache of the neighbouring navigation methods.
   */
  void gotoLifeCommonLiveListFragment(Activity activity, String hasCache);

  void gotoLifeCourse(Activity activity, String googleAnalyticsCode, int mangerId);

  void gotoLifeHomeSkipFaceCheck(Activity activity, Intent intent, boolean skipFaceCheck);

  void gotoCourseDetail(Activity activity, String entrance, boolean baseline);

  void gotoZhiNiaoCourse(Activity activity);

  void saveInfo(String fileName, String content);

  /**
   * Returns a Dialog to the caller and takes a PayListener.
   */
  Dialog showPayDialog(Activity activity, EnterParams enterParams, PayListener payListener);

  void noteDetail(Context context, String googleAnalyticsCode, String manager, String noteId, ZnCallBack callback);

  void dismissNoteDetail();

  void toRechargeBirdCoinActivity(Context context);

  void showNoBalance(Context context, @StringRes int resid);

  RxDialogFragment getNormalWebView(WebIntentParam intentParam);

  /**
   * Panels and their data are typed as Object. getPanelData takes a list of items and returns one
   * object, and refreshContentPanel takes a panel and a data object.
   */
  View PanelFactoryCreateColumnPanel(Context context, Object data, String type);

  Object getPanelData(List<Object> items);

  void refreshContentPanel(Object panel, Object data);

  void enterPayLiveDetail(Context context, String googleAnalyticsCode, int manager);

  void showLifeDetail(Context context, String googleAnalyticsCode, LifeRoomDetail currentLifeRoomDetail, int roomType, LiveCommentListApi.Item item);

  void fillAppName(Activity activity, @IdRes int textViewId, @StringRes int headSrc);

  /**
   * Same as the Activity form, but looks up the TextView under a header View.
   */
  void fillAppName(View headerView, @IdRes int textViewId, @StringRes int headSrc);

  void joinGroup(Context context, String groupId);

  void goToUserFragment(String source, String nickname, boolean flagName, String userType, boolean enterFrom);

  void enterLifeDetailCheckFace(Context context, String googleAnalyticsCode, LifeRoomDetail currentLifeRoomDetail, int roomType, LiveCommentListApi.Item item);

  void gotoWebview(Activity activity, WebIntentParam param);

  void gotoNormalWeb(Activity activity, WebIntentParam param);

  /**
   * Takes a fragment, such as one returned by getNormalWebView, and returns its scroll as an int.
   */
  int getWebScrollY(RxDialogFragment webViewFragment);

  String remoViewHtmlTag(String content);

  void sendForceCloseTLZOffline(String msg);
  void sendForceCloseTLZForceKickLine(String msg);
  void setAvatarWithUrl(ImageView iv, String url);

  /**
   * Receives an RxJava Observer of Long values.
   */
  void pollInit(Observer<Long> source);

  void postShareStart(ShareParam param);

  void setImShareSuccess(boolean success);

  void sharePic(Activity activity, int type, String content);


  /**
   * Takes a ZnConsumer<Boolean> alongside the request code and exam id.
   */
  void examJumpShoot(Activity activity, int requestCode, int type, String examId, ZnConsumer<Boolean> callback);

  /**
   * Unlike examJumpShoot, this method takes no callback parameter.
   */
  void examJumpVideoLoading(Activity activity, int requestCode, int type, String examId, String videoId, String videoUrl, long duration, String title, int width, int height);



  /**
   * 上传宠物任务数
   */
  void uploadPetTask();

  void updateModifyPersonalInformation(String value, int type);

  void setUserException(String type, String code, String message);


  /**
   * 直播代理
   * @param url
   * @return url
   */
  String getVideoProxyUrl(String url);

  /**
   * Takes the meeting ids, display name, a long startLimitMs and a ZnConsumer<Boolean>.
   */
  void joinMeeting(Context context, boolean isOwner, boolean isLive, String meetingId, String meetingMediaRoomId, String displayName, String target, String meetingNumber, long startLimitMs, int loginWay, ZnConsumer<Boolean> callback);

  /**
   * A WeakReference lets the Context be garbage-collected even while the implementation holds the
   * reference.
   */
  void lifeShareHelperSetContext(WeakReference<Context> ref);
}
