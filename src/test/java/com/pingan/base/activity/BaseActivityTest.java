/*
 * Robolectric tests check the base activity and base fragment of the SDK under a plain
 * Application. They cover the lifecycle: the open-activity list, the foreground state, a fixed
 * font scale, the waiting dialog and a background event sent over EventBus. Fragments are pushed
 * into host activities: a fragment waits in PageHelper while the host is launched, and a launch
 * whose hash does not match closes. They also cover fragment results, the stored language, lazy
 * first-visible loading and title setters that act only on the widgets the layout has. The
 * foreground tracker and the pending page are static, so setUp clears them before each test.
 */
package com.pingan.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.event.AppBackgroundEvent;
import com.pingan.base.util.AppStateUtil;
import com.pingan.base.util.ForegroundTracker;
import com.pingan.base.util.PageHelper;
import com.pingan.common.core.locale.AppLocale;
import com.pingan.jar.base.PinganBaseApplication;

import de.pagreenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * An EventBus subscriber that counts the AppBackgroundEvents delivered to onEvent.
     */
    public static class BackgroundListener {
        int events;

        public void onEvent(AppBackgroundEvent event) {
            events++;
        }
    }

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the SDK's statics outlive a test: no pending page, no resumed activity left over
        PageHelper.getInstance().pendingFragment = null;
        // resumed is a private static set, which is cleared by reflection so the activities of one
        // test don't count as foreground in the next.
        java.lang.reflect.Field resumed = ForegroundTracker.class.getDeclaredField("resumed");
        resumed.setAccessible(true);
        ((java.util.Set<?>) resumed.get(null)).clear();
    }

    @Test
    public void lifecycleKeepsListWaitingDialogAndBackgroundEvent() {
        // The system font scale is 1.3, yet the activity's configuration keeps 1.0.
        RuntimeEnvironment.setFontScale(1.3f);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class).setup();
        DetailActivity activity = controller.get();
        // An activity joins the open-activity list when created and leaves it when destroyed.
        assertTrue(PinganBaseApplication.activities.contains(activity));
        assertTrue(AppStateUtil.isAppInForeground());
        assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0f);

        activity.addWaiting();
        android.app.Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        activity.cancelWaiting();
        assertFalse(waiting.isShowing());

        BackgroundListener listener = new BackgroundListener();
        EventBus.getDefault().register(listener);
        // The flag is set to true before the app goes to the background, so the later assert shows
        // that going to the background cleared it.
        prefs().edit().putBoolean("tips_times", true).commit();
        // Pausing and stopping the only activity moves the app to the background and sends exactly
        // one event.
        controller.pause().stop();
        // Unregistering before the asserts keeps this listener from receiving events in other
        // tests.
        EventBus.getDefault().unregister(listener);
        assertFalse(AppStateUtil.isAppInForeground());
        assertEquals(1, listener.events);
        assertFalse(prefs().getBoolean("tips_times", true));

        controller.destroy();
        assertFalse(PinganBaseApplication.activities.contains(activity));
    }

    @Test
    public void storedLanguageIsAppliedByFragment() {
        prefs().edit().putString("KEY_APP_LANGUAGE", AppLocale.CUSTOM_LOCALE.toString()).commit();
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        // The stored language is applied to the host's configuration once the fragment is
        // attached.
        host.getSupportFragmentManager().beginTransaction().add(new PublicBaseFragment(), "f").commitNow();
        assertEquals(AppLocale.CUSTOM_LOCALE, host.getResources().getConfiguration().locale);
    }

    @Test
    public void everyPushOpensItsHostWithTheFragment() {
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        // Each row pairs the host class that a push must start with the call that pushes the
        // fragment.
        Object[][] pushes = {
                {DetailActivity.class, (Pusher) f -> host.PushFragmentToDetails(f)},
                {DetailHWActivity.class, (Pusher) f -> host.PushFragmentToHW(f, null, 0, false)},
                {DetailHWLandActivity.class, (Pusher) f -> host.PushFragmentToHW(f, null, 0, true)},
                {DetailLandActivity.class, (Pusher) f -> host.PushFragmentTo(f, null, 0, true)},
                {TransparentActivity.class, (Pusher) f -> host.PushFragmentToTransparent(f)},
                {DetailAutoOrientActivity.class, (Pusher) f -> host.PushFragmentToAutoOrient(f)},
        };
        for (Object[] push : pushes) {
            PublicBaseFragment fragment = new PublicBaseFragment();
            ((Pusher) push[1]).push(fragment);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) push[0]).getName(), intent.getComponent().getClassName());
            // Building the started activity from its intent must show the very same fragment
            // instance in its content view and must not finish.
            BaseActivity page = (BaseActivity) Robolectric.buildActivity((Class<BaseActivity>) push[0], intent).setup().get();
            assertSame(fragment, page.getSupportFragmentManager().findFragmentById(android.R.id.content));
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void fragmentResultReachesListenerAndStaleHashClosesPage() {
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        final int[] got = new int[2];
        PublicBaseFragment fragment = new PublicBaseFragment();
        // Request code 7 and a listener are registered; the fragment opens in its own page,
        // started for a result.
        host.startDialogFragmentForResult(fragment, 7, (requestCode, resultCode, data) -> {
            got[0] = requestCode;
            got[1] = resultCode;
        }, false);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ((BaseActivity) fragment.getActivity()).setFragmentResult(PublicBaseFragment.RESULT_OK, new Intent());
        fragment.finish();
        assertTrue(page.isFinishing());
        // Delivering the page's result to the host reaches the listener with the request code and
        // the result code.
        shadowOf(host).receiveResult(intent, PublicBaseFragment.RESULT_OK, new Intent());
        assertEquals(7, got[0]);
        assertEquals(PublicBaseFragment.RESULT_OK, got[1]);

        // a launch whose hash is not the pending fragment's shows nothing and closes
        host.PushFragmentToDetails(new PublicBaseFragment());
        Intent stale = shadowOf(host).getNextStartedActivity();
        // The second push replaces the pending fragment, so the first launch intent no longer
        // matches it.
        host.PushFragmentToDetails(new PublicBaseFragment());
        DetailActivity wrong = Robolectric.buildActivity(DetailActivity.class, stale).setup().get();
        assertTrue(wrong.isFinishing());
        Fragment none = wrong.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(null, none);
    }

    @Test
    public void legacyTitleSettersActOnLayoutIds() {
        DetailActivity activity = Robolectric.setupActivity(DetailActivity.class);
        // A bar is built by hand with the SDK's left-button and title ids, so the legacy setters
        // can find their views.
        android.widget.LinearLayout bar = new android.widget.LinearLayout(activity);
        android.widget.Button left = new android.widget.Button(activity);
        left.setId(com.pingan.common.core.R.id.zn_sdk_leftbutton);
        TextView title = new TextView(activity);
        title.setId(com.pingan.common.core.R.id.zn_sdk_titletext);
        bar.addView(left);
        bar.addView(title);
        activity.setContentView(bar);
        activity.setTitle("课程");
        activity.setLeftBack();
        // Runs queued main-thread work before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("课程", title.getText().toString());
        // The left button set up by setLeftBack finishes the activity.
        left.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A minimal fragment whose plain FrameLayout lets tests add views, and which counts its
     * first-visible loads.
     */
    public static class ListFragment extends BaseFragment {
        int loads;

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                              android.os.Bundle savedInstanceState) {
            return new android.widget.FrameLayout(getActivity());
        }

        @Override
        public void initDataVisibleFirstTime() {
            loads++;
        }
    }

    @Test
    public void fragmentWaitingDialogAndFirstVisibleLoad() {
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        ListFragment fragment = new ListFragment();
        // The fragment is attached while hidden, so no load runs yet.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(0, fragment.loads);
        // Showing it, hiding it and showing it again still gives just one load.
        fragment.setUserVisibleHint(true);
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);

        fragment.addWaiting("上传中");
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(fragment.isWaiting());
        // The waiting dialog shows the given message.
        assertEquals("上传中", ((TextView) loading.findViewById(com.pingan.common.core.R.id.zn_sdk_loading_message)).getText().toString());
        fragment.cancelWaiting();
        assertFalse(loading.isShowing());
        // With an empty message, the message view of the dialog is hidden.
        fragment.addWaiting("");
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(com.pingan.common.core.R.id.zn_sdk_loading_message).getVisibility());
    }

    @Test
    public void fragmentTitleSettersActOnTheWidgetsItsLayoutHas() {
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        ListFragment fragment = new ListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // a layout without wm button, search field or right button is left as it is
        fragment.hideWmbutton();
        fragment.hideSearchEdit();
        assertEquals("", fragment.getSearchKeyWord());
        fragment.setRightNaviTextColor(android.graphics.Color.RED);
        fragment.setRightNaviTextColor(android.content.res.ColorStateList.valueOf(android.graphics.Color.RED));
        fragment.setRightNaviClickable(false);

        // a search field and a second right button without its wrapper, set up on the first call
        android.widget.EditText search = new android.widget.EditText(host);
        search.setId(com.pingan.common.core.R.id.zn_sdk_searchkeyEditText);
        android.widget.Button right2 = new android.widget.Button(host);
        right2.setId(com.pingan.common.core.R.id.zn_sdk_wmbutton);
        right2.setVisibility(android.view.View.GONE);
        ((android.view.ViewGroup) fragment.getView()).addView(search);
        ((android.view.ViewGroup) fragment.getView()).addView(right2);
        // The search hint comes from a string resource.
        fragment.setSearchHint(com.pingan.common.core.R.string.zn_sdk_tv_loading);
        // A limit of 4 cuts a five-character keyword down to its first four characters.
        fragment.setMaxKeyLen(4);
        search.setText("管理学原理");
        assertEquals(host.getString(com.pingan.common.core.R.string.zn_sdk_tv_loading), search.getHint().toString());
        assertEquals("管理学原", search.getText().toString());
        // Setting an image on the second right button makes it visible, even though it started
        // hidden.
        fragment.setRight2NaviImg(com.pingan.common.core.R.drawable.zn_sdk_left_back_black);
        assertEquals(android.view.View.VISIBLE, right2.getVisibility());
    }

    /**
     * Lets the table of pushes hold each push call as a lambda.
     */
    interface Pusher {
        void push(PublicBaseFragment fragment);
    }

    /**
     * The SDK's own preference file, where the language and tips flags are kept.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zn_sdk_prefs", Context.MODE_PRIVATE);
    }
}
