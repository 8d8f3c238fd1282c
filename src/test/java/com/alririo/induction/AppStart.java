package com.alririo.induction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pablankj.utilcode.util.Utils;
import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.JpegYuvImage;
import com.pingan.course.module.ai.face.activity.FaceDetectActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;

/**
 * The start command (README, "Start"): the server replacement in-process, then the app under Robolectric
 * (Application from the manifest, then the launcher activity or -Dstart.activity=<class>), the steps of
 * -Dstart.steps, the texts on screen printed and a PNG saved (-Dstart.png, default target/app-start.png).
 * Steps, separated by ';': tap:<view id name or shown text>, type:<view id name>=<text> ($sms is the last
 * SMS code in the server log), back (to a showing dialog first), turn (the phone between portrait and
 * landscape), wait:<ms> (lets the app's clock run), camera:<kinds> (preview frames shown to the camera the
 * screen opened: face, moved, covered, dark, bright), restart (the app reopened).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi", shadows = JpegYuvImage.class)
public class AppStart {
    /**
     * The address AppServer.start returned; the same value is published as the app.server
     * property.
     */
    private static String server;
    /**
     * Everything written to System.out since startServer, the server's SMS lines included; it is
     * never cleared, so lastSms searches the whole run.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Controllers of the opened activities, top at the end; open and close add and remove one
     * entry here and one in starts, so the two lists stay index-aligned.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** How each activity on the stack was started (null for the first), to hand its result back. */
    private final List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
    /** An activity the harness opened: its shadow reads the process's queue of started activities. */
    private Activity last;
    /**
     * How many toasts print has already reported, so each toast is printed once.
     */
    private int toasts;

    @BeforeClass
    public static void startServer() throws Exception {
        // the server's log (stdout) stays on screen and is kept, so a step can use the SMS code it shows
        final PrintStream out = System.out;
        // System.out is replaced for the whole JVM; the old stream is kept first, so the output
        // still reaches the console.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Single bytes take the array path, so the console and the log get every byte in
                // the same order.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                log.write(b, off, len);
            }
        }, true, "UTF-8"));
        // Port 0 is passed unless -Dstart.port is set.
        server = AppServer.start(Integer.getInteger("start.port", 0));
        // Set here, before any test method runs.
        System.setProperty("app.server", server);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // utilcode keeps the first Application it sees
        System.out.println(app.getClass().getName() + " started, app.server=" + server);
        // requestedPermissions is null when the manifest asks for none, hence the check below.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) shadowOf(app).grantPermissions(permissions); // the person allows what the app asks
        Camera.CameraInfo front = new Camera.CameraInfo(); // the phone's front camera
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The sensor's rotation in degrees, as Camera.CameraInfo defines it.
        front.orientation = 270;
        // Registered under camera id 0.
        ShadowCamera.addCameraInfo(0, front);
        String name = System.getProperty("start.activity");
        // -Dstart.activity names a class in the app; without it, the manifest's launcher activity
        // starts.
        Intent intent = name != null ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, null);
        settle(0);
        print("start");
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            // Once the app has finished (no top), only restart can run; other steps are dropped
            // silently and not printed either.
            if (step.trim().isEmpty() || top() == null && !step.trim().equals("restart")) continue;
            step(step.trim());
            print(step.trim());
        }
        // Nothing is saved when no activity is left, since savePng returns early then.
        savePng(System.getProperty("start.png", "target/app-start.png"));
    }

    private void step(String step) throws Exception {
        if (step.equals("back")) { // as the phone's Back key: a showing dialog takes it first
            if (dialog() != null) {
                // Sends Back down and up to the dialog.
                AppTest.back(dialog());
            } else {
                top().onBackPressed();
            }
            settle(0);
            return;
        }
        if (step.equals("turn")) {
            // The "+" form changes only the orientation and keeps the locale and screen size
            // qualifiers.
            turn(landscape() ? "+port" : "+land");
            settle(0);
            return;
        }
        if (step.startsWith("wait:")) {
            // The clock moves in 100 ms rounds, rounded up: wait:250 runs three rounds, 300 ms.
            // The 30 settle rounds still follow.
            settle(Long.parseLong(step.substring(5)));
            return;
        }
        if (step.equals("restart")) { // the person closes every screen and opens the app again; what it stored stays
            while (!stack.isEmpty()) close(false);
            Application app = RuntimeEnvironment.getApplication();
            // Always the launcher activity, even when start.activity chose another at first.
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
            settle(0);
            return;
        }
        if (step.startsWith("camera:")) {
            // Only a FaceDetectActivity is asked for its camera; on any other screen the assertion
            // names the screen.
            Camera camera = top() instanceof FaceDetectActivity ? CourseTests.camera(top()) : null;
            if (camera == null) throw new AssertionError("no camera open on " + top().getClass().getSimpleName());
            // Frames are built at the preview size the screen chose.
            Camera.Size size = camera.getParameters().getPreviewSize();
            List<byte[]> frames = new ArrayList<>();
            // camera:face,moved,face gives three frames, in that order.
            for (String kind : step.substring(7).split(",")) frames.add(frame(kind.trim(), size.width, size.height));
            CourseTests.show(top(), frames.toArray(new byte[0][]));
            settle(0);
            return;
        }
        boolean type = step.startsWith("type:");
        // An unprefixed step is a tap: indexOf(':') is -1, so the whole step is the target.
        String target = step.substring(step.indexOf(':') + 1);
        String text = null;
        if (type) {
            // The text is split at the first '=', so it may itself contain '='; with no code
            // logged, $sms becomes "".
            text = target.substring(target.indexOf('=') + 1).replace("$sms", lastSms());
            target = target.substring(0, target.indexOf('='));
        }
        View view = find(target);
        if (view == null) throw new AssertionError("no view '" + target + "' on screen for step " + step);
        if (type) {
            // On a container, the text goes to its first EditText, depth first.
            EditText edit = view instanceof EditText ? (EditText) view : firstEditText(view);
            if (edit == null) throw new AssertionError("'" + target + "' takes no text");
            // Focus comes first, as when a person taps the field before typing.
            edit.requestFocus();
            edit.setText(text);
        } else {
            view.performClick();
        }
        settle(0);
    }

    /** Lets the server answer and the main thread run; follows the activities the app starts and finishes. */
    private void settle(long advanceMillis) throws Exception {
        // Both clocks advance together, in 100 ms rounds.
        for (long waited = 0; waited < advanceMillis; waited += 100) { // the app's clock, and the real one its timers use
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // At least 3 s of app clock and about 1.5 s of real time per call.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the app's clock runs as the person looks
            frame(); // drawing runs scrolls and animations, as on a phone
            Thread.sleep(50);
            // Popping the start from both queues keeps them in step, so the next read of either
            // sees the next start.
            ShadowActivity.IntentForResult next = shadowOf(last).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(last).getNextStartedActivity(); // the same start, kept in a second list
                open(next.intent, next);
                // A new screen gets a fresh run of rounds; after i++ that is 29 more.
                i = 0;
            }
            while (top() != null && top().isFinishing()) close(true);
            // Only a portrait request is followed; a landscape one is not.
            if (top() != null && landscape() && top().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                turn("+port"); // the screen asked for portrait, and the phone turns it
            }
        }
    }

    private static boolean landscape() {
        // Reads the application's configuration, which setQualifiers changes.
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The phone turned: the new orientation, then the top screen's configuration change (recreated unless it handles it). */
    private void turn(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Only the top activity is told of the change.
        stack.get(stack.size() - 1).configurationChange();
        // configurationChange may recreate the activity as a new instance, so last is read again.
        last = top();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, ShadowActivity.IntentForResult start) throws Exception {
        // An intent with no component goes outside the app: it is logged only, and neither list
        // grows.
        if (intent.getComponent() == null) {
            System.out.println("(started outside the app: " + intent + ")");
            return;
        }
        // The class must be loadable in this process, or ClassNotFoundException ends the run.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
        // start is null for activities the harness opens itself (the first and a restart), so
        // closing them hands back no result.
        starts.add(start);
        last = top();
    }

    /** Closes the top activity as the system does; a result it set goes to the one below when it was asked for. */
    private void close(boolean deliverResult) {
        ActivityController<? extends Activity> closed = stack.remove(stack.size() - 1);
        ShadowActivity.IntentForResult start = starts.remove(starts.size() - 1);
        // finish first, so isFinishing() is true while onPause, onStop and onDestroy run.
        closed.get().finish();
        closed.pause().stop().destroy();
        // A plain startActivity records request code -1, so only starts made for a result get one;
        // receiveResult finds the request code by the started intent.
        if (deliverResult && start != null && start.requestCode >= 0 && top() != null) {
            shadowOf(top()).receiveResult(start.intent, shadowOf(closed.get()).getResultCode(), shadowOf(closed.get()).getResultIntent());
        }
    }

    /** A preview frame of the camera's size: a detailed picture, its middle moved or covered, or flat dark or bright. */
    private static byte[] frame(String kind, int w, int h) {
        switch (kind) {
            case "face":
                return CourseTests.frame(w, h, false, false);
            case "moved":
                return CourseTests.frame(w, h, true, false);
            case "covered":
                return CourseTests.frame(w, h, false, true);
            case "dark":
                return CourseTests.flat(w, h, 20);
            case "bright":
                return CourseTests.flat(w, h, 235);
            default:
                throw new AssertionError("no frame kind '" + kind + "' (face, moved, covered, dark, bright)");
        }
    }

    private Activity top() {
        // null once every activity is closed; callers check.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        Dialog shown = null;
        // The last showing dialog in shown order wins, which is the newest still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d;
        return shown;
    }

    /** The view with that id name, else the one showing that text; a showing dialog first. */
    private View find(String target) {
        // getIdentifier returns 0 for an unknown name, and then only the shown text is searched.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(target, "id", "com.alririo.induction");
        List<View> roots = new ArrayList<>();
        // The dialog is searched first, since it lies over the screen.
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = id != 0 ? root.findViewById(id) : null;
            // When no holder up the chain is clickable, the text view itself is returned below.
            if (v == null && (v = withText(root, target)) != null) {
                // a shown text taps what holds it, e.g. a tab
                for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                    if (p.isClickable()) return p;
                }
            }
            if (v != null) return v;
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match, and only a text really on screen counts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getGlobalVisibleRect(new Rect())) return v;
        // Depth first, so the first match in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static String lastSms() throws Exception {
        // The last match in the log wins: six digits on a tagged line, not part of a longer
        // number.
        Matcher m = Pattern.compile("\\[短信\\][^\\n]*?(?<!\\d)(\\d{6})(?!\\d)").matcher(log.toString("UTF-8"));
        String code = "";
        while (m.find()) code = m.group(1);
        return code;
    }

    private void print(String after) {
        StringBuilder sb = new StringBuilder("\n== after " + after + ": ");
        sb.append(top() == null ? "(the app has finished)" : top().getClass().getSimpleName()).append('\n');
        // Only a toast shown since the last print is reported.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            CharSequence said = ShadowToast.getTextOfLatestToast();
            StringBuilder words = new StringBuilder(said == null ? "" : said);
            // A toast with a custom view has no text of its own, so its view's texts are gathered.
            if (said == null && ShadowToast.getLatestToast().getView() != null) words(ShadowToast.getLatestToast().getView(), words);
            sb.append("  toast: ").append(words.toString().trim()).append('\n');
        }
        if (top() != null) texts(top().getWindow().getDecorView(), sb);
        if (dialog() != null) {
            sb.append("  -- dialog --\n");
            texts(dialog().getWindow().getDecorView(), sb);
        }
        System.out.print(sb);
    }

    /** The texts of a toast's own view, which is never on screen in a window here. */
    private static void words(View v, StringBuilder sb) {
        // A hidden view and all its children are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(' ').append(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) words(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Each shown text, with the id a step can name; views with an id and a click listener but no text too. */
    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // getId() > 0 leaves out NO_ID; idName gives "" for an id with no resource entry.
        String id = v.getId() > 0 && v.getResources() != null ? idName(v) : "";
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        // An empty field prints its hint in parentheses, or "()" without one.
        if (v instanceof EditText && text.length() == 0) text = "(" + (((EditText) v).getHint() == null ? "" : ((EditText) v).getHint()) + ")";
        if (!v.getGlobalVisibleRect(new Rect())) text = ""; // e.g. a pager's other pages
        if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
        if (text.length() > 0) {
            sb.append("  ").append(text).append(id.isEmpty() ? "" : "  #" + id).append('\n');
        } else if (v.hasOnClickListeners() && !id.isEmpty() && v.getGlobalVisibleRect(new Rect())) {
            sb.append("  [#").append(id).append("]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The screen, and a showing dialog over it, drawn into a Bitmap. */
    private Bitmap frame() {
        // settle draws only for the drawing's effects and ignores the Bitmap.
        if (top() == null) return null;
        View screen = top().getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a screen has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null) {
            View d = dialog().getWindow().getDecorView();
            // Alpha 128 of 255 dims the screen to about half, as behind a dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centered: a 720×1280 bitmap (360×640 dp at xhdpi) with a 600×400 dialog gives an
            // offset of (60, 440).
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        return bitmap;
    }

    private void savePng(String path) throws Exception {
        Bitmap bitmap = frame();
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless; the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nscreen saved: " + path);
    }
}
