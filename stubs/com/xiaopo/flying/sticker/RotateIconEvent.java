// Stands in for the sticker view library (com.xiaopo.flying.sticker), written from its callers.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Turns the selected sticker about its centre as the touch goes round it. */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event, false);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event, true);
    }
}
