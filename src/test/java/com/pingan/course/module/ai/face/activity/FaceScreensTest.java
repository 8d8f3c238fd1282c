/*
 * Runs the face capture screens end to end on Robolectric, feeding synthetic frames with
 * CourseTests.show and waiting with CourseTests.until for tips, dialogs or results. It covers the
 * collection screen's light, face and cover checks; login checks for a live room, a test verify
 * and the live home timeout; enrolment after an SMS code; and the ID-card match check. Each test
 * starts from CourseTests.setUp plus SdkConfig.init, and JpegYuvImage is installed as a shadow so
 * YuvImage JPEG compression works under native graphics.
 */
package com.pingan.course.module.ai.face.activity;

import static com.pingan.course.module.ai.CourseTests.flat;
import static com.pingan.course.module.ai.CourseTests.frame;
import static com.pingan.course.module.ai.CourseTests.show;
import static com.pingan.course.module.ai.CourseTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pingan.base.module.http.api.account.SendCodeRequest;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.JpegYuvImage;
import com.pingan.course.module.ai.face.support.LiveHomeVerifySupport;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.mobile.api.UploadIdentifyImageApi;
import com.pingan.jar.utils.config.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.CourseSdk;
import paokhttp3.Request;

/** The face screens on Robolectric's camera: collection, live-face login checks, enrolment, ID-card check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = JpegYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceScreensTest {
    /**
     * The one phone number shared by the captcha, SMS code and enrolment steps, so the codes
     * looked up through CourseSdk belong to the number the screen submits.
     */
    private static final String PHONE = "13800138000";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = CourseTests.setUp();
        // SdkConfig is initialised with the same application before any screen is built.
        SdkConfig.init(app);
    }

    @After
    public void tearDown() {
        CourseTests.tearDown();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text view from the most recent dialog, whichever one that is; callers that need a
     * particular dialog go through dialog(title).
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Waits for the SDK dialog with this title and returns it. */
    private static Dialog dialog(String title) throws Exception {
        // The latest dialog may be an earlier one, so the wait checks its type, that it is
        // showing, and its title text together.
        until(() -> ShadowDialog.getLatestDialog() instanceof ZDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(dialogText(R.id.zn_sdk_dialog_title)));
        return ShadowDialog.getLatestDialog();
    }

    /** The guide's start button, the 3-2-1 countdown, then detection. */
    private static void startCapture(FaceCollectionActivity a) throws Exception {
        // Returns only once the guide is gone, which is after the countdown, so frames shown next
        // go to detection.
        a.findViewById(R.id.zn_sdk_start_capture_button).performClick();
        until(() -> a.findViewById(R.id.zn_sdk_guide_layout).getVisibility() == View.GONE);
    }

    @Test
    public void collection_tipsFromFrames_resultAndRetry() throws Exception {
        FaceCollectionActivity a = Robolectric.buildActivity(FaceCollectionActivity.class).setup().get();
        assertEquals("人脸采集", text(a, R.id.zn_sdk_title_content));
        startCapture(a);
        // Flat grey frames test the light check first: level 20 reads as too dark, 240 as too
        // bright, and 128 passes the light check but has no face.
        show(a, flat(20));
        assertEquals("光线太暗", text(a, R.id.zn_sdk_tips_text));
        show(a, flat(240));
        assertEquals("光线太亮", text(a, R.id.zn_sdk_tips_text));
        show(a, flat(128));
        assertEquals("未检测到人脸", text(a, R.id.zn_sdk_tips_text));
        // A frame with the second flag set brings both the cover tip and a warning dialog, which
        // is kept for the identity checks below.
        show(a, frame(false, true));
        assertEquals("请勿遮挡面部", text(a, R.id.zn_sdk_tips_text));
        Dialog cover = ShadowDialog.getLatestDialog();
        assertEquals("检测到脸部被遮挡，请露出完整面部", dialogText(R.id.zn_sdk_dialog_content));
        // Frames that would otherwise finish the sequence are ignored while the warning shows, so
        // the result layout stays gone.
        show(a, frame(false, false), frame(true, false), frame(false, false));
        assertEquals("nothing is captured behind the warning", View.GONE, a.findViewById(R.id.zn_sdk_result_layout).getVisibility());
        // After the negative button dismisses the warning, another covered frame brings no new
        // dialog within this countdown.
        cover.findViewById(R.id.zn_sdk_dialog_negative).performClick();
        show(a, frame(false, true));
        assertSame("the cover warning shows once per countdown", cover, ShadowDialog.getLatestDialog());
        // A clear frame brings the open-mouth prompt, the next frame brings the blink prompt, and
        // a third clear frame ends capture, switching to the result layout and title.
        show(a, frame(false, false));
        assertEquals("请张张嘴", text(a, R.id.zn_sdk_tips_text));
        show(a, frame(true, false));
        assertEquals("请眨眨眼", text(a, R.id.zn_sdk_tips_text));
        show(a, frame(false, false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.zn_sdk_result_layout).getVisibility());
        assertEquals("采集结果", text(a, R.id.zn_sdk_title_content));
        // Retry resets to the guide with the start button, ready for a new countdown.
        a.findViewById(R.id.zn_sdk_retry_tv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.zn_sdk_guide_layout).getVisibility());
        assertEquals("开始采集", text(a, R.id.zn_sdk_start_capture_button));
    }

    /**
     * Builds the login check screen from an Intent that carries the verify type and an optional
     * data Bundle, and runs it through setup().
     */
    private ActivityController<FaceCaptureLoginActivity> login(int type, Bundle data) {
        Intent intent = new Intent(app, FaceCaptureLoginActivity.class)
                .putExtra(FaceCaptureLoginActivity.VERIFY_TYPE, type).putExtra(FaceCaptureLoginActivity.VERIFY_DATA, data);
        return Robolectric.buildActivity(FaceCaptureLoginActivity.class, intent).setup();
    }

    @Test
    public void login_liveRoomCheckPasses_liveHomeTimeoutOffersCode() throws Exception {
        // Type 6 with a roomId passes after two frames and finishes with RESULT_OK; the test
        // presses no start button.
        Bundle room = new Bundle();
        room.putString("roomId", "401");
        FaceCaptureLoginActivity a = login(6, room).get();
        show(a, frame(false, false), frame(true, false));
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Type 4 shows the face verification title with the extra tip visible; the controller
        // takes it through pause, stop and destroy before the next screen is built.
        ActivityController<FaceCaptureLoginActivity> test = login(4, null);
        assertEquals("人脸验证", text(test.get(), R.id.zn_sdk_title_content));
        assertEquals(View.VISIBLE, test.get().findViewById(R.id.zn_sdk_verify_tip_tv).getVisibility());
        test.pause().stop().destroy();

        // no face within 10 s: the live home offers the code check instead
        FaceCaptureLoginActivity home = login(2, null).get();
        // Type 2 gets no frames, so the wait runs into its timeout dialog, whose negative button
        // reads verify by code and finishes the screen with RESULT_VERIFY_BY_CODE.
        Dialog timeout = dialog("人脸识别失败");
        assertEquals("验证码验证", dialogText(R.id.zn_sdk_dialog_negative));
        timeout.findViewById(R.id.zn_sdk_dialog_negative).performClick();
        assertTrue(home.isFinishing());
        assertEquals(LiveHomeVerifySupport.RESULT_VERIFY_BY_CODE, shadowOf(home).getResultCode());
    }

    @Test
    public void login_backStopsTheTimeoutWhileTheExitDialogShows() throws Exception {
        FaceCaptureLoginActivity a = login(2, null).get();
        // Idling the main looper first runs the tasks the screen queued at start-up, so back is
        // pressed only after they have run.
        shadowOf(Looper.getMainLooper()).idle();
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Waits 10.5 s of wall time, past the 10 s limit noted above; the latest dialog must still
        // be the exit dialog, so no timeout dialog replaced it.
        long end = System.currentTimeMillis() + 10500;
        until(() -> System.currentTimeMillis() > end);
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(exit.isShowing());
    }

    @Test
    public void enrol_withSmsCode_thenFaceSettings() throws Exception {
        // The image captcha for PHONE is requested first, as SendCodeRequest then takes
        // CourseSdk.captchaOf(PHONE) for that user; the response is closed unread.
        HttpDataSource.getInstance().getClient().newCall(new Request.Builder()
                .url("https://prod-api.example/learn-login/getSafeImgCaptcha.do?userName=" + PHONE).build()).execute().close();
        // blockingFirst waits for the first emission, so the SMS code has been sent before the
        // screen is built with CourseSdk.smsCodeOf(PHONE).
        assertTrue(new SendCodeRequest(PHONE, "s", "s", CourseSdk.captchaOf(PHONE)).build().blockingFirst().isSuccess());
        Intent intent = new Intent(app, FaceCaptureCheckActivity.class).putExtra("phoneNumber", PHONE)
                .putExtra("verifyCode", CourseSdk.smsCodeOf(PHONE));
        FaceCaptureCheckActivity a = Robolectric.buildActivity(FaceCaptureCheckActivity.class, intent).setup().get();
        startCapture(a);
        show(a, frame(false, false), frame(true, false), frame(false, false));
        // Saving after a full capture shows the success dialog, and both the face-enabled and
        // face-uploaded flags are set before the positive button is pressed.
        a.findViewById(R.id.zn_sdk_save_tv).performClick();
        Dialog success = dialog("采集成功");
        assertTrue(FaceConstant.isFaceEnabled(app));
        assertTrue(FaceConstant.isFaceUpload(app));
        // The positive button opens face settings and finishes this screen.
        success.findViewById(R.id.zn_sdk_dialog_positive).performClick();
        assertEquals(FaceSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Starts the verify screen through its public start method from a plain host, then builds it
     * from the Intent the host recorded, so the screen sees exactly the extras start puts. The
     * number is fixed; only the name and card path vary.
     */
    private FaceCaptureVerifyActivity verify(String name, String idCardPath) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceCaptureVerifyActivity.start(host, "440301199001011234", name, 1, 0, idCardPath, null);
        return Robolectric.buildActivity(FaceCaptureVerifyActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void idCardCheck_matchPasses_otherNameSendsBackToTheCard() throws Exception {
        // Uploads a test JPEG and keeps the server path returned for it, the same kind of value
        // the ID card screen passes on.
        String card = new UploadIdentifyImageApi(CourseTests.jpegBase64()).build().blockingFirst().getData().getIdentifyImage();
        FaceCaptureVerifyActivity a = verify("张晓明", card);
        startCapture(a);
        show(a, frame(false, false), frame(true, false), frame(false, false));
        a.findViewById(R.id.zn_sdk_save_tv).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A matching name passes with RESULT_OK and stores the verified state as 1.
        assertEquals(1, FaceConstant.getFaceVerified(app));

        // The same card with another name fails the match; the dialog's positive button sets
        // RESULT_CODE_GO_ID_CARD as the screen's result.
        FaceCaptureVerifyActivity other = verify("李四", card);
        startCapture(other);
        show(other, frame(false, false), frame(true, false), frame(false, false));
        other.findViewById(R.id.zn_sdk_save_tv).performClick();
        Dialog mismatch = dialog("人脸识别失败");
        assertEquals("人脸与身份证信息不符，请核对后重新上传身份证", dialogText(R.id.zn_sdk_dialog_content));
        mismatch.findViewById(R.id.zn_sdk_dialog_positive).performClick();
        assertEquals(FaceCaptureVerifyActivity.RESULT_CODE_GO_ID_CARD, shadowOf(other).getResultCode());
        assertNotSame(a, other);
    }
}
