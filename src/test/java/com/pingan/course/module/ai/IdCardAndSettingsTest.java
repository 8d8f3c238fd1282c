/*
 * Drives two screens under Robolectric: the ID card screen and the face settings screen. The ID
 * card test runs from album pick through crop, failed recognition, manual entry and the agreement
 * tick to the face verify screen it launches. The settings test covers the stored toggle, the help
 * page and the back button. Each test starts from CourseTests.setUp and ends with
 * CourseTests.tearDown, and the application that setUp returns is used to read strings and stored
 * flags.
 */
package com.pingan.course.module.ai;

import static com.pingan.course.module.ai.CourseTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.core.R;
import com.pingan.course.module.ai.face.activity.FaceCaptureVerifyActivity;
import com.pingan.course.module.ai.face.activity.FaceSettingsActivity;
import com.pingan.course.module.ai.face.utils.FaceConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The screens that use the host app's contracts (app name, web pages): ID card upload and face settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardAndSettingsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = CourseTests.setUp();
        // Storage permissions are granted up front because the ID card test writes the picked
        // picture and the crop output as files and hands them to the screen as file Uris.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        CourseTests.tearDown();
    }

    /**
     * Reads a TextView's current text as a String; the cast throws ClassCastException if the id
     * names another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes a blank 320x200 JPEG at quality 90 to the given file, making parent folders first,
     * since the crop output path may point into a folder that does not exist yet.
     */
    private static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void idCard_pickCropUploadTypeAndNext() throws Exception {
        // setup() takes the screen through create, start, resume and visible, so the notice text
        // is already built from the host app's app_name string.
        IDCardActivity a = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        String appName = app.getString(com.alririo.induction.R.string.app_name);
        assertEquals("我已阅读并同意《" + appName + "软件服务协议》", text(a, R.id.zn_sdk_notice_tv));

        // Choosing a picture opens a dialog whose album entry starts an ACTION_PICK for result,
        // which the test answers with the file Uri of a JPEG it wrote itself.
        a.findViewById(R.id.zn_sdk_select_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zn_sdk_open_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "card.jpg");
        jpeg(picked);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A picked picture leads straight to a crop request. No crop app runs here, so the test
        // writes the cropped JPEG at the path in the request's EXTRA_OUTPUT and returns RESULT_OK
        // with an empty Intent; the screen must read the crop from that path, not from the result
        // data.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // the server keeps the picture but reads no text off it: the person types number and name
        until(() -> a.findViewById(R.id.zn_sdk_input_group).getVisibility() == View.VISIBLE);
        // The toast reports that ID card recognition failed and asks for manual entry.
        assertEquals("身份证识别失败，请手动填写", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.zn_sdk_num_et)).setText("4403011990x0101123");
        // The number field drops an x that is not last: 18 characters typed with x in eleventh
        // place leave 17 digits.
        assertEquals("an x only at the end", "44030119900101123", text(a, R.id.zn_sdk_num_et));
        ((TextView) a.findViewById(R.id.zn_sdk_num_et)).setText("440301199001011234");
        ((TextView) a.findViewById(R.id.zn_sdk_name_et)).setText("张晓明");
        // Number and name alone do not enable Next; the button turns on only after the agreement
        // check view is clicked.
        assertFalse(a.findViewById(R.id.zn_sdk_next_btn).isEnabled());
        a.findViewById(R.id.zn_sdk_check_iv).performClick();
        assertTrue(a.findViewById(R.id.zn_sdk_next_btn).isEnabled());
        a.findViewById(R.id.zn_sdk_next_btn).performClick();
        // Next starts FaceCaptureVerifyActivity for result, with the typed number as id and, as
        // id_card_path, the server path of the uploaded picture, which begins with
        // /upload/idcard/.
        Intent verify = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FaceCaptureVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("440301199001011234", verify.getStringExtra("id"));
        assertTrue(verify.getStringExtra("id_card_path").startsWith("/upload/idcard/"));

        // Tapping the agreement notice opens its web page with a plain ACTION_VIEW intent, not for
        // result.
        a.findViewById(R.id.zn_sdk_notice_tv).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void faceSettings_toggleIsKeptAndHelpOpens() {
        // Face verification starts off, so the check view is not selected on a fresh settings
        // screen.
        FaceSettingsActivity a = Robolectric.buildActivity(FaceSettingsActivity.class).setup().get();
        View check = a.findViewById(R.id.zn_sdk_check_iv);
        assertFalse(check.isSelected());
        check.performClick();
        // Clicking the check stores the flag through FaceConstant; a second, newly built settings
        // screen shows it selected, so the value is read back from storage and is not held by the
        // first activity.
        assertTrue(FaceConstant.isFaceEnabled(app));
        assertTrue(Robolectric.buildActivity(FaceSettingsActivity.class).setup().get()
                .findViewById(R.id.zn_sdk_check_iv).isSelected());
        // The right title button starts the help page by its URL; the left one finishes the
        // screen.
        a.findViewById(R.id.zn_sdk_title_right).performClick();
        assertEquals("https://prod-api.example/app/static/faceHelp.html",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.zn_sdk_title_left).performClick();
        assertTrue(a.isFinishing());
    }
}
