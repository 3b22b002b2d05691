/*
 * A horizontal, centred LinearLayout that inflates the page operator layout into itself and
 * exposes its views through binding, without adding behaviour of its own. The constructors do not
 * chain to one another; each one repeats the inflate, gravity and orientation steps.
 */
package com.qw.ddnote.note.editor.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qw.ddnote.note.databinding.LayoutNoteEditorPageOperatorBinding;

public final class PageOperatorLayout extends LinearLayout {
    public final LayoutNoteEditorPageOperatorBinding binding;

    public PageOperatorLayout(@NonNull Context context) {
        super(context);
        // Passing this as parent attaches the inflated views as children of this layout, and the
        // binding refers to them.
        this.binding = LayoutNoteEditorPageOperatorBinding.inflate(LayoutInflater.from(getContext()), this);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public PageOperatorLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = LayoutNoteEditorPageOperatorBinding.inflate(LayoutInflater.from(getContext()), this);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public PageOperatorLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = LayoutNoteEditorPageOperatorBinding.inflate(LayoutInflater.from(getContext()), this);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }
}
