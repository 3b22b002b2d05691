/*
 * Builds the horizontal menu row under the sticker text field: three toggle items (keyboard,
 * typeface, colour), decrease and increase buttons, a label for the current size and an OK button.
 * Each constructor inflates the row, adds 10 dp bottom padding, hooks every button to a static
 * handler and starts with the keyboard item selected. After a toggle click at most one of the
 * three items is selected, and the new state goes to the MenuListener; the other buttons just
 * forward to it. The owner sets selection and the size label from outside through
 * setKeyboardSelected, selectKeyboardOnly and setTextSize.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qw.ddnote.note.databinding.LayoutStickerTextMenuBinding;

import core.base.util.screen.DpUtil;

public final class StickerTextMenuLayout extends LinearLayout {

    /**
     * Inflated with this row as parent; its item views carry the selected state that the handlers
     * read and write.
     */
    public final LayoutStickerTextMenuBinding binding;

    /**
     * Null until setMListener is called; each handler checks it, so without one, toggle clicks
     * still change selection but nothing is forwarded.
     */
    public StickerTextMenuLayout.MenuListener listener;

    /**
     * The new state is the inverse of the item's current one, read before clearSelection wipes it;
     * e.g. with keyboard selected, a tap turns all three off and sends onKeyboardToggle(false).
     */
    public static final void onKeyboardClick(StickerTextMenuLayout menu, View view) {
        boolean selected = !menu.binding.ivMenuKeyboard.isSelected();
        menu.clearSelection();
        menu.binding.ivMenuKeyboard.setSelected(selected);
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onKeyboardToggle(selected);
    }

    /**
     * Same pattern for typeface: tapping it while colour is selected turns colour off and typeface
     * on, then sends onStyleToggle(true).
     */
    public static final void onTypefaceClick(StickerTextMenuLayout menu, View view) {
        boolean selected = !menu.binding.ivMenuTypeface.isSelected();
        menu.clearSelection();
        menu.binding.ivMenuTypeface.setSelected(selected);
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onStyleToggle(selected);
    }

    /**
     * Same pattern for colour; the listener gets the item's new selected state.
     */
    public static final void onColorClick(StickerTextMenuLayout menu, View view) {
        boolean selected = !menu.binding.ivMenuColor.isSelected();
        menu.clearSelection();
        menu.binding.ivMenuColor.setSelected(selected);
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onColorToggle(selected);
    }

    /**
     * The size buttons only forward; the number itself is kept by the listener's owner, which
     * calls setTextSize back with it.
     */
    public static final void onDecClick(StickerTextMenuLayout menu, View view) {
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onSizeDown();
    }

    public static final void onIncClick(StickerTextMenuLayout menu, View view) {
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onSizeUp();
    }

    /**
     * Confirm forwards without changing selection.
     */
    public static final void onOkClick(StickerTextMenuLayout menu, View view) {
        StickerTextMenuLayout.MenuListener listener = menu.listener;
        if (listener != null) listener.onConfirm();
    }

    public final StickerTextMenuLayout.MenuListener getMListener() {
        return this.listener;
    }

    /**
     * Sets only the keyboard item; typeface and colour keep whatever state they had.
     */
    public final void setKeyboardSelected(boolean selected) {
        this.binding.ivMenuKeyboard.setSelected(selected);
    }

    /**
     * Turns all three toggle items off; the click handlers call it before selecting one.
     */
    public final void clearSelection() {
        this.binding.ivMenuKeyboard.setSelected(false);
        this.binding.ivMenuTypeface.setSelected(false);
        this.binding.ivMenuColor.setSelected(false);
    }

    /**
     * Keyboard on and the other two off, the state the edit panel sets each time it opens.
     */
    public final void selectKeyboardOnly() {
        this.binding.ivMenuKeyboard.setSelected(true);
        this.binding.ivMenuTypeface.setSelected(false);
        this.binding.ivMenuColor.setSelected(false);
    }

    public final void setMListener(StickerTextMenuLayout.MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the label only; the number shown is whatever the caller passes.
     */
    public final void setTextSize(int size) {
        this.binding.tvCurrTextSize.setText(String.valueOf(size));
    }

    /**
     * Wires each child button to its static handler; the keyboard item starts selected, the same
     * state selectKeyboardOnly sets.
     */
    public StickerTextMenuLayout(Context context) {
        super(context);
        this.binding = LayoutStickerTextMenuBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Bottom padding of 10 dp, converted to pixels for this screen.
        this.setPadding(0, 0, 0, DpUtil.dpToPx(10));
        this.binding.ivMenuKeyboard.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onKeyboardClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuTypeface.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onTypefaceClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuColor.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onColorClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnDec.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onDecClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnInc.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onIncClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.tvBtnOk.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onOkClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuKeyboard.setSelected(true);
    }

    /**
     * Same setup for inflation with XML attributes.
     */
    public StickerTextMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = LayoutStickerTextMenuBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(0, 0, 0, DpUtil.dpToPx(10));
        this.binding.ivMenuKeyboard.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onKeyboardClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuTypeface.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onTypefaceClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuColor.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onColorClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnDec.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onDecClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnInc.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onIncClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.tvBtnOk.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onOkClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuKeyboard.setSelected(true);
    }

    /**
     * Same setup with a default style attribute.
     */
    public StickerTextMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = LayoutStickerTextMenuBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(0, 0, 0, DpUtil.dpToPx(10));
        this.binding.ivMenuKeyboard.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onKeyboardClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuTypeface.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onTypefaceClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuColor.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onColorClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnDec.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onDecClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivBtnInc.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onIncClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.tvBtnOk.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                StickerTextMenuLayout.onOkClick(StickerTextMenuLayout.this, view);
            }
        });
        this.binding.ivMenuKeyboard.setSelected(true);
    }

    /**
     * Implemented by StickerTextEditLayout in each of its constructors; the toggle methods receive
     * the item's new selected state.
     */
    public interface MenuListener {

        void onColorToggle(boolean selected);

        void onConfirm();

        void onKeyboardToggle(boolean selected);

        void onSizeDown();

        void onSizeUp();

        void onStyleToggle(boolean selected);

    }
}
