package com.xiaopo.flying.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private final StickerView view = new StickerView(RuntimeEnvironment.getApplication());
    private long time = 1000;

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        time += 500;
    }

    @Test
    public void stickerTurnedByItsIconIsDrawnAndTouchedWhereTheFingerTurnedIt() {
        int exactly = View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(400, exactly), View.MeasureSpec.makeMeasureSpec(400, exactly));
        view.layout(0, 0, 400, 400);
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(new ColorDrawable(Color.BLUE), 3, 3);
        rotateIcon.setIconEvent(new RotateIconEvent());
        view.setIcons(Collections.singletonList(rotateIcon));
        Bitmap picture = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(picture));
        view.addSticker(sticker); // 100 x 40 about (200, 200), right-bottom corner at (250, 220)

        // the finger takes the right-bottom corner an eighth of a turn clockwise round the centre
        double turned = Math.atan2(20, 50) + Math.PI / 4;
        touch(MotionEvent.ACTION_DOWN, 250, 220);
        touch(MotionEvent.ACTION_UP, (float) (200 + 60 * Math.cos(turned)), (float) (200 + 60 * Math.sin(turned)));
        assertEquals(45f, sticker.getRotate(), 0.1f);

        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(230, 230));
        assertEquals(0, screen.getPixel(230, 170));
        touch(MotionEvent.ACTION_DOWN, 230, 170);
        assertNull(view.getHandlingSticker());
        touch(MotionEvent.ACTION_DOWN, 230, 230);
        assertSame(sticker, view.getHandlingSticker());
    }
}
