// Stands in for the sticker view library (com.xiaopo.flying.sticker), written from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers and draws them in the order added. A touch on a sticker selects it (it gets a
 * border and the corner icons) and drags it; a touch on a corner icon of the selected sticker goes
 * to the icon's event; a tap is a click, two taps on one sticker within the double-tap timeout a
 * double tap. Each operation is reported to the operation listener.
 */
public class StickerView extends View {
    /** addSticker position flag: keep the position the sticker holds (else: the view's centre). */
    private static final int POSITION_KEEP = 32;
    private static final float ICON_RADIUS_DP = 12f;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener listener;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private float startScale;
    private float startRotate;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = ICON_RADIUS_DP * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.GRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view takes no touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A constrained view keeps a dragged sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** The selected sticker, or null. */
    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    /** Adds the sticker at the view's centre. */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, 0);
    }

    /** Adds the sticker, at its own position when the flags hold 32, else at the view's centre. */
    public void addSticker(Sticker sticker, int position) {
        if ((position & POSITION_KEEP) == 0) {
            sticker.setPosition(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        Sticker sticker = handlingSticker;
        if (sticker == null) return;
        float w = sticker.getWidth() / 2f;
        float h = sticker.getHeight() / 2f;
        PointF[] corners = {sticker.toView(-w, -h), sticker.toView(w, -h), sticker.toView(w, h), sticker.toView(-w, h)};
        Path border = new Path();
        border.moveTo(corners[0].x, corners[0].y);
        for (int i = 1; i < corners.length; i++) border.lineTo(corners[i].x, corners[i].y);
        border.close();
        canvas.drawPath(border, borderPaint);
        // the first icon of a corner is drawn last, on top: it is the one that takes the touch
        for (int i = icons.size() - 1; i >= 0; i--) {
            PointF c = iconCentre(icons.get(i), sticker);
            icons.get(i).drawable.setBounds(Math.round(c.x - iconRadius), Math.round(c.y - iconRadius),
                    Math.round(c.x + iconRadius), Math.round(c.y + iconRadius));
            icons.get(i).drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = handlingSticker == null ? null : findIcon(x, y);
                if (currentIcon == null) {
                    Sticker touched = findSticker(x, y);
                    if (touched == null) {
                        if (handlingSticker != null) {
                            handlingSticker = null;
                            invalidate();
                            if (listener != null) listener.onSelectionCleared();
                        }
                        return false;
                    }
                    handlingSticker = touched;
                }
                downX = x;
                downY = y;
                startX = handlingSticker.x;
                startY = handlingSticker.y;
                startScale = handlingSticker.scale;
                startRotate = handlingSticker.rotate;
                // keep a pager around the view from taking the drag
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (currentIcon != null) currentIcon.iconEvent.onActionDown(this, event);
                else if (listener != null) listener.onStickerTouchedDown(handlingSticker);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    moveCurrentSticker(x, y);
                    if (listener != null) listener.onStickerMoved(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                    currentIcon = null;
                } else if (handlingSticker != null) {
                    finishTouch(x, y, event.getEventTime());
                }
                return true;
            default:
                return true;
        }
    }

    private void moveCurrentSticker(float x, float y) {
        handlingSticker.x = startX + x - downX;
        handlingSticker.y = startY + y - downY;
        if (constrained) {
            handlingSticker.x = Math.max(0, Math.min(getWidth(), handlingSticker.x));
            handlingSticker.y = Math.max(0, Math.min(getHeight(), handlingSticker.y));
        }
        invalidate();
    }

    /** A lift after a drag ends the drag; one within the touch slop is a click, maybe a double tap. */
    private void finishTouch(float x, float y, long time) {
        Sticker sticker = handlingSticker;
        if (Math.hypot(x - downX, y - downY) > touchSlop) {
            moveCurrentSticker(x, y);
            if (listener != null) listener.onStickerDragFinished(sticker);
            return;
        }
        if (listener != null) listener.onStickerClicked(sticker);
        if (sticker == lastClicked && time - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastClicked = null;
            if (listener != null) listener.onStickerDoubleTapped(sticker);
        } else {
            lastClicked = sticker;
            lastClickTime = time;
        }
    }

    void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        stickers.remove(sticker);
        handlingSticker = null;
        invalidate();
        if (listener != null) listener.onStickerDeleted(sticker);
    }

    void flipCurrentSticker() {
        handlingSticker.flipped = !handlingSticker.flipped;
        invalidate();
        if (listener != null) listener.onStickerFlipped(handlingSticker);
    }

    /** Scale grows with the touch's distance from the centre, relative to where it went down. */
    void zoomCurrentSticker(MotionEvent event, boolean finished) {
        Sticker sticker = handlingSticker;
        double from = Math.hypot(downX - sticker.x, downY - sticker.y);
        double to = Math.hypot(event.getX() - sticker.x, event.getY() - sticker.y);
        sticker.scale = (float) (startScale * to / from);
        invalidate();
        if (finished && listener != null) listener.onStickerZoomFinished(sticker);
    }

    /** Rotation follows the touch's angle about the centre, relative to where it went down. */
    void rotateCurrentSticker(MotionEvent event, boolean finished) {
        Sticker sticker = handlingSticker;
        double from = Math.atan2(downY - sticker.y, downX - sticker.x);
        double to = Math.atan2(event.getY() - sticker.y, event.getX() - sticker.x);
        sticker.rotate = startRotate + (float) Math.toDegrees(to - from);
        invalidate();
        if (finished && listener != null) listener.onStickerRotateFinished(sticker);
    }

    private PointF iconCentre(BitmapStickerIcon icon, Sticker sticker) {
        float w = sticker.getWidth() / 2f;
        float h = sticker.getHeight() / 2f;
        return sticker.toView(icon.isLeft() ? -w : w, icon.isTop() ? -h : h);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        for (BitmapStickerIcon icon : icons) {
            PointF c = iconCentre(icon, handlingSticker);
            if (Math.hypot(x - c.x, y - c.y) <= iconRadius) return icon;
        }
        return null;
    }

    /** The topmost sticker under the point. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    /** What happens to the stickers, as the user handles them. */
    public interface OnStickerOperationListener {
        /** Removed through the delete icon. */
        void onStickerDeleted(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        /** A touch went down beside every sticker and the selection was cleared. */
        void onSelectionCleared();

        void onStickerDragFinished(Sticker sticker);

        void onStickerRotateFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        /** Each step of a drag. */
        void onStickerMoved(Sticker sticker);
    }
}
