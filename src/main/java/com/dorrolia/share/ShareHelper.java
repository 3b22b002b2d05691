package com.dorrolia.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands the app's files to other apps through the system's share chooser. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /**
     * Offers the image file at this path to the apps that take images, as a content Uri of the
     * app's FileProvider (authority: package name + ".fileprovider") they may read.
     */
    public static void shareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
