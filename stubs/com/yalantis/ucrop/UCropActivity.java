/*
 * Replacement of uCrop's crop screen (com.yalantis.ucrop, see UCrop): it shows nothing and crops
 * at once. It decodes the source, cuts the largest centred part of the request's aspect ratio,
 * shrinks it to fit the max result size, writes it to the destination (a file Uri, as uCrop's) in
 * the requested format and quality (JPEG 90 when unset), and returns RESULT_OK with the destination
 * (UCrop.getOutput).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String format = request.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        try {
            Bitmap cropped = crop(request.getParcelableExtra(UCrop.EXTRA_INPUT_URI),
                    request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE), request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE));
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                if (!cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        request.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                    throw new IOException("cropped image not written to " + destination);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }

    private Bitmap crop(Uri source, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        // Decode at the smallest power-of-two reduction that still covers the max result size.
        Rect whole = centredCrop(options.outWidth, options.outHeight, ratioX, ratioY);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (whole.width() / (options.inSampleSize * 2) >= maxWidth && whole.height() / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap image = decode(source, options);
        if (image == null) {
            throw new IOException("not an image: " + source);
        }
        Rect part = centredCrop(image.getWidth(), image.getHeight(), ratioX, ratioY);
        float scale = Math.min(1f, Math.min((float) maxWidth / part.width(), (float) maxHeight / part.height()));
        Bitmap cut = Bitmap.createBitmap(image, part.left, part.top, part.width(), part.height());
        return Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(part.width() * scale)),
                Math.max(1, Math.round(part.height() * scale)), true);
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The largest part of a width x height image with ratioX : ratioY, centred. */
    private static Rect centredCrop(int width, int height, float ratioX, float ratioY) {
        int w = width;
        int h = height;
        if (width * ratioY > height * ratioX) {
            w = Math.max(1, Math.round(height * ratioX / ratioY));
        } else {
            h = Math.max(1, Math.round(width * ratioY / ratioX));
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
