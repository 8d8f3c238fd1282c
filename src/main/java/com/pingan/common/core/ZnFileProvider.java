package com.pingan.common.core;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands the SDK's files (a camera photo) to other apps as content Uris.
 */
public class ZnFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        // The authority must equal the one declared for this provider in the manifest.
        return getUriForFile(context, context.getPackageName() + ".zn_sdk.fileprovider", file);
    }
}
