/*
 * Implements the SDK's ZNComponent host interface. Only a few members do work: getAppName reads
 * the app's label, which the fillAppName overloads format into a header TextView; gotoWebview
 * hands the URL to MbaDefaultService.openUrl; and kickedOut clears the login flag and restarts the
 * app at its launcher activity in a fresh task. Every other member does nothing or returns a fixed
 * null, false or 0.
 */
package com.alririo.induction.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.alririo.induction.R;
import com.alririo.induction.utils.SPUtils;
import com.patrello.rxlifecycle2.components.support.RxDialogFragment;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.bean.EnterParams;
import com.pingan.common.core.bean.LifeRoomDetail;
import com.pingan.common.core.bean.web.WebIntentParam;
import com.pingan.common.core.http.core.callback.ZnCallBack;
import com.pingan.common.core.http.core.callback.ZnConsumer;
import com.pingan.common.core.livetemp.LiveCommentListApi;
import com.pingan.common.core.pay.PayListener;
import com.pingan.component.ZNComponent;
import com.pingan.component.event.favorite.message.impl.FavoriteToCourseDetailMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToEBookDetailMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToLivePlaybackMsgEvent;
import com.pingan.component.event.favorite.message.impl.FavoriteToSmallVideoListMsgEvent;
import io.pareactivex.Observer;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the SDK's host contract: its name, web pages and the kick-out back to login.
 * The other members have nothing to do in this app.
 */
public class MbaZNComponent implements ZNComponent {

    /**
     * Returns null, as do the other id, key and version getters down to getZnRequestAppVersion, so
     * SDK code reading them has to accept a null value.
     */
    @Override
    public String getAppId() { return null; }

    @Override
    public String getRealAppId() { return null; }

    @Override
    public String getZnRequestAppId() { return null; }

    @Override
    public String getZnRequestAppKey() { return null; }

    @Override
    public String getZnRequestAppVersion() { return null; }

    /**
     * Every switch from here through isZNApp answers false, whatever the state of the app.
     */
    @Override
    public boolean is2B() { return false; }

    @Override
    public boolean isImEnable() { return false; }

    @Override
    public boolean isPaymentEnable() { return false; }

    @Override
    public boolean isPracticeSuperviseEnable() { return false; }

    @Override
    public boolean isNeedDowngrade() { return false; }

    @Override
    public boolean isRealNameVerifyEnable() { return false; }

    @Override
    public boolean isZNApp() { return false; }

    /**
     * No WeChat app id is given, and isInstallWX returns false for every context.
     */
    @Override
    public String getWXAppId() { return null; }

    @Override
    public boolean isInstallWX(Context context) { return false; }

    @Override
    public void gotoLoginWechat(Context context) { }

    /**
     * Both payment task lookups return null instead of a result map, for any order or auth info.
     */
    @Override
    public Map<String, String> getPayTaskResult(Activity activity, String orderInfo, boolean isSandBox) { return null; }

    @Override
    public Map<String, String> getAuthTaskResult(Activity activity, String authInfo, boolean isSandBox) { return null; }

    /**
     * 0 is not a valid Android resource id, so no default share icon is supplied; the default
     * description is null.
     */
    @Override
    public int getShareDefaultIcon() { return 0; }

    @Override
    public String getShareDefaultDesc() { return null; }

    /**
     * Reads the app_name string resource through the application context from
     * MBAHelperApplication, so no Activity is needed; the result is the localized label.
     */
    @Override
    public String getAppName() {
        return MBAHelperApplication.getContext().getString(R.string.app_name);
    }

    @Override
    public String getDisplayName() { return null; }

    @Override
    public String getUserId() { return null; }

    /**
     * Both init hooks do nothing, so the SDK's sync and async init calls run no host setup.
     */
    @Override
    public void appInitSync() { }

    @Override
    public void appInitAsync() { }

    @Override
    public void fetchGroupInfoOnReportLiveTime() { }

    @Override
    public void fetchUserInfoOnReportLiveTime() { }

    @Override
    public void alertNotifycation(Context context) { }

    /**
     * No activity is tracked, so null is returned for every call.
     */
    @Override
    public Activity getLastActivity() { return null; }

    @Override
    public boolean instanceOfRongLianActivity(Activity activity) { return false; }

    @Override
    public void kickedOut(Context context) {
        // The login flag is written false before the restart, so it is already cleared when the
        // new task starts.
        SPUtils.putBoolean("isloginok", false);
        Intent login = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets any context start the intent, and CLEAR_TASK removes every activity of the
        // existing task, so back cannot return to screens of the ended session.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);
    }

    /**
     * The picture-picker, preview and study-map navigations below open nothing.
     */
    @Override
    public void gotoPicGroupActivity(Context context, int max, int total, boolean hasCache) { }

    @Override
    public void gotoPicGroupActivity(Context context, int max, int total, boolean hasCache, boolean useNative) { }

    @Override
    public void gotoPicPreViewActivity(Context context, List<String> paths, int position, int from) { }

    @Override
    public void gotoStudyMap(Activity targetActivity, String mapId) { }

    /**
     * The four favorite-to-detail handlers ignore their event and open no screen.
     */
    @Override
    public void gotoCourseDetailFromFavorite(FavoriteToCourseDetailMsgEvent event) { }

    @Override
    public void gotoSmallVideoListFromFavorite(FavoriteToSmallVideoListMsgEvent event) { }

    @Override
    public void gotoLivePlaybackDetailFromFavorite(FavoriteToLivePlaybackMsgEvent event) { }

    @Override
    public void gotoEBookDetailFromFavorite(FavoriteToEBookDetailMsgEvent event) { }

    @Override
    public void gotoSmallVideoDraft(Activity activity, boolean hasCache) { }

    @Override
    public void gotoSmallVideoReview(Activity activity, boolean hasCache) { }

    @Override
    public void gotoLifeSmallVideoHomePage(Activity activity, boolean hasCache) { }

    @Override
    public void gotoLifeCommonLiveListFragment(Activity activity, String hasCache) { }

    @Override
    public void gotoLifeCourse(Activity activity, String googleAnalyticsCode, int mangerId) { }

    @Override
    public void gotoLifeHomeSkipFaceCheck(Activity activity, Intent intent, boolean skipFaceCheck) { }

    @Override
    public void gotoCourseDetail(Activity activity, String entrance, boolean baseline) { }

    @Override
    public void gotoZhiNiaoCourse(Activity activity) { }

    @Override
    public void saveInfo(String fileName, String content) { }

    /**
     * Returns null, so a caller gets no dialog to show or dismiss and the PayListener is never
     * called.
     */
    @Override
    public Dialog showPayDialog(Activity activity, EnterParams enterParams, PayListener payListener) { return null; }

    @Override
    public void noteDetail(Context context, String googleAnalyticsCode, String manager, String noteId, ZnCallBack callback) { }

    @Override
    public void dismissNoteDetail() { }

    @Override
    public void toRechargeBirdCoinActivity(Context context) { }

    @Override
    public void showNoBalance(Context context, int resid) { }

    /**
     * No web fragment is created; null is returned for any param.
     */
    @Override
    public RxDialogFragment getNormalWebView(WebIntentParam intentParam) { return null; }

    @Override
    public View PanelFactoryCreateColumnPanel(Context context, Object data, String type) { return null; }

    @Override
    public Object getPanelData(List<Object> items) { return null; }

    @Override
    public void refreshContentPanel(Object panel, Object data) { }

    @Override
    public void enterPayLiveDetail(Context context, String googleAnalyticsCode, int manager) { }

    @Override
    public void showLifeDetail(Context context, String googleAnalyticsCode, LifeRoomDetail currentLifeRoomDetail, int roomType, LiveCommentListApi.Item item) { }

    /**
     * headSrc names a format string; getAppName fills its first argument, so a resource "Welcome
     * to %1$s" shows "Welcome to" followed by the app name. The cast needs textViewId to name a
     * TextView in the activity's layout.
     */
    @Override
    public void fillAppName(Activity activity, int textViewId, int headSrc) {
        ((TextView) activity.findViewById(textViewId)).setText(activity.getString(headSrc, getAppName()));
    }

    /**
     * Same as the Activity overload, but the TextView is looked up under headerView and the string
     * is read through that view's Context.
     */
    @Override
    public void fillAppName(View headerView, int textViewId, int headSrc) {
        ((TextView) headerView.findViewById(textViewId)).setText(headerView.getContext().getString(headSrc, getAppName()));
    }

    @Override
    public void joinGroup(Context context, String groupId) { }

    @Override
    public void goToUserFragment(String source, String nickname, boolean flagName, String userType, boolean enterFrom) { }

    @Override
    public void enterLifeDetailCheckFace(Context context, String googleAnalyticsCode, LifeRoomDetail currentLifeRoomDetail, int roomType, LiveCommentListApi.Item item) { }

    /**
     * Only the param's URL is used; it opens through ACTION_VIEW like
     * MbaDefaultService.openWebView, and the rest of the param is ignored.
     */
    @Override
    public void gotoWebview(Activity activity, WebIntentParam param) {
        MbaDefaultService.openUrl(activity, param.getUrl());
    }

    @Override
    public void gotoNormalWeb(Activity activity, WebIntentParam param) { }

    /**
     * Reports a scroll position of 0 for any fragment.
     */
    @Override
    public int getWebScrollY(RxDialogFragment webViewFragment) { return 0; }

    /**
     * Returns null for any content rather than a processed string.
     */
    @Override
    public String remoViewHtmlTag(String content) { return null; }

    @Override
    public void sendForceCloseTLZOffline(String msg) { }

    @Override
    public void sendForceCloseTLZForceKickLine(String msg) { }

    @Override
    public void setAvatarWithUrl(ImageView iv, String url) { }

    @Override
    public void pollInit(Observer<Long> source) { }

    @Override
    public void postShareStart(ShareParam param) { }

    @Override
    public void setImShareSuccess(boolean success) { }

    @Override
    public void sharePic(Activity activity, int type, String content) { }

    @Override
    public void examJumpShoot(Activity activity, int requestCode, int type, String examId, ZnConsumer<Boolean> callback) { }

    @Override
    public void examJumpVideoLoading(Activity activity, int requestCode, int type, String examId, String videoId, String videoUrl, long duration, String title, int width, int height) { }

    @Override
    public void uploadPetTask() { }

    @Override
    public void updateModifyPersonalInformation(String value, int type) { }

    @Override
    public void setUserException(String type, String code, String message) { }

    /**
     * Returns null rather than a proxied or original URL.
     */
    @Override
    public String getVideoProxyUrl(String url) { return null; }

    /**
     * Does nothing, and the callback is not invoked.
     */
    @Override
    public void joinMeeting(Context context, boolean isOwner, boolean isLive, String meetingId, String meetingMediaRoomId, String displayName, String target, String meetingNumber, long startLimitMs, int loginWay, ZnConsumer<Boolean> callback) { }

    /**
     * The weak reference is not stored.
     */
    @Override
    public void lifeShareHelperSetContext(WeakReference<Context> ref) { }
}
