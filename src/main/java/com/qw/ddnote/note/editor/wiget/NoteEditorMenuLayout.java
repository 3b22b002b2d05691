/*
 * A horizontal menu bar with four items: sticker, text, stationery and page. Sticker, text and
 * stationery form a toggle group. A tap first clears the selected state of all three. If the
 * tapped type was already selectedType, it leaves none selected and reports NONE; otherwise it
 * selects the tapped item, stores its type and reports it. Page stands outside the group: a tap
 * only reports PAGE and leaves the selection alone. Each constructor inflates the bar, sets its
 * orientation and wires the taps through setupListeners. A listener is optional, and taps still
 * update the selection when none is set.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.note.core.editor.menu.listener.OnEditorMenuListener;

import com.qw.ddnote.note.databinding.LayoutNoteEditorMenuBinding;

public final class NoteEditorMenuLayout extends LinearLayout {
    public final LayoutNoteEditorMenuBinding binding;
    /**
     * menuListener may be null, and every callback site checks for that before calling it.
     */
    public OnEditorMenuListener menuListener;
    /**
     * null means no item is selected. Only STICKER, TEXT or STATIONERY are ever stored here, never
     * NONE or PAGE.
     */
    public EMenuType selectedType;

    public NoteEditorMenuLayout(@NonNull Context context) {
        super(context);
        this.binding = LayoutNoteEditorMenuBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(HORIZONTAL);
        setupListeners();
    }

    /**
     * Resets only the three toggle items and selectedType, without notifying the listener.
     * pageMenu's selected state is not touched.
     */
    public final void clearSelection() {
        this.binding.stickerMenu.setSelected(false);
        this.binding.textMenu.setSelected(false);
        this.binding.stationeryMenu.setSelected(false);
        this.selectedType = null;
    }

    /**
     * Page does not take part in selection: this handler reads and changes no state, so tapping
     * page while sticker is selected leaves sticker selected.
     */
    public static final void onPageClicked(NoteEditorMenuLayout noteEditorMenuLayout, View view) {
        OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
        if (listener != null) {
            listener.onMenuSelected(EMenuType.PAGE);
        }
    }

    /**
     * The handlers are static and take the layout explicitly; the lambdas in setupListeners pass
     * this.
     */
    public static final void onStationeryClicked(NoteEditorMenuLayout noteEditorMenuLayout, View view) {
        // Read the current type before clearing so a second tap closes the menu.
        EMenuType previous = noteEditorMenuLayout.selectedType;
        noteEditorMenuLayout.clearSelection();
        EMenuType type = EMenuType.STATIONERY;
        // Example: with STATIONERY selected, a second tap finds previous == STATIONERY, so all
        // three items stay unselected and NONE is sent. With STICKER selected, a tap here
        // deselects sticker and sends STATIONERY.
        if (previous == type) {
            noteEditorMenuLayout.selectedType = null;
            OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
            if (listener != null) {
                listener.onMenuSelected(EMenuType.NONE);
            }
            return;
        }
        // This is set after clearSelection, so only this item ends up selected.
        noteEditorMenuLayout.binding.stationeryMenu.setSelected(true);
        noteEditorMenuLayout.selectedType = type;
        OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
        if (listener != null) {
            listener.onMenuSelected(type);
        }
    }

    /**
     * Toggles the sticker item the same way stationery is toggled: a repeat tap sends NONE, and
     * any other tap moves the selection to STICKER.
     */
    public static final void onStickerClicked(NoteEditorMenuLayout noteEditorMenuLayout, View view) {
        // Read the current type before clearing so a second tap closes the menu.
        EMenuType previous = noteEditorMenuLayout.selectedType;
        noteEditorMenuLayout.clearSelection();
        EMenuType type = EMenuType.STICKER;
        if (previous == type) {
            noteEditorMenuLayout.selectedType = null;
            OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
            if (listener != null) {
                listener.onMenuSelected(EMenuType.NONE);
            }
            return;
        }
        noteEditorMenuLayout.binding.stickerMenu.setSelected(true);
        noteEditorMenuLayout.selectedType = type;
        OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
        if (listener != null) {
            listener.onMenuSelected(type);
        }
    }

    /**
     * Toggles the text item: a repeat tap sends NONE, and any other tap moves the selection to
     * TEXT and reports it.
     */
    public static final void onTextClicked(NoteEditorMenuLayout noteEditorMenuLayout, View view) {
        // Read the current type before clearing so a second tap closes the menu.
        EMenuType previous = noteEditorMenuLayout.selectedType;
        noteEditorMenuLayout.clearSelection();
        EMenuType type = EMenuType.TEXT;
        if (previous == type) {
            noteEditorMenuLayout.selectedType = null;
            OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
            if (listener != null) {
                listener.onMenuSelected(EMenuType.NONE);
            }
            return;
        }
        noteEditorMenuLayout.binding.textMenu.setSelected(true);
        noteEditorMenuLayout.selectedType = type;
        OnEditorMenuListener listener = noteEditorMenuLayout.menuListener;
        if (listener != null) {
            listener.onMenuSelected(type);
        }
    }

    /**
     * Must run after binding is assigned, because it calls setOnClickListener on binding's views.
     * Every constructor calls it right after inflating.
     */
    public final void setupListeners() {
        this.binding.stickerMenu.setOnClickListener(view -> onStickerClicked(this, view));
        this.binding.textMenu.setOnClickListener(view -> onTextClicked(this, view));
        this.binding.stationeryMenu.setOnClickListener(view -> onStationeryClicked(this, view));
        this.binding.pageMenu.setOnClickListener(view -> onPageClicked(this, view));
    }

    public final OnEditorMenuListener getMMenuListener() {
        return this.menuListener;
    }

    /**
     * Replaces any earlier listener, and passing null turns callbacks off while the selection
     * still toggles.
     */
    public final void setMMenuListener(OnEditorMenuListener listener) {
        this.menuListener = listener;
    }

    public NoteEditorMenuLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = LayoutNoteEditorMenuBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(HORIZONTAL);
        setupListeners();
    }

    public NoteEditorMenuLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = LayoutNoteEditorMenuBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(HORIZONTAL);
        setupListeners();
    }
}
