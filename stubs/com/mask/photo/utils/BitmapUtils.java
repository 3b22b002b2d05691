/*
 * Replacement of com.mask.photo's BitmapUtils (a photo library no registry serves): a view drawn
 * to a bitmap, and a bitmap saved as a PNG file in the cache folder.
 */
package com.mask.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mask.photo.interfaces.SaveBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The view as drawn at its current size (which must not be 0). */
    public static Bitmap getBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG file named prefix_<digits>.png in the cache folder, then tells the
     * callback on the main thread: onSuccess(file), or onFail when there is no bitmap or the write
     * fails.
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String prefix, SaveBitmapCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            main.post(() -> callback.onFail(new IllegalArgumentException("no bitmap to save")));
            return;
        }
        try {
            File file = File.createTempFile(prefix + "_", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("bitmap not written to " + file);
                }
            }
            main.post(() -> callback.onSuccess(file));
        } catch (IOException e) {
            main.post(() -> callback.onFail(e));
        }
    }
}
