/*
 * Base screen that opens fragments in separate host activities, tracks lifecycle state, fixes the
 * font scale, applies a saved locale and drives a shared title bar. Most launch methods build an
 * Intent for a chosen host class, put the fragment's hashCode under "hash", store the fragment in
 * PageHelper's single pendingFragment slot and then start the host, so a second launch overwrites
 * the slot. The for-result variants keep the caller's FragmentResultListener in mFragListener, and
 * onActivityResult calls it for any request code. Lifecycle callbacks keep isForeground and
 * isActive current, and onCreate and onDestroy add this activity to the application's activities
 * list and remove it again.
 */
package com.pingan.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.patrello.rxlifecycle2.components.support.RxFragmentActivity;
import com.pingan.base.event.AppBackgroundEvent;
import com.pingan.base.util.AppStateUtil;
import com.pingan.base.util.ForegroundTracker;
import com.pingan.base.util.PageHelper;
import com.pingan.common.core.R;
import com.pingan.common.core.base.IBaseActivity;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.ActivityTracker;
import com.pingan.common.core.util.StatusBarUtil;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.PrefsHelper;

import common.ui.widget.dialog.WaitingDialog;

import de.pagreenrobot.event.EventBus;

import java.util.Locale;

/**
 * Base activity that every fragment host extends. Fragments are passed to detail activities
 * through PageHelper.pendingFragment, with the fragment hash sent as the "hash" extra.
 */
@SuppressLint({"Registered", "NewApi"})
public class BaseActivity
        extends RxFragmentActivity
        implements FragmentManager.OnBackStackChangedListener, IBaseActivity
{
    private static final String TAG = "BaseActivity";
    // Starts true. onStop clears it only when the whole app has gone to the background, and
    // onRestart sets it again.
    private boolean isActive = true;
    // True only between onResume and onPause.
    private boolean isForeground = false;
    private WaitingDialog mWaitingDialog = null;
    private Button mLeftNav = null;
    protected Button mRightNav = null;
    private TextView mTitleView = null;
    // Holds the listener from the most recent for-result call, since each such call replaces it;
    // onBackStackChanged reports to it as well.
    FragmentResultListener mFragListener = null;
    // Together with the next two fields, these are the values onBackStackChanged hands to
    // mFragListener. They start as 0, 0 and null.
    int mFragResult = 0;
    int mRequestCode = 0;
    Intent mData = null;
    // Optional origin label; getFrom returns "" when it is null or empty.
    private String from = null;

    // The count is read once and one pop is queued per entry, because popBackStack is asynchronous
    // and the count would not drop between calls. With three entries, three pops are queued.
    public void PopFragments()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int scount = fragmentManager.getBackStackEntryCount();
        for (int i = scount; i > 0; i--)
            fragmentManager.popBackStack();
    }

    // Does nothing when the back stack is empty.
    public void PopOneFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int scount = fragmentManager.getBackStackEntryCount();
        if (scount > 0)
            fragmentManager.popBackStack();
    }

    // Opens DetailActivity with startActivity, so no result comes back to mFragListener.
    public synchronized void PushFragmentTo(PublicBaseFragment fragment, String tag, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // Uses the same hand-off as PushFragmentTo, but the host is DetailAutoOrientActivity.
    public synchronized void PushFragmentToAutoOrient(PublicBaseFragment fragment)
    {
        Intent intent = new Intent();
        intent.setClass(this, DetailAutoOrientActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    public void PushFragmentToDetails(PublicBaseFragment fragment)
    {
        PushFragmentToDetails(fragment, null);
    }

    // Delegates to the synchronized PushFragmentTo with request code 0.
    public void PushFragmentToDetails(PublicBaseFragment fragment, String tag)
    {
        PushFragmentTo(fragment, tag, 0);
    }

    // Unlike PushFragmentTo, this stores the listener and uses startActivityForResult, so the
    // host's result reaches the listener through onActivityResult.
    public void PushFragmentToDetailsForResult(PublicBaseFragment fragment, int requestCode, FragmentResultListener listener)
    {
        mFragListener = listener;
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivityForResult(intent, requestCode);
    }

    // Queues pops for this activity's own back stack, then opens the fragment in a new
    // DetailActivity.
    public void PushFragmentToDetailsWithPopAll(PublicBaseFragment fragment)
    {
        PopFragments();
        PushFragmentToDetails(fragment);
    }

    // isLandscape picks DetailHWLandActivity, otherwise DetailHWActivity; the host is started
    // without a result.
    @SuppressLint("NewApi")
    public synchronized void PushFragmentToHW(PublicBaseFragment fragment, String tag, int requestCode, boolean isLandscape)
    {
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailHWLandActivity.class);
        }
        else
        {
            intent.setClass(this, DetailHWActivity.class);
        }

        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // The host here is TransparentActivity; otherwise the hand-off is the same as the other push
    // methods.
    public void PushFragmentToTransparent(PublicBaseFragment fragment)
    {
        Intent intent = new Intent();
        intent.setClass(this, TransparentActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // Same as PushFragmentToDetails, plus a boolean extra "full_screen" set to true.
    public synchronized void PushFullScreenFragmentTo(PublicBaseFragment fragment)
    {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        intent.putExtra("full_screen", true);
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // Same as PushFragmentToDetails, plus a boolean extra "immersive_bar" set to true.
    public synchronized void PushImmersiveFragmentTo(PublicBaseFragment fragment)
    {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        intent.putExtra("immersive_bar", true);
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // Starts a DetailActivity exactly like PushFragmentToDetails rather than showing a dialog
    // inside this activity.
    public void ShowDialogFragment(PublicBaseFragment fragment)
    {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.putExtra("hash", fragment.hashCode());
        ZNLog.i("qqqqq", "");
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // mWaitingDialog is created in onCreate, so this and cancelWaiting need onCreate to have run.
    public void addWaiting()
    {
        mWaitingDialog.showWaiting();
    }

    public void cancelWaiting()
    {
        mWaitingDialog.cancelWaiting();
    }

    // Applies the locale saved under "KEY_APP_LANGUAGE" to both this activity's and the
    // application's resources. It returns early when nothing is saved or the current locale string
    // already matches; for example, a saved "en_US" on an en_US configuration causes no update.
    // Only the six listed locales are accepted, and any other saved value is logged and ignored.
    // Exceptions are logged, not thrown.
    protected void changeLanguage()
    {
        try
        {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            String cyLocalName = PrefsHelper.getString("KEY_APP_LANGUAGE", null);

            if (configuration == null || configuration.locale == null || cyLocalName == null)
            {
                return;
            }
            if (configuration.locale.toString() == null || configuration.locale.toString().equals(cyLocalName))
            {
                return;
            }
            if (cyLocalName.equals(Locale.US.toString()))
            {
                configuration.locale = Locale.US;
            }
            else if (cyLocalName.equals(Locale.TAIWAN.toString()))
            {
                configuration.locale = Locale.TAIWAN;
            }
            else if (cyLocalName.equals(Locale.CHINA.toString()))
            {
                configuration.locale = Locale.CHINA;
            }
            else if (cyLocalName.equals(Locale.JAPANESE.toString()))
            {
                configuration.locale = Locale.JAPANESE;
            }
            else if (cyLocalName.equals(Locale.KOREAN.toString()))
            {
                configuration.locale = Locale.KOREAN;
            }
            else if (cyLocalName.equals(com.pingan.common.core.locale.AppLocale.CUSTOM_LOCALE.toString()))
            {
                configuration.locale = com.pingan.common.core.locale.AppLocale.CUSTOM_LOCALE;
            }
            else
            {
                ZNLog.e(TAG, "unknown language");
                return;
            }
            // Updating the application resources too makes lookups through the application context
            // use the new locale.
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
            getApplicationContext().getResources().updateConfiguration(configuration, metrics);
        }
        catch (Exception e)
        {
            ZNLog.printStacktrace(e);
        }
    }

    public String getFrom()
    {
        if (TextUtils.isEmpty(from))
        {
            return "";
        }

        return from;
    }

    // Goes through the overridden getResources, so colors come from the fixed-font-scale
    // resources.
    public int getResColor(int id)
    {
        return getResources().getColor(id);
    }

    // Every resource lookup on this activity passes through here. When the system font scale is
    // not 1.0, it is reset to 1.0. On API 17 and above, the method returns resources from a
    // configuration context built from that config and aligns scaledDensity with density; on older
    // versions it updates the existing resources in place. Example: with fontScale 1.3 and density
    // 3.0, scaledDensity becomes 3.0, so 10sp draws as 30px instead of 39px.
    @Override
    public Resources getResources()
    {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Keep the font size independent of the system font scale
        if (resources != null && config.fontScale != 1.0F)
        {
            config.fontScale = 1.0F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                resources = createConfigurationContext(config).getResources();
                // config.fontScale is already 1.0 here, so this sets scaledDensity equal to
                // density.
                metrics.scaledDensity = (metrics.density * config.fontScale);
            }
            else
            {
                resources.updateConfiguration(config, metrics);
            }
        }
        return resources;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public boolean isForeground()
    {
        return isForeground;
    }

    // Reapplies the saved locale first, then passes the result to mFragListener for any request
    // code, and only then calls the superclass, which dispatches the result to support fragments.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        changeLanguage();
        FragmentResultListener listener = mFragListener;
        if (listener != null)
        {
            listener.onFragmentResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Once no fragment tagged "dialog" remains, reports the stored result fields to mFragListener
    // and unregisters itself, so it reports at most once per registration.
    @Override
    public void onBackStackChanged()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("dialog") == null)
        {
            if (mFragListener != null)
            {
                mFragListener.onFragmentResult(mRequestCode, mFragResult, mData);
            }
            fragmentManager.removeOnBackStackChangedListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A no-title request must come before any content view is added; a failure is only logged,
        // so creation continues.
        try
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Throwable t)
        {
            ZNLog.printStacktrace(t);
        }
        super.onCreate(savedInstanceState);
        if (needWhiteStatusBar())
        {
            StatusBarUtil.setWhiteBgBlackFlag(this);
        }
        // Pairs with the removal in onDestroy.
        PinganBaseApplication.activities.add(this);
        // Creates the dialog used by addWaiting and cancelWaiting.
        mWaitingDialog = new WaitingDialog(this);
        mWaitingDialog.initDialog();
        ZNLog.i("---name.activity=", "" + getClass().getSimpleName());
    }

    @Override
    protected void onDestroy()
    {
        // Releases the cached title-bar buttons through PageHelper before unregistering the
        // activity.
        PageHelper.releaseView(mLeftNav);
        PageHelper.releaseView(mRightNav);
        PinganBaseApplication.activities.remove(this);
        ZNLog.i(TAG, "activity onDestroy " + this);
        super.onDestroy();
        // Dismisses any super toast still on screen after the activity is gone.
        com.pagithub.johnpersano.supertoasts.library.SuperToast.cancelAllSuperToasts();
    }

    public void onEvent()
    {
    }

    public void onEventAsync()
    {
    }

    public void onEventBackground()
    {
    }

    public void onEventMainThread()
    {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isForeground = false;
        // An ActivityTracker failure is only logged, so ForegroundTracker.onPause still runs and
        // stays paired with the onResume call.
        try
        {
            ActivityTracker.onPageEnd(this);
        }
        catch (Exception e)
        {
            ZNLog.printStacktrace(e);
        }
        ForegroundTracker.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart()
    {
        ZNLog.i(TAG, "activity onRestart 启动了");
        // Restores the flag that onStop clears when the app goes to the background.
        if (!isActive)
        {
            isActive = true;
        }
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        // Counterpart of onPause: page tracking and foreground tracking restart each time the
        // activity is resumed, and only then is isForeground set.
        super.onResume();
        ActivityTracker.onPageStart(this);
        ForegroundTracker.onResume(this);
        isForeground = true;
        ZNLog.checkFlushLog();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Each stopping activity checks whether the whole app is now in the background. Only then
        // is it marked inactive, "tips_times" reset to false and an AppBackgroundEvent posted on
        // the default EventBus. Stopping one activity while another stays visible changes nothing
        // here.
        if (!AppStateUtil.isAppInForeground())
        {
            ZNLog.i(TAG, "activity onStop 进入后台 了");
            isActive = false;
            PrefsHelper.putBoolean("tips_times", false);
            EventBus.getDefault().post(new AppBackgroundEvent());
        }
    }

    // Sets the result that the activity which started this one for a result receives once this one
    // finishes.
    public void setFragmentResult(int resultCode, Intent data)
    {
        setResult(resultCode, data);
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    // Shows the black back arrow on the left button and attaches LeftBackClickListener for this
    // activity.
    public void setLeftBack()
    {
        setLeftNaviImg(R.drawable.zn_sdk_left_back_black);
        setLeftOnClick(new LeftBackClickListener(this));
    }

    // The nav buttons are looked up once from the layout and cached. Unlike setTitle, these
    // setters do not check for null, so the layout must contain zn_sdk_leftbutton or
    // zn_sdk_rightbutton.
    public void setLeftNavNone()
    {
        if (mLeftNav == null)
        {
            mLeftNav = findViewById(R.id.zn_sdk_leftbutton);
        }
        mLeftNav.setVisibility(View.INVISIBLE);
    }

    public void setLeftNaviImg(int imgId)
    {
        if (mLeftNav == null)
        {
            mLeftNav = findViewById(R.id.zn_sdk_leftbutton);
        }
        mLeftNav.setBackgroundResource(imgId);
        mLeftNav.setVisibility(View.VISIBLE);
    }

    public void setLeftOnClick(View.OnClickListener listener)
    {
        if (mLeftNav == null)
        {
            mLeftNav = findViewById(R.id.zn_sdk_leftbutton);
        }
        mLeftNav.setOnClickListener(listener);
    }

    public void setRightNaviImg(int imgId)
    {
        if (mRightNav == null)
        {
            mRightNav = findViewById(R.id.zn_sdk_rightbutton);
        }
        // Clears any text so that only the drawable shows.
        mRightNav.setText(null);
        mRightNav.setBackgroundDrawable(getResources().getDrawable(imgId));
        mRightNav.setVisibility(View.VISIBLE);
    }

    public void setRightNaviNone()
    {
        if (mRightNav == null)
        {
            mRightNav = findViewById(R.id.zn_sdk_rightbutton);
        }
        mRightNav.setVisibility(View.INVISIBLE);
    }

    public void setRightOnClick(View.OnClickListener listener)
    {
        if (mRightNav == null)
        {
            mRightNav = findViewById(R.id.zn_sdk_rightbutton);
        }
        mRightNav.setOnClickListener(listener);
    }

    // Writes to the layout's title view instead of the window title. If the layout has no
    // zn_sdk_titletext view, the call does nothing and the lookup is retried on the next call.
    @Override
    public void setTitle(CharSequence title)
    {
        if (mTitleView == null)
        {
            mTitleView = findViewById(R.id.zn_sdk_titletext);
        }
        if (mTitleView != null)
        {
            mTitleView.setText(title);
        }
    }

    // Every for-result launch from this activity, including the fragment helpers here, passes
    // through this override and dismisses all super toasts after starting.
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        com.pagithub.johnpersano.supertoasts.library.SuperToast.cancelAllSuperToasts();
        com.pagithub.johnpersano.supertoasts.library.SuperToast.cancelAllSuperToasts();
    }

    // Result-returning counterpart of the orientation-aware PushFragmentTo: isLandscape picks
    // DetailLandActivity, otherwise DetailActivity, and the listener is stored before launch.
    @SuppressLint("NewApi")
    public void startDialogFragmentForResult(PublicBaseFragment fragment, int requestCode, FragmentResultListener listener, boolean isLandscape)
    {
        mFragListener = listener;
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailLandActivity.class);
        }
        else
        {
            ZNLog.i(TAG, "startDialogFragmentForResult ...");
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivityForResult(intent, requestCode);
    }

    // Launches like startDialogFragmentForResult and then sets a push-up transition.
    // overridePendingTransition must follow the start call to apply to it, and a failure is only
    // logged.
    public void startForResultWithAni(PublicBaseFragment fragment, int requestCode, FragmentResultListener listener, boolean isLandscape, int type)
    {
        mFragListener = listener;
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailLandActivity.class);
        }
        else
        {
            ZNLog.i(TAG, "startDialogFragmentForResult ...");
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivityForResult(intent, requestCode);

        try
        {
            /**动画效果*/
            overridePendingTransition(R.anim.zn_sdk_push_up_in, R.anim.zn_sdk_hold_ani);
        }
        catch (Exception e)
        {
            ZNLog.printStacktrace(e);
        }
    }

    // For an Intent the caller built: it only stores the listener and starts the Intent for a
    // result.
    public void startFragmentForResult(Intent intent, int requestCode, FragmentResultListener listener)
    {
        mFragListener = listener;
        startActivityForResult(intent, requestCode);
    }

    // Same as startDialogFragmentForResult, but the hosts are DetailHWLandActivity or
    // DetailHWActivity.
    @SuppressLint("NewApi")
    public void startHWDialogFragmentForResult(PublicBaseFragment fragment, int requestCode, FragmentResultListener listener, boolean isLandscape)
    {
        mFragListener = listener;
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailHWLandActivity.class);
        }
        else
        {
            ZNLog.e(TAG, "startDialogFragmentForResult ...");
            intent.setClass(this, DetailHWActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivityForResult(intent, requestCode);
    }

    // isLandscape picks DetailLandActivity, otherwise DetailActivity; the host is started without
    // a result.
    @SuppressLint("NewApi")
    public synchronized void PushFragmentTo(PublicBaseFragment fragment, String tag, int requestCode, boolean isLandscape)
    {
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailLandActivity.class);
        }
        else
        {
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    /**
     * @param coverNotchScreen 目标页面是否遮盖刘海屏
     */
    public void PushFragmentTo(PublicBaseFragment fragment, boolean coverNotchScreen, boolean isLandscape)
    {
        Intent intent = new Intent();
        if (isLandscape)
        {
            intent.setClass(this, DetailLandActivity.class);
        }
        else
        {
            intent.setClass(this, DetailActivity.class);
        }
        intent.putExtra("hash", fragment.hashCode());
        intent.putExtra("coverNotchScreen", coverNotchScreen);
        PageHelper.getInstance().pendingFragment = fragment;
        startActivity(intent);
    }

    // Defaults to true, so onCreate applies a white status bar with dark icons unless a subclass
    // returns false.
    protected boolean needWhiteStatusBar()
    {
        return true;
    }

    // Receives results from screens started by the for-result methods; onBackStackChanged calls it
    // too.
    public static interface FragmentResultListener
    {
        void onFragmentResult(int requestCode, int resultCode, Intent data);
    }
}
