/*
 * A vertical, centred LinearLayout for one editor menu entry, with an icon and a label. The one-
 * and two-argument constructors chain into the three-argument one. That constructor inflates the
 * item layout into this view, then calls applyAttributes, which reads menuText, menuIcon and
 * menuTextColor from the XML attributes or the default style. binding has to exist before
 * applyAttributes runs, because that method writes into its views.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.databinding.LayoutNoteEditorMenuItemBinding;

public final class NoteEditorMenuItemLayout extends LinearLayout {
    public final LayoutNoteEditorMenuItemBinding binding;

    public NoteEditorMenuItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // defStyleRes is 0, so values come only from the XML attributes and the theme style named
        // by defStyleAttr.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.NoteEditMenuItemStyle, defStyleAttr, 0);
        String menuText = attributes.getString(R.styleable.NoteEditMenuItemStyle_menuText);
        // getResourceId returns 0 when an attribute is absent. The checks below use that 0 to keep
        // the inflated layout's own icon and colour.
        int iconResId = attributes.getResourceId(R.styleable.NoteEditMenuItemStyle_menuIcon, 0);
        int textColorResId = attributes.getResourceId(R.styleable.NoteEditMenuItemStyle_menuTextColor, 0);
        // All values are read before recycle, because the TypedArray must not be used after it.
        attributes.recycle();
        if (iconResId != 0) {
            this.binding.icon.setImageResource(iconResId);
        }
        if (textColorResId != 0) {
            this.binding.label.setTextColor(getResources().getColorStateList(textColorResId));
        }
        // This runs even when menuText was not given, so the label's text is replaced in every
        // case.
        this.binding.label.setText(menuText);
    }

    public NoteEditorMenuItemLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoteEditorMenuItemLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = LayoutNoteEditorMenuItemBinding.inflate(LayoutInflater.from(getContext()), this);
        applyAttributes(context, attributeSet, defStyleAttr);
    }
}
