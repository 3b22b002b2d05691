package com.qw.ddnote.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.qw.ddnote.R;

import java.io.File;

/**
 * The picker of a photo's source, for the activity that gets the photo in onActivityResult: the
 * gallery (request code 0, the picked image's Uri) or the camera (request code 1, the photo
 * written to photo.jpeg in the external storage root).
 */
public class PictureSelectorDialog extends AlertDialog {
    public PictureSelectorDialog(Activity activity) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.photo_gallery),
                (dialog, which) -> activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.photo_camera), (dialog, which) -> {
            File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpeg");
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        });
    }
}
