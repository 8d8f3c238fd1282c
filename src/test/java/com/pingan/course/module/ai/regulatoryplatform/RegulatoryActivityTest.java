/*
 * Drives RegulatoryActivity, the step flow RegulatoryManager opens, for a single configured user
 * and records the listener's callbacks in calls. A test opens the flow with a training id, waits
 * for a step fragment, and starts the face screen from it. It then either runs that screen on
 * synthetic frames or answers it with a hand-made result, and reads the result fragment and what
 * the listener received. The manager is a singleton, so tearDown releases it before
 * CourseTests.tearDown.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.JpegYuvImage;
import com.pingan.course.module.ai.R;
import com.pingan.course.module.ai.regulatoryplatform.activity.IdentityFragment;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFaceCaptureVerifyActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFaceIdentityActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFragment;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryResultFragment;
import com.pingan.course.module.ai.regulatoryplatform.api.PostFaceApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The verification flow RegulatoryManager opens: steps, face screens, results and the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = JpegYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegulatoryActivityTest {
    private static final String TRAINING = "SZPX-MBA-101";
    /**
     * Listener calls in order, each as code|message|token; an empty token leaves nothing after the
     * last bar, as in 400|message|.
     */
    private final List<String> calls = new ArrayList<>();
    private final RegulatoryManager manager = RegulatoryManager.getInstance();

    @Before
    public void setUp() throws Exception {
        Application app = CourseTests.setUp();
        // The SDK is set up with environment 1 and an app id, then given user info of type 2, a
        // name and RegulatoryManagerTest.CARD; every flow below acts for that card holder.
        manager.initSdkWithEnvironment(app, 1, "YOUR_REGULATORY_APP_ID");
        manager.configUserInfo(2, "张晓明", RegulatoryManagerTest.CARD);
        // registers the listener; an empty video id only opens the error screen
        manager.checkBeforeTraining(Robolectric.buildActivity(Activity.class).setup().get(), "", "1700000000000", "nonce", "sign",
                (code, msg, token) -> calls.add(code + "|" + msg + "|" + token));
    }

    @After
    public void tearDown() {
        manager.release();
        CourseTests.tearDown();
    }

    /**
     * The step fragment appears after setup() returns, so this waits until the verify container
     * holds one.
     */
    private RegulatoryActivity open() throws Exception {
        RegulatoryActivity flow = Robolectric.buildActivity(RegulatoryActivity.class,
                new Intent().putExtra("trainsID", TRAINING)).setup().get();
        CourseTests.until(() -> step(flow) != null);
        return flow;
    }

    /**
     * The current step is whichever fragment sits in the verify container: a step, identity or
     * result fragment.
     */
    private static Fragment step(RegulatoryActivity flow) {
        return flow.getSupportFragmentManager().findFragmentById(R.id.zn_sdk_verify_container);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Runs the face screen the step started and hands its result back to the flow. */
    private void runChild(RegulatoryActivity flow, int requestCode, Class<? extends Activity> type,
                          byte[]... frames) throws Exception {
        // Checks the screen the step started, by request code and class, before building it from
        // that same Intent.
        ShadowActivity.IntentForResult started = shadowOf(flow).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity face = Robolectric.buildActivity(type, started.intent).setup().get();
        // The capture-verify screen needs its start button, the countdown and an explicit save;
        // the identity screen starts detecting on its own once its tips show, and finishes after
        // its frames.
        if (face instanceof RegulatoryFaceCaptureVerifyActivity) {
            face.findViewById(com.pingan.common.core.R.id.zn_sdk_start_capture_button).performClick();
            CourseTests.until(() -> face.findViewById(R.id.zn_sdk_guide_layout).getVisibility() == View.GONE);
            CourseTests.show(face, frames);
            face.findViewById(R.id.zn_sdk_save_tv).performClick();
        } else {
            CourseTests.until(() -> face.findViewById(R.id.zn_sdk_tips_text).getVisibility() == View.VISIBLE);
            CourseTests.show(face, frames);
        }
        CourseTests.until(face::isFinishing);
        // The face screen's result code and Intent are delivered to the flow as if the system had
        // returned them, and the flow then swaps in its result fragment.
        shadowOf(flow).receiveResult(started.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        CourseTests.until(() -> step(flow) instanceof RegulatoryResultFragment);
    }

    @Test
    public void realNameCheck_thenIdentityCheck_passWithComesBackToken() throws Exception {
        // Before the real-name check, the flow opens on RegulatoryFragment, whose button starts
        // request 4 for the capture-verify screen; three frames pass it.
        RegulatoryActivity flow = open();
        assertTrue(step(flow) instanceof RegulatoryFragment);
        step(flow).getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        runChild(flow, 4, RegulatoryFaceCaptureVerifyActivity.class,
                CourseTests.frame(false, false), CourseTests.frame(true, false), CourseTests.frame(false, false));
        Fragment result = step(flow);
        assertEquals("认证通过，可以开始培训", text(result, R.id.zn_sdk_regulatory_tip_tv));
        // The result button finishes the flow and reports code 0 with a 32-character lowercase hex
        // token.
        result.getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        assertTrue(flow.isFinishing());
        assertTrue(calls.get(0).matches("0\\|认证通过\\|[0-9a-f]{32}"));

        // The card holder is now real-name checked: the next flow asks for the live identity check.
        flow = open();
        // The identity step now appears and starts request 5; two frames pass it, and back on the
        // result step also reports the pass with a token.
        assertTrue(step(flow) instanceof IdentityFragment);
        step(flow).getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        runChild(flow, 5, RegulatoryFaceIdentityActivity.class, CourseTests.frame(false, false), CourseTests.frame(true, false));
        assertEquals("认证通过，可以开始培训", text(step(flow), R.id.zn_sdk_regulatory_tip_tv));
        flow.onBackPressed();
        assertTrue(calls.get(1).matches("0\\|认证通过\\|[0-9a-f]{32}"));
    }

    @Test
    public void identityCheck_backStopsTheTimeoutWhileTheExitDialogShows() throws Exception {
        // The identity screen is built directly with verify_type 7 and the training id. Back shows
        // an exit dialog, and 10.5 s of wall time must not replace it with a timeout dialog.
        Activity face = Robolectric.buildActivity(RegulatoryFaceIdentityActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegulatoryFaceIdentityActivity.class).putExtra("verify_type", 7).putExtra("trainId", TRAINING)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        face.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 10500;
        CourseTests.until(() -> System.currentTimeMillis() > end);
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(exit.isShowing());
    }

    /** Clicks the step's button and returns the face screen it started. */
    private static Intent start(RegulatoryActivity flow) {
        step(flow).getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        return shadowOf(flow).getNextStartedActivityForResult().intent;
    }

    /**
     * Feeds a hand-made result for the started Intent to the flow and waits for the result
     * fragment.
     */
    private static Fragment result(RegulatoryActivity flow, Intent started, int code, Intent data) throws Exception {
        shadowOf(flow).receiveResult(started, code, data);
        CourseTests.until(() -> step(flow) instanceof RegulatoryResultFragment);
        return step(flow);
    }

    @Test
    public void resultCodes() throws Exception {
        // a refused check with attempts left offers the step again
        RegulatoryActivity flow = open();
        // result_time 2 of result_max_time 3 gives the text with 2 of 3 attempts left and a retry
        // button that returns to RegulatoryFragment; the listener is not called here.
        Intent refused = new Intent().putExtra("result_message", "未检测到有效人脸").putExtra("result_token", "").putExtra("result_time", 2)
                .putExtra("result_max_time", 3);
        Fragment shown = result(flow, start(flow), 400, refused);
        assertEquals("认证未通过（剩余2次，共3次）", text(shown, R.id.zn_sdk_regulatory_tip_tv));
        assertEquals("重新识别", text(shown, R.id.zn_sdk_regulatory_btn));
        shown.getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        CourseTests.until(() -> step(flow) instanceof RegulatoryFragment);

        // none left: the flow ends with the server's code and message
        shown = result(flow, start(flow), 400, refused.putExtra("result_time", 0));
        // Setting result_time 0 on the same Intent makes the button OK. Pressing it reports 400
        // with the server message and an empty token, and this is the first call recorded, so
        // setUp's empty-video check reported nothing.
        assertEquals("确定", text(shown, R.id.zn_sdk_regulatory_btn));
        shown.getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        assertEquals("400|未检测到有效人脸|", calls.get(0));

        // a pass without token fetches the token the platform issued
        String issued = new PostFaceApi(CourseTests.jpegBase64(), "jpg", TRAINING).build().blockingFirst().getBody()
                .getComesBackToken();
        // issued, fetched above through PostFaceApi, is the token this flow should obtain. It
        // receives RESULT_OK with only a message, and the wait reads its private resultToken field
        // until the two match.
        RegulatoryActivity passed = open();
        result(passed, start(passed), Activity.RESULT_OK, new Intent().putExtra("result_message", "认证通过"));
        CourseTests.until(() -> issued.equals(ReflectionHelpers.getField(passed, "resultToken")));
        // Back on the result step reports the pass with the fetched token.
        passed.onBackPressed();
        assertEquals("0|认证通过|" + issued, calls.get(1));

        // a cancelled face screen, or back on a step, cancels
        RegulatoryActivity cancelled = open();
        // RESULT_CANCELED with no data finishes the flow at once, and back on a fresh step does
        // the same; both report -2 with the cancelled message and an empty token, as calls 2 and
        // 3.
        shadowOf(cancelled).receiveResult(start(cancelled), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        open().onBackPressed();
        assertEquals("[-2|已取消认证|, -2|已取消认证|]", calls.subList(2, 4).toString());
    }
}
