/*
 * Robolectric tests of the image picker base. selectImg asks for camera and storage permissions,
 * shows a chooser dialog, and routes album and camera results to cropPhoto, which the Picker
 * subclass records instead of cropping. Other tests cover file paths from documents URIs, the
 * toast when no camera app exists, and the toast when a permission is refused. setUp resets static
 * state that would carry between tests (the FileProvider path cache, the toast throttle), sets the
 * user id used in the camera file name, gives external storage its stats, then builds the activity
 * and picker.
 */
package com.pingan.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.pablankj.utilcode.util.Utils;
import com.patbruyelle.rxpermissions2.RxPermissions;
import com.pingan.base.activity.DetailActivity;
import com.pingan.common.core.R;
import com.pingan.component.data.account.LoginBusiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import image.storage.ImageFileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickerBaseTest {

    /**
     * Granting all three before selectImg lets it go straight to its dialog; refusing any one of
     * them gives the denial toast instead.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Turns off the default head item and keeps the URIs passed to cropPhoto in order.
     */
    static class Picker extends ImagePickerBase {
        final List<Uri> cropped = new ArrayList<>();

        Picker(Activity activity) {
            super(activity, (ResultCallback) (imageFrom, resultCode) -> { });
        }

        @Override
        protected boolean hasDefaultHeadItem() {
            // Returning false is why choose expects the open-default button to be GONE.
            return false;
        }

        @Override
        public void initHandler() {
        }

        @Override
        public void setDefaultHeadImg(Button btnOpenDefault) {
        }

        @Override
        public void croppedImageUpload(Intent data) {
        }

        @Override
        public void cropPhoto(Uri uri) {
            cropped.add(uri);
        }
    }

    private DetailActivity activity;
    private Picker picker;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // the file provider keeps the folders of the first test that asked it
        java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // a toast within a second of the last one (an earlier test's) is not shown
        org.robolectric.util.ReflectionHelpers.setStaticField(com.pingan.common.core.toast.ToastN.class, "SHOW_TIME", 0L);
        // The user id becomes the start of the camera file name, checked below as u100Temp.jpg.
        LoginBusiness.getInstance().getLoginItem().setUmId("u100");
        // External storage gets 100 blocks with 50 free and 50 available, so StatFs queries on it
        // have numbers to return.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        activity = Robolectric.setupActivity(DetailActivity.class);
        picker = new Picker(activity);
    }

    /**
     * Opens the chooser, checks the default-head button is hidden, clicks the given button and
     * checks that the click also dismisses the dialog.
     */
    private View choose(int buttonId) {
        picker.selectImg();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.zn_sdk_open_default).getVisibility());
        View button = dialog.findViewById(buttonId);
        button.performClick();
        assertTrue(!dialog.isShowing());
        return button;
    }

    @Test
    public void albumAndCameraPicksGoToTheCropStep() {
        // With the permissions already granted, no request fragment is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        choose(R.id.zn_sdk_open_album);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // An OK album result passes its data URI unchanged to cropPhoto.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));

        choose(R.id.zn_sdk_open_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a FileProvider content URI, not a raw file path.
        assertEquals("com.alririo.induction.zn_sdk.fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith("u100Temp.jpg"));
        // The cancelled result adds nothing, while the OK one with null data still crops the
        // output URI chosen when the capture started, so the list holds two entries.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertEquals("[" + picked + ", " + output + "]", picker.cropped.toString());

        // Cancel only closes the dialog and starts nothing.
        choose(R.id.zn_sdk_cancel_album);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    /** A documents provider of the phone, as its storage and downloads providers are. */
    private void documentsProvider(String packageName, String authority) {
        // The provider also gets a filter for DocumentsContract.PROVIDER_INTERFACE, so the
        // framework counts URIs of that authority as document URIs.
        ProviderInfo info = new ProviderInfo();
        info.packageName = packageName;
        info.name = packageName + ".DocumentsProvider";
        info.authority = authority;
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(new ComponentName(packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    @Test
    public void storageAndDownloadDocumentsGiveTheirFilePaths() {
        documentsProvider("com.android.externalstorage", "com.android.externalstorage.documents");
        documentsProvider("com.android.providers.downloads", "com.android.providers.downloads.documents");
        // A "primary:" id maps onto the external storage directory, while a "raw:" id from
        // downloads already holds the absolute path after its prefix.
        Uri stored = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:DCIM/Camera/a.jpg");
        Uri downloaded = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents",
                "raw:/storage/emulated/0/Download/b.jpg");
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/Camera/a.jpg",
                ImageFileUtils.getPathFromIntent(new Intent().setData(stored), activity));
        assertEquals("/storage/emulated/0/Download/b.jpg", ImageFileUtils.getPathFromIntent(new Intent().setData(downloaded), activity));
    }

    @Test
    public void cameraWithNoAppToTakeThePhotoShowsAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // With activity checks on, starting an intent nobody handles fails, and no camera app is
        // registered, so the camera button ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(R.id.zn_sdk_open_camera);
        assertEquals("未找到相机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsTheDenialToast() {
        // Nothing is granted here, so the request waits in RxPermissions' headless fragment,
        // answered by hand below.
        picker.selectImg();
        RxPermissions.PermissionsFragment asked = (RxPermissions.PermissionsFragment)
                activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // One denial among the three answers is enough to refuse the whole request.
        asked.onRequestPermissionsResult(42, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.zn_sdk_camera_storage_permission_denied), ShadowToast.getTextOfLatestToast());
        // The refusal shows only the toast and never opens the chooser.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
