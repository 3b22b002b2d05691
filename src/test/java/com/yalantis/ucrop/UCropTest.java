package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropTest {
    /** A square, left half red and right half blue, cropped to 1 : 1.38 within 352 x 488. */
    @Test
    public void cropsTheCentredPartOfTheRatioAndShrinksItToTheMaxSize() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap square = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        Canvas left = new Canvas(square);
        left.clipRect(0, 0, 500, 1000);
        left.drawColor(Color.RED);
        File source = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File destination = new File(host.getCacheDir(), "cropImage.jpeg");
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        UCrop.of(Uri.fromFile(source), Uri.fromFile(destination)).withAspectRatio(1f, 1.38f)
                .withMaxResultSize(352, 488).withOptions(options).start(host);

        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(destination), UCrop.getOutput(shadowOf(crop).getResultIntent()));
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(destination)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // 725 x 1000 cut from x = 137, shrunk by 352 / 725: the colours meet at x = 176.
        assertEquals(352, cropped.getWidth());
        assertEquals(486, cropped.getHeight());
        assertTrue(Color.red(cropped.getPixel(130, 243)) > 200 && Color.blue(cropped.getPixel(130, 243)) < 60);
        assertTrue(Color.blue(cropped.getPixel(220, 243)) > 200 && Color.red(cropped.getPixel(220, 243)) < 60);
    }
}
