package com.alririo.induction;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;
import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.JpegYuvImage;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFaceCaptureVerifyActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFaceIdentityActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryFragment;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryResultFragment;
import org.robolectric.annotation.GraphicsMode;

/** The app against the server replacement started in-process; helpers to act as the user does. */
@RunWith(RobolectricTestRunner.class)
/* the app's own classes run on the test clock too (their System.currentTimeMillis) */
@Config(qualifiers = "zh-rCN-w360dp-h800dp", instrumentedPackages = "com.alririo.induction", shadows = JpegYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Shared by the whole test class and never reset, so lastSms and smsCount also see earlier
     * tests.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * The console stream, restored after the class.
     */
    private static PrintStream stdout;

    @BeforeClass
    public static void captureServerLog() throws Exception {
        stdout = System.out;
        // Only write(int) is overridden; OutputStream's array write goes through it byte by byte.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                log.write(b);
            }
        }, true, "UTF-8"));
        System.setProperty("regulatory.secret", "secret-of-the-test-platform");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
        // Restored, so later classes do not write into this class's log.
        System.setOut(stdout);
    }

    /** A fresh server (its data as seeded) for each test; the person allows what the app asks. */
    @Before
    public void startServerAndAllowPermissions() throws Exception {
        // app.server now holds this test's server address.
        System.setProperty("app.server", AppServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        com.pablankj.utilcode.util.Utils.init(app);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
    }

    /** Lets the main thread run until cond holds (requests go to the server on other threads); up to a minute. */
    protected static void until(BooleanSupplier cond) throws Exception {
        // 3000 rounds of 20 ms, about a minute; a timeout does not fail here, so callers assert
        // afterwards.
        for (int i = 0; i < 3000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more pass runs what the last change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void settle() throws Exception {
        // About 300 ms of real time; idle() runs only tasks already due and does not move the
        // clock.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the app's clock. */
    protected static void clock(long millis) {
        // Moves the clock and runs the tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activities this test opened: closed after it (finished, then destroyed), so that none of them hears the next test's events. */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void destroyOpenedActivities() {
        // Newest first, as a back stack closes.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Those the test already destroyed are skipped.
            if (opened.get(i).get().isDestroyed()) continue;
            // finish before destroy, so isFinishing() holds in onDestroy.
            opened.get(i).get().finish();
            opened.get(i).destroy();
        }
        opened.clear();
    }

    protected static <T extends Activity> T launch(Class<? extends T> type, Intent intent) {
        ActivityController<? extends T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The next start of an activity of this type (waiting for it); starts of other activities before it, which
     * the test has followed otherwise, are passed over. Robolectric keeps one queue of started activities.
     */
    protected static Intent started(Class<? extends Activity> type) throws Exception {
        // A one-element array, because the lambda captures only effectively final locals.
        Intent[] found = new Intent[1];
        until(() -> {
            // Other starts popped on the way are gone from the queue for good; popping stops at
            // the first match, so later starts stay.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        assertNotNull("no " + type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** The activity of this type that the app started, opened; its controller (to turn the screen...). */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, started(type)).setup();
        opened.add(controller);
        settle();
        return controller;
    }

    /** The activity of this type that the app started, now opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        T next = launch(type, started(type));
        settle();
        return next;
    }

    protected static String lastSms() throws Exception {
        Matcher m = Pattern.compile("\\[短信\\][^\\n]*?(?<!\\d)(\\d{6})(?!\\d)").matcher(log.toString("UTF-8"));
        // null when none is logged, where AppStart gives "".
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** What the app and the server have printed in this test class. */
    protected static String printed() throws Exception {
        return log.toString("UTF-8");
    }

    protected static int smsCount() throws Exception {
        // A limit of -1 keeps trailing empty pieces, so a tag at the end still counts:
        // "a[tag]b[tag]" splits into 3 pieces, 2 tags.
        return log.toString("UTF-8").split("\\[短信\\]", -1).length - 1;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d;
        return shown;
    }

    /** The phone's Back key pressed and let go over a showing dialog, which takes it before the screen. */
    protected static void back(Dialog shown) {
        // Dialog acts on Back at key up, and only after it saw the key down, so both are sent.
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected static void type(View view, String text) {
        EditText edit = view instanceof EditText ? (EditText) view : firstEdit(view);
        edit.setText(text);
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The visible view showing exactly this text, or null. */
    protected static View text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Unlike AppStart.withText, the visible rect is not checked, so a text on an off-screen
        // page can match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Taps what a user taps to hit this text: its nearest clickable holder. */
    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    protected static void tap(View in, String text) {
        View v = text(in, text);
        assertNotNull("no '" + text + "' on screen", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A request to the server replacement as another client would send it (urlencoded form); the reply body. */
    protected static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // getInputStream throws IOException for an error status.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" makes the whole body a single token; an empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    private static android.support.v4.app.Fragment step(RegulatoryActivity flow) {
        // The fragment in the container is the flow's current step.
        return flow.getSupportFragmentManager().findFragmentById(R.id.zn_sdk_verify_container);
    }

    /** The SDK's regulatory check opened from host, passed as a person does: the face shown to the front camera. */
    protected static void passRegulatoryCheck(Activity host) throws Exception {
        RegulatoryActivity flow = launch(RegulatoryActivity.class, started(RegulatoryActivity.class));
        until(() -> step(flow) != null);
        // The first fragment's type picks which face screen follows and how it is passed.
        boolean firstTime = step(flow) instanceof RegulatoryFragment;
        step(flow).getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        // Read right after the click, with no wait.
        ShadowActivity.IntentForResult started = shadowOf(flow).getNextStartedActivityForResult();
        Class<? extends Activity> type = firstTime ? RegulatoryFaceCaptureVerifyActivity.class : RegulatoryFaceIdentityActivity.class;
        Activity face = launch(type, started.intent);
        if (firstTime) {
            face.findViewById(R.id.zn_sdk_start_capture_button).performClick();
            // Capture begins once the guide layout is gone.
            until(() -> face.findViewById(R.id.zn_sdk_guide_layout).getVisibility() == View.GONE);
            // A still frame, one with its middle moved, and a still one again.
            CourseTests.show(face, CourseTests.frame(false, false), CourseTests.frame(true, false), CourseTests.frame(false, false));
            face.findViewById(R.id.zn_sdk_save_tv).performClick();
        } else {
            until(() -> face.findViewById(R.id.zn_sdk_tips_text).getVisibility() == View.VISIBLE);
            CourseTests.show(face, CourseTests.frame(false, false), CourseTests.frame(true, false));
        }
        // The face screen finishes itself; its result is then handed back as the system would.
        until(face::isFinishing);
        shadowOf(flow).receiveResult(started.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        until(() -> step(flow) instanceof RegulatoryResultFragment);
        // The result step uses the same button id.
        step(flow).getView().findViewById(R.id.zn_sdk_regulatory_btn).performClick();
        settle();
    }
}
