// Stands in for the sticker view library (com.xiaopo.flying.sticker), written from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the selected sticker; touching it hands the gesture to its
 * event. Corners: 0 left top, 1 right top, 2 left bottom, 3 right bottom. Where several icons
 * share a corner, the first one set shows and takes the touch.
 */
public class BitmapStickerIcon {
    final Drawable drawable;
    final int position;
    StickerIconEvent iconEvent;

    /** actionType is the caller's own code for the action; what the icon does is its event's. */
    public BitmapStickerIcon(Drawable drawable, int position, int actionType) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    boolean isLeft() {
        return position % 2 == 0;
    }

    boolean isTop() {
        return position < 2;
    }
}
