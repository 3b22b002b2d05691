/*
 * Hosts a note page: a stationery background image with a StickerView drawn over it, both sized to
 * eleven twelfths of the screen width. It builds view stickers that match NoteSticker models,
 * giving each view sticker its model's id; updateTextSticker finds its target by that id. New
 * image and text stickers are placed at the view's measured center, so the layout must already be
 * measured. setStickerList restores saved stickers with their position, scale and rotation.
 * Sticker events reach the caller through the listener passed to setStickerOperationListener.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.base.utils.BitmapUtils;
import core.base.util.screen.ScreenSize;
import lib.base.utils.ResUtils;
import lib.core.media.image.loader.ImageLoader;
import com.note.app.feature.data.model.StationeryData;
import com.note.app.feature.data.model.StickerData;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.api.pojo.NoteSticker;
import com.qw.ddnote.note.databinding.LayoutStickerPageBinding;
import com.xiaopo.flying.sticker.StickerView;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;

import java.util.ArrayList;
import java.util.List;

public final class StickerPageLayout extends RelativeLayout {
    /**
     * Binding for the inflated page: vSticker is the sticker canvas and ivStickerPageBg the
     * background image.
     */
    public final LayoutStickerPageBinding binding;

    public StickerPageLayout(Context context) {
        this(context, null);
    }

    public StickerPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = LayoutStickerPageBinding.inflate(inflater, this);

        //refresh sticker page size
        int screenWidth = ScreenSize.width();
        ScreenSize.height();
        // For example, a 1080 px wide screen gives 1080 * 11 / 12 = 990 px, and integer division
        // drops any remainder. The canvas and the background are both given this width.
        int pageWidth = screenWidth * 11 / 12;
        binding.vSticker.getLayoutParams().width = pageWidth;
        binding.ivStickerPageBg.getLayoutParams().width = pageWidth;

        // Unlocked so that stickers on the page can be selected and edited.
        binding.vSticker.setLocked(false);
        binding.vSticker.setConstrained(true);

        //create add delete/flip operation icon
        BitmapStickerIcon deleteIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_del, 0, 1, new DeleteIconEvent());
        BitmapStickerIcon resizeTopLeftIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_rotate, 3, 3, new RotateIconEvent());
        BitmapStickerIcon resizeTopRightIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_rotate, 3, 4, new RotateIconEvent());
        BitmapStickerIcon flipIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_flip, 1, 5, new FlipHorizontallyEvent());
        BitmapStickerIcon resizeIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_resize, 1, 2, new ZoomIconEvent());
        BitmapStickerIcon copyIcon = createOperateIcon(R.drawable.note_edit_sticker_operate_icon_copy, 2, 6, new ZoomIconEvent());
        List<BitmapStickerIcon> icons = new ArrayList<>();
        icons.add(deleteIcon);
        icons.add(resizeTopLeftIcon);
        icons.add(resizeTopRightIcon);
        icons.add(flipIcon);
        icons.add(resizeIcon);
        icons.add(copyIcon);
        binding.vSticker.setIcons(icons);
    }

    public void setStationery(StationeryData stationeryData) {
        // Loads the stationery's url as the page background, with no default image for an empty
        // url, unlike the String overload.
        ImageLoader.load(binding.ivStickerPageBg, stationeryData.getUrl(), 0);
    }

    public void setStationery(String stationeryPicUrl) {
        // A null or empty url shows the bundled default stationery instead of loading anything.
        if (stationeryPicUrl == null || stationeryPicUrl.length() == 0) {
            binding.ivStickerPageBg.setImageResource(R.drawable.note_default_stationery);
        } else {
            ImageLoader.load(binding.ivStickerPageBg, stationeryPicUrl, 0);
        }
    }

    /**
     * create add delete/flip operation icon
     *
     * @param drawableId  资源ID
     * @param position    按钮位置
     * @param actionType  点击动作点
     * @param iconOnClick 点击监听
     */
    public BitmapStickerIcon createOperateIcon(int drawableId,
                                 int position,
                                 int actionType,
                                 StickerIconEvent iconOnClick) {
        Drawable icon = ContextCompat.getDrawable(getContext(), drawableId);
        BitmapStickerIcon stickerIcon = new BitmapStickerIcon(icon, position, actionType);

        // The event is attached after construction and is what runs when the icon is tapped.
        stickerIcon.setIconEvent(iconOnClick);

        return stickerIcon;

    }

    private Point getCenterPoint() {
        // Uses the measured size, so before the first measure pass this returns (0, 0); a 990 x
        // 1400 view gives (495, 700).
        int x = binding.vSticker.getMeasuredWidth() / 2;
        int y = binding.vSticker.getMeasuredHeight() / 2;
        return new Point(x, y);
    }

    public NoteSticker addImageSticker(StickerData stickerData) {
        Point point = getCenterPoint();
        // The model is built first so its id can be copied onto the view sticker below.
        NoteSticker noteSticker = NoteSticker.Companion.createImageSticker(
                point.x, point.y, stickerData.getImageUrl(), stickerData.getStickerId()
        );
        // Decodes the file at imagePath, not imageUrl. If decoding fails, null is returned,
        // nothing is added to the view and the new model is dropped.
        Bitmap bitmap = BitmapUtils.decode(stickerData.getImagePath());
        if (bitmap == null) {
            return null;
        }
        Drawable drawable = new BitmapDrawable(bitmap);
        Sticker sticker = new DrawableSticker(drawable);
        // Sharing the model's id links the drawn sticker to its NoteSticker, which is how
        // updateTextSticker finds it later.
        sticker.setId(noteSticker.getId());
        binding.vSticker.addSticker(sticker);
        return noteSticker;
    }

    public void addSticker(Sticker sticker, int positionFlag) {
        // Adds an already built sticker, passing the caller's position flag straight to the
        // sticker view.
        binding.vSticker.addSticker(sticker, positionFlag);
    }

    public NoteSticker addTextSticker(String text, int textSize, int textColor) {
        Point point = getCenterPoint();
        NoteSticker noteSticker = NoteSticker.Companion.createTextSticker(point.x, point.y, text, textColor, textSize);
        // A width of 0 leaves the text width unset, so the sticker sizes itself from its text.
        Sticker sticker = createTextSticker(text, textSize, textColor, 0);
        sticker.setId(noteSticker.getId());
        binding.vSticker.addSticker(sticker);
        // Redraws so the new text sticker appears at once.
        binding.vSticker.invalidate();
        return noteSticker;
    }

    public void refreshStickerView() {
        binding.vSticker.invalidate();
    }

    /**
     * Applies a model's text, size and color only when the sticker currently being handled has
     * that model's id and is a TextSticker. In any other case it does nothing, even if a sticker
     * with that id exists elsewhere on the page.
     */
    public void updateTextSticker(NoteSticker noteSticker) {
        Sticker sticker = binding.vSticker.getHandlingSticker();
        boolean isHandlingSticker = sticker != null && sticker.getId() == noteSticker.getId();
        if (isHandlingSticker && sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.setTextSize(noteSticker.getTextSize());
            textSticker.setTextColor(noteSticker.getTextColor());
            textSticker.setText(noteSticker.getText());
            // Runs after the new text, size and color are set so the sticker's bounds are
            // recomputed from all three, before the redraw.
            textSticker.resizeText();

            binding.vSticker.invalidate();
        }
    }

    public void setStickerOperationListener(StickerView.OnStickerOperationListener operationListener) {
        binding.vSticker.setOnStickerOperationListener(operationListener);
    }

    public void setStickerList(List<NoteSticker> stickerList) {
        // Adds stickers on top of any already in the view; nothing is cleared first.
        for (NoteSticker noteSticker : stickerList) {
            Sticker sticker;
            switch (noteSticker.getStickType()) {
                case NoteSticker.STICK_TYPE_IMAGE:
                    // Saved image stickers are drawn with the bundled sticker_image_icon drawable;
                    // their own image is not loaded here.
                    Drawable imageDrawable = ResUtils.getDrawable(R.drawable.sticker_image_icon);
                    sticker = new DrawableSticker(imageDrawable);
                    break;
                case NoteSticker.STICK_TYPE_TEXT:
                    sticker = createTextSticker(
                            noteSticker.getText(),
                            noteSticker.getTextSize(),
                            noteSticker.getTextColor(),
                            noteSticker.getTextWidth()
                    );
                    break;
                default:
                    sticker = null;
                    break;
            }

            // Sticker types other than image and text leave sticker null and are skipped.
            if (sticker == null) continue;

            // Copies id, position, scale and rotation from the model, so the view sticker matches
            // the saved one and can be found by id.
            sticker.setId(noteSticker.getId());
            sticker.setPosition(noteSticker.getX(), noteSticker.getY());
            sticker.setScale(noteSticker.getScale());
            sticker.setRotate(noteSticker.getRotate());

            binding.vSticker.addSticker(sticker, 32);
        }
        // A single redraw after the loop covers every sticker added.
        binding.vSticker.invalidate();
    }

    public TextSticker createTextSticker(String text, int textSize, int textColor, int textWidth) {
        TextSticker textSticker = new TextSticker(getContext());
        textSticker.setText(text);
        textSticker.setTextSize(textSize);
        textSticker.setTextColor(textColor);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

        // A positive textWidth fixes the text width; 0 or less keeps the sticker's default.
        if (textWidth > 0) {
            textSticker.setTextWidth(textWidth);
        }

        // Runs last so the sticker's size reflects the text, size, alignment and width set above.
        textSticker.resizeText();
        return textSticker;
    }
}
