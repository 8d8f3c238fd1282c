/*
 * Tests the verification dialog activity under Robolectric against a loopback HTTP server that
 * answers the token endpoint. Each test puts its tokens in issued. The server answers 200 for
 * those and 404 otherwise, and records in passed each issued token sent to PassVerifyToken. verify
 * starts RPVerify, waits for either a result or a started activity, then builds that activity for
 * taps. The last test checks ConfirmDialog.Builder on its own.
 */
package com.alibaba.security.biometrics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.security.biometrics.ALBiometricsConfig;
import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.ConfirmDialog;
import com.alibaba.security.biometrics.build.EventTracker;
import com.alibaba.security.biometrics.params.ALBiometricsParams;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** The verification dialog as the app starts it through RPVerify, against a token endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ALBiometricsDialogActivityTest {
    /**
     * JUnit makes a fresh instance per test, so every test starts with these collections empty.
     */
    private final Set<String> issued = new HashSet<>();
    private final Set<String> passed = new HashSet<>();
    private final List<String> results = new ArrayList<>(); // result@main-thread
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/third/api/aliutil/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The token is the query minus its first six characters, so the query must be exactly
            // token=<value>; token=tk-1 gives tk-1.
            String token = exchange.getRequestURI().getQuery().substring("token=".length());
            boolean known = issued.contains(token);
            if (path.endsWith("/PassVerifyToken") && known) {
                passed.add(token);
            }
            // Length -1 sends headers with no body, so the status code is the whole answer.
            exchange.sendResponseHeaders(known ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    private void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each pause, so a true one returns at once. After 500
        // rounds of 10 ms it gives up silently and the caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            // Runs tasks posted to the main looper, so callbacks posted from the network thread
            // run here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** RPVerify.start as the lesson screen calls it; returns the dialog when one was started */
    private ActivityController<ALBiometricsDialogActivity> verify(String token) throws Exception {
        RPVerify.start(app, token, (result, code, msg) ->
                results.add(result + "@" + (Looper.myLooper() == Looper.getMainLooper())));
        // Stops at whichever comes first: a result or a queued activity start.
        await(() -> !results.isEmpty() || shadowOf(app).peekNextStartedActivity() != null);
        // Takes the intent off the queue; null when none was started, which makes verify return
        // null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup runs create, start and resume, so the views are ready to be clicked.
        return intent == null ? null : Robolectric.buildActivity(ALBiometricsDialogActivity.class, intent).setup();
    }

    @Test
    public void issuedTokenPassesOnceCameraIsGrantedAndFaceAreaTapped() throws Exception {
        issued.add("tk-1");
        ActivityController<ALBiometricsDialogActivity> controller = verify("tk-1");
        ALBiometricsDialogActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the request without answering it; the test answers later.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        View faceArea = activity.findViewById(R.id.ll_parent_container);
        // A tap before the camera is granted must leave the activity running.
        faceArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        faceArea.performClick();
        await(() -> !results.isEmpty());

        // Exactly one pass, delivered on the main thread, and the server saw PassVerifyToken for
        // tk-1.
        assertEquals("[AUDIT_PASS@true]", results.toString());
        assertTrue(activity.isFinishing());
        assertTrue(passed.contains("tk-1"));
        // Destroying the finished activity must add no second result and must clear the global
        // manager.
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        assertNull(ALBiometricsRuntime.mGlobalAlBiometricManager);
    }

    @Test
    public void tokenTheServerDidNotIssueFailsWithoutDialog() throws Exception {
        // The server answers 404 for this token; no activity starts, yet the fail still arrives on
        // the main thread.
        assertNull(verify("forged"));
        assertEquals("[AUDIT_FAIL@true]", results.toString());
    }

    @Test
    public void closeAsksFirstThenReportsNotCompleted() throws Exception {
        issued.add("tk-2");
        ActivityController<ALBiometricsDialogActivity> controller = verify("tk-2");
        ALBiometricsDialogActivity activity = controller.get();

        activity.findViewById(R.id.iv_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(activity.getString(R.string.rpsdk_exit_confirm),
                ((TextView) confirm.findViewById(R.id.abfl_dialog_content_text)).getText().toString());
        // The negative button only closes the confirmation.
        confirm.findViewById(R.id.abfl_dialog_negative_btn).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_close).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.abfl_dialog_positive_btn).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(activity.isFinishing());
        // Positive finishes the activity, but the not-completed result comes only on destroy, and
        // no pass request reached the server.
        assertTrue(results.isEmpty());
        controller.pause().stop().destroy();
        assertEquals("[AUDIT_NOT@true]", results.toString());
        assertFalse(passed.contains("tk-2"));
    }

    @Test
    public void startedWithParamsPortraitLoggedAndClosedWithoutAlert() {
        List<String> finished = new ArrayList<>();
        ALBiometricsParams params = new ALBiometricsParams();
        params.stepNav = true;
        ALBiometricsDialogActivity.start(app, new BiometricsManager((code, ok) -> finished.add(code + "," + ok),
                params, new ALBiometricsConfig(false)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity is started from the Application context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<ALBiometricsDialogActivity> controller =
                Robolectric.buildActivity(ALBiometricsDialogActivity.class, intent).setup();
        ALBiometricsDialogActivity activity = controller.get();
        assertTrue(activity.params.stepNav);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // With this config, close finishes at once without a confirmation.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
        assertEquals("[-1,false]", finished.toString());
        assertNull(ALBiometricsRuntime.mGlobalAlBiometricManager);
        List<String> events = new ArrayList<>();
        // ShadowLog keeps log lines, so the tracker's events are read back in order: exactly
        // three, the first carrying nav=1.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventTracker.TAG)) {
            events.add(item.msg);
        }
        assertEquals("[10000 Bundle[{nav=1}], 10029, 10028]", events.toString());
    }

    @Test
    public void withoutManagerItFinishesAtOnce() {
        ALBiometricsDialogActivity.start(app, null);
        // create alone suffices: the activity finishes there and has no view iv_close.
        ActivityController<ALBiometricsDialogActivity> controller = Robolectric.buildActivity(
                ALBiometricsDialogActivity.class, shadowOf(app).getNextStartedActivity()).create();
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().findViewById(R.id.iv_close));
        controller.destroy();
    }

    @Test
    public void confirmDialogBuilderHidesEmptyTextsAndAppliesFlagsAndColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing set, the text and both buttons are hidden, and the text keeps colour
        // 0xFF333333.
        ConfirmDialog plain = new ConfirmDialog.Builder(activity).show();
        TextView text = plain.dialog.findViewById(R.id.abfl_dialog_content_text);
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, plain.dialog.findViewById(R.id.abfl_dialog_positive_btn).getVisibility());
        assertEquals(View.GONE, plain.dialog.findViewById(R.id.abfl_dialog_negative_btn).getVisibility());
        assertEquals(0xFF333333, text.getCurrentTextColor());
        // Back can cancel it; a touch outside cannot.
        assertTrue(shadowOf(plain.dialog).isCancelable());
        assertFalse(shadowOf(plain.dialog).isCancelableOnTouchOutside());
        plain.dismiss();
        assertFalse(plain.dialog.isShowing());

        List<Dialog> clicked = new ArrayList<>();
        ConfirmDialog set = new ConfirmDialog.Builder(activity).setMessage("msg").setCancelable(false, false)
                .setTextColors(1, 2, 3).setButton("好", (ConfirmDialog.OnPositiveClickListener) clicked::add).show();
        Button positive = set.dialog.findViewById(R.id.abfl_dialog_positive_btn);
        assertEquals("msg", ((TextView) set.dialog.findViewById(R.id.abfl_dialog_content_text)).getText().toString());
        assertEquals("好", positive.getText().toString());
        assertEquals(2, positive.getCurrentTextColor());
        assertEquals(View.GONE, set.dialog.findViewById(R.id.abfl_dialog_negative_btn).getVisibility());
        assertFalse(shadowOf(set.dialog).isCancelable());
        positive.performClick();
        assertEquals(1, clicked.size());
        // The click calls the listener once but leaves the dialog showing.
        assertTrue(set.dialog.isShowing());
    }
}
