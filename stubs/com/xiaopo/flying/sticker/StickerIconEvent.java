// Stands in for the sticker view library (com.xiaopo.flying.sticker), written from its callers.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a corner icon does with the touch that started on it. */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
