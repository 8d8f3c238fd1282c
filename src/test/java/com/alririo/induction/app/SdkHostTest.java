/*
 * Robolectric tests check that the hooks the app registers at start are the ones the bundled SDK
 * uses. SDK screens show the app's name and link to the app's pages, and the SDK's default service
 * writes face flags into the app's preferences. A kicked-out error from the SDK clears the stored
 * login and sends the user back to login. Both tests read the same preferences file.
 */
package com.alririo.induction.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.activity.BaseTitleActivity;
import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.base.service.ServiceLocator;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.course.module.ai.face.activity.FaceSettingsActivity;
import com.pingan.jar.utils.config.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app registers at start answers the SDK's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkHostTest {

    /**
     * The app's preference file, from which the tests read the flags that the SDK writes.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Gives the utility library the application before any SDK screen or service runs.
        Utils.init(RuntimeEnvironment.getApplication());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mba_helper", Context.MODE_PRIVATE);
    }

    @Test
    public void sdkScreensReachTheAppsPagesAndName() {
        FaceSettingsActivity settings = Robolectric.setupActivity(FaceSettingsActivity.class);
        // The face tips text of the SDK contains the app's name.
        String tips = ((TextView) settings.findViewById(R.id.zn_sdk_use_face_tips_tv)).getText().toString();
        assertTrue(tips, tips.contains(settings.getString(com.alririo.induction.R.string.app_name)));
        // The title's right button opens the help address set in SdkConfig as a VIEW intent.
        settings.findViewById(R.id.zn_sdk_title_right).performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(SdkConfig.getConfig("FACE_HELP"), help.getDataString());

        BaseTitleActivity page = Robolectric.setupActivity(BaseTitleActivity.class);
        page.setContentView(new TextView(page));
        // The first right header button of an SDK title page leads to the app's LoginActivity.
        page.setBaseText(R.id.zn_sdk_header_right_1, "搜索").performClick();
        assertEquals("com.alririo.induction.ui.login.LoginActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faceFlagsAreStoredAndKickOutReturnsToLogin() {
        ServiceLocator.getInstance().getDefaultService().setFaceVerifyStatus(2);
        // The upload flag is stored per user, under faceUploaded_ followed by the user id.
        ServiceLocator.getInstance().getDefaultService().setFaceUploaded("u100", true);
        assertEquals(2, prefs.getInt("faceVerifyStatus", 0));
        assertTrue(prefs.getBoolean("faceUploaded_u100", false));

        prefs.edit().putBoolean("isloginok", true).commit();
        // A kicked-out error clears the login flag and starts LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, so no earlier page is left behind.
        ZNApiErrorHandler.handle(new ZNApiException(ZNApiException.CODE_KICKED_OUT, "账号在别处登录"));
        assertFalse(prefs.getBoolean("isloginok", true));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alririo.induction.ui.login.LoginActivity", login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
