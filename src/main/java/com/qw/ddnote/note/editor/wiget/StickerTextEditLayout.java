/*
 * Shows a bottom-aligned panel holding a text field and a StickerTextMenuLayout row, used to type
 * a new text sticker or edit a loaded NoteSticker. Callers open it with showText() for a new
 * sticker or loadSticker for an existing one, and both go through showText(content, size, colour),
 * which shows the panel, applies size and colour, raises the soft keyboard and focuses the field.
 * The menu callbacks wired in each constructor change the shared textSize and textColor fields,
 * toggle the keyboard or open a colour dialog, and on confirm report the result to the
 * EditorListener. onLayout watches height changes to keep the menu's keyboard item in step, and a
 * tap on the panel itself closes it.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorrolia.baseutil.log.FMLog;
import com.qw.ddnote.note.api.pojo.NoteSticker;
import com.qw.ddnote.note.databinding.LayoutNoteEditorTextInputBinding;

import core.base.util.KeyboardUtils;
import lib.base.util.ext.view.EditTextUtil;
import lib.base.common.view.ext.ViewTextHelper;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Wrapper for text editing panel, display when text input
 */
public final class StickerTextEditLayout extends LinearLayout {

    /**
     * Inflated with this view as parent, so the field etTextInput and the menu row become children
     * of this layout; every constructor sets it before wiring any listener.
     */
    public final LayoutNoteEditorTextInputBinding binding;

    /**
     * Height from the previous onLayout pass; it stays 0 until the first layout, and onLayout uses
     * that 0 to skip comparing on that pass.
     */
    public int lastHeight;

    /**
     * Receives close, create and update events; every call site checks it for null, so a panel
     * without a listener still works but reports nothing.
     */
    public StickerTextEditLayout.EditorListener listener;

    /**
     * Sticker being edited; null means confirm reports a new sticker instead of writing back.
     * showText() clears it and loadSticker sets it.
     */
    public NoteSticker sticker;

    /**
     * Current size applied to the field and shown on the menu label; the menu's size buttons
     * change it by 1 per tap, it carries over between openings, and onConfirm reports it.
     */
    public int textSize = 14;

    /**
     * Current colour, set by showText and by the colour dialog's positive button, and read by
     * onConfirm and as the dialog's starting colour.
     */
    public int textColor = Color.BLACK;

    /**
     * Runs when a click reaches the panel itself rather than a child that handles it; it hides the
     * panel and keyboard and reports onClosed, leaving sticker and the typed text as they are.
     */
    public static final void onOutsideClick(StickerTextEditLayout panel, View view) {
        ViewTextHelper.hide(panel);
        KeyboardUtils.INSTANCE.hideSoftInput(panel.getContext(), panel.binding.etTextInput);
        StickerTextEditLayout.EditorListener listener = panel.listener;
        if (listener != null) listener.onClosed();
    }

    /**
     * Only recolours the field; callers keep textColor in step themselves.
     */
    private final void setTextColor(int color) {
        this.binding.etTextInput.setTextColor(color);
    }

    /**
     * Applies the size to the field, in sp as EditText.setTextSize takes by default, and to the
     * menu's size label, so both show the same number.
     */
    private final void setTextSize(int size) {
        this.binding.etTextInput.setTextSize(size);
        this.binding.menu.setTextSize(size);
    }

    /**
     * Returns the same object as the public listener field.
     */
    public final EditorListener getMListener() {
        return listener;
    }

    /**
     * Remembers the sticker so onConfirm writes back into it, then fills the panel from the
     * sticker's own text, size and colour, which also replace textSize and textColor.
     */
    public final void loadSticker(NoteSticker noteSticker) {
        this.sticker = noteSticker;
        this.showText(noteSticker.getText(), noteSticker.getTextSize(), noteSticker.getTextColor());
    }

    /**
     * Shows the panel empty, for a new text sticker in the current size and colour.
     */
    public final void showText() {
        // Clearing sticker makes the next confirm call onStickerCreated rather than edit a sticker
        // loaded earlier.
        this.sticker = null;
        this.showText("", this.textSize, this.textColor);
    }

    /**
     * Stores size and colour before applying them, so the menu's size buttons and onConfirm start
     * from these values.
     */
    public final void showText(String content, int textSize, int textColor) {
        ViewTextHelper.show(this);
        this.textSize = textSize;
        this.textColor = textColor;
        this.setTextSize(textSize);
        this.setTextColor(textColor);
        KeyboardUtils.INSTANCE.showSoftInput(this.getContext(), this.binding.etTextInput);
        // Marks the keyboard item selected and the other two off, matching the keyboard requested
        // just above.
        this.binding.menu.selectKeyboardOnly();
        EditText editText = this.binding.etTextInput;
        editText.requestFocus();
        // Text is set after focus and the cursor then moved to the end, so typing continues after
        // a loaded sticker's last character.
        editText.setText(content);
        EditTextUtil.moveCursorToEnd(editText);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This pass's own height; comparing it with lastHeight below detects the panel being
        // resized.
        int height = bottom - top;
        // The first layout, with lastHeight still 0, is skipped. A later layout that grows clears
        // the keyboard selection; an equal height leaves it as it is.
        if (this.lastHeight != 0) if (this.lastHeight > height) {
            // Shrink case, logged as keyboard show: e.g. lastHeight 1800 and height 1000 marks the
            // menu's keyboard item selected.
            FMLog.Companion.log("StickerTextEditLayout", "keyboard show");
            this.binding.menu.setKeyboardSelected(true);
        } else if (this.lastHeight < height) {
            FMLog.Companion.log("StickerTextEditLayout", "keyboard hide");
            this.binding.menu.setKeyboardSelected(false);
        }
        // Stored on every pass, the first included, so the next layout compares against this one.
        this.lastHeight = height;
        FMLog.Companion.log("StickerTextEditLayout", "onLayout height=" + height);
    }

    public final void showColorDialog() {
        // A new dialog is built per call; its positive button copies the chosen colour into
        // textColor and onto the field, while the negative button only dismisses, keeping the old
        // colour.
        final ColorPickerDialog.Builder colorPickerBuilder = new ColorPickerDialog.Builder(this.getContext());
        colorPickerBuilder.setPositiveButton("确认", new ColorEnvelopeListener() {
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                StickerTextEditLayout.this.textColor = envelope.getColor();
                StickerTextEditLayout.this.setTextColor(StickerTextEditLayout.this.textColor);
            }
        });
        colorPickerBuilder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        colorPickerBuilder.show();
        // The picker starts at the current textColor.
        colorPickerBuilder.getColorPickerView().setInitialColor(this.textColor);
    }

    public final void setMListener(EditorListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the content, stacks it vertically against the bottom edge, makes a tap on the panel
     * area close it, and routes every menu button to this panel's state.
     */
    public StickerTextEditLayout(Context context) {
        super(context);
        this.binding = LayoutNoteEditorTextInputBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.BOTTOM);
        this.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                onOutsideClick(StickerTextEditLayout.this, view);
            }
        });
        this.binding.menu.setMListener(new StickerTextMenuLayout.MenuListener() {
            // The selected flag from the menu is not used; the action follows the keyboard's
            // actual state, hiding it if shown and showing it otherwise.
            public void onKeyboardToggle(boolean selected) {
                KeyboardUtils util = KeyboardUtils.INSTANCE;
                if (util.isKeyboardShown(StickerTextEditLayout.this.getContext())) {
                    util.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
                else {
                    util.showSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
            }

            public void onSizeUp() {
                // Raises the size by one, e.g. 14 to 15, and pushes 15 to both the field and the
                // menu label.
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize + 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onColorToggle(boolean selected) {
                // Hides the keyboard, then opens the colour dialog; the selected flag is ignored,
                // so every tap opens a dialog.
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                StickerTextEditLayout.this.showColorDialog();
            }

            public void onSizeDown() {
                // Lowers the size by one, e.g. 14 to 13, updating field and label the same way.
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize - 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onStyleToggle(boolean selected) {
                // The style toggle only hides the keyboard here.
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
            }

            public void onConfirm() {
                // After hiding the keyboard, the branch on sticker chooses between reporting a new
                // sticker and updating the loaded one, and the panel is hidden in both cases;
                // onClosed is not called on this path.
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                // New sticker: the typed text, an empty string if nothing was typed, goes out with
                // the current size and colour.
                if (StickerTextEditLayout.this.sticker == null) {
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerCreated(StickerTextEditLayout.this.binding.etTextInput.getText().toString(), StickerTextEditLayout.this.textSize, StickerTextEditLayout.this.textColor);
                }
                else {
                    // Editing: text, size and colour are written into the loaded sticker before
                    // onStickerUpdated receives it, so the listener sees the new values.
                    NoteSticker sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setText(StickerTextEditLayout.this.binding.etTextInput.getText().toString());
                    NoteSticker intSticker = StickerTextEditLayout.this.sticker;
                    if (intSticker != null)
                        intSticker.setTextSize(StickerTextEditLayout.this.textSize);
                    NoteSticker colorSticker = StickerTextEditLayout.this.sticker;
                    if (colorSticker != null)
                        colorSticker.setTextColor(StickerTextEditLayout.this.textColor);
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerUpdated(sticker);
                }
                ViewTextHelper.hide(StickerTextEditLayout.this);
            }
        });
    }

    /**
     * Same setup as the single-argument constructor, for inflation with XML attributes.
     */
    public StickerTextEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = LayoutNoteEditorTextInputBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.BOTTOM);
        this.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                onOutsideClick(StickerTextEditLayout.this, view);
            }
        });
        // Menu callbacks as in the first constructor: the keyboard toggle follows the actual
        // keyboard state, size buttons step textSize by one, colour opens the dialog.
        this.binding.menu.setMListener(new StickerTextMenuLayout.MenuListener() {
            public void onKeyboardToggle(boolean selected) {
                KeyboardUtils util = KeyboardUtils.INSTANCE;
                if (util.isKeyboardShown(StickerTextEditLayout.this.getContext())) {
                    util.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
                else {
                    util.showSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
            }

            public void onSizeUp() {
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize + 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onColorToggle(boolean selected) {
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                StickerTextEditLayout.this.showColorDialog();
            }

            public void onSizeDown() {
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize - 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onStyleToggle(boolean selected) {
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
            }

            public void onConfirm() {
                // Confirm as in the first constructor: create when no sticker is loaded, otherwise
                // write text, size and colour into it and report the update, then hide the panel.
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                NoteSticker sticker;
                if (StickerTextEditLayout.this.sticker == null) {
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerCreated(StickerTextEditLayout.this.binding.etTextInput.getText().toString(),
                                StickerTextEditLayout.this.textSize, StickerTextEditLayout.this.textColor);
                }
                else {
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setText(StickerTextEditLayout.this.binding.etTextInput.getText().toString());
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setTextSize(StickerTextEditLayout.this.textSize);
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setTextColor(StickerTextEditLayout.this.textColor);
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerUpdated(sticker);
                }
                ViewTextHelper.hide(StickerTextEditLayout.this);
            }
        });
    }

    /**
     * Same setup again, with a default style attribute.
     */
    public StickerTextEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = LayoutNoteEditorTextInputBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.BOTTOM);
        this.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                onOutsideClick(StickerTextEditLayout.this, view);
            }
        });
        // Same callbacks as the other constructors, all reading and writing this panel's textSize,
        // textColor and sticker.
        this.binding.menu.setMListener(new StickerTextMenuLayout.MenuListener() {
            public void onKeyboardToggle(boolean selected) {
                KeyboardUtils util = KeyboardUtils.INSTANCE;
                if (util.isKeyboardShown(StickerTextEditLayout.this.getContext())) {
                    util.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
                else {
                    util.showSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                }
            }

            public void onSizeUp() {
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize + 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onColorToggle(boolean selected) {
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                StickerTextEditLayout.this.showColorDialog();
            }

            public void onSizeDown() {
                StickerTextEditLayout.this.textSize = StickerTextEditLayout.this.textSize - 1;
                StickerTextEditLayout.this.setTextSize(StickerTextEditLayout.this.textSize);
            }

            public void onStyleToggle(boolean selected) {
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
            }

            public void onConfirm() {
                // Same create-or-update choice on sticker as in the other constructors.
                KeyboardUtils.INSTANCE.hideSoftInput(StickerTextEditLayout.this.getContext(), StickerTextEditLayout.this.binding.etTextInput);
                NoteSticker sticker;
                if (StickerTextEditLayout.this.sticker == null) {
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerCreated(StickerTextEditLayout.this.binding.etTextInput.getText().toString(),
                                StickerTextEditLayout.this.textSize, StickerTextEditLayout.this.textColor);
                }
                else {
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setText(StickerTextEditLayout.this.binding.etTextInput.getText().toString());
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setTextSize(StickerTextEditLayout.this.textSize);
                    sticker = StickerTextEditLayout.this.sticker;
                    if (sticker != null)
                        sticker.setTextColor(StickerTextEditLayout.this.textColor);
                    StickerTextEditLayout.EditorListener listener = StickerTextEditLayout.this.listener;
                    if (listener != null)
                        listener.onStickerUpdated(sticker);
                }
                ViewTextHelper.hide(StickerTextEditLayout.this);
            }
        });
    }

    /**
     * Callbacks to the host: onClosed after a tap on the panel area, onStickerCreated when confirm
     * runs with no loaded sticker, onStickerUpdated after the loaded sticker has been written
     * back.
     */
    public interface EditorListener {

        void onClosed();

        void onStickerCreated(final String text, final int textSize, final int textColor);

        void onStickerUpdated(final NoteSticker sticker);

    }
}
