// Stands in for the sticker view library (com.xiaopo.flying.sticker), written from its callers.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * One item on a StickerView: its content is drawn about its centre (x, y) in view pixels, scaled,
 * rotated clockwise by rotate degrees and, when flipped, mirrored left to right. The id ties it
 * to the caller's record.
 */
public abstract class Sticker {
    private long id;
    float x;
    float y;
    float scale = 1f;
    float rotate;
    boolean flipped;
    int textWidth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getX() {
        return Math.round(x);
    }

    public int getY() {
        return Math.round(y);
    }

    /** Places the centre at (x, y). */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /** The width the text wraps at; 0 when none is set (always 0 for a picture). */
    public int getTextWidth() {
        return textWidth;
    }

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the content into (0, 0, getWidth(), getHeight()). */
    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotate);
        canvas.scale(flipped ? -scale : scale, scale);
        canvas.translate(-getWidth() / 2f, -getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /** Maps a point given from the centre of the unscaled, unrotated content to the view. */
    PointF toView(float dx, float dy) {
        double rad = Math.toRadians(rotate);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return new PointF(x + (dx * cos - dy * sin) * scale, y + (dx * sin + dy * cos) * scale);
    }

    /** Whether the view point (px, py) falls on the scaled, rotated content. */
    boolean contains(float px, float py) {
        double rad = Math.toRadians(-rotate);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float dx = px - x;
        float dy = py - y;
        float localX = (dx * cos - dy * sin) / scale;
        float localY = (dx * sin + dy * cos) / scale;
        return Math.abs(localX) <= getWidth() / 2f && Math.abs(localY) <= getHeight() / 2f;
    }
}
