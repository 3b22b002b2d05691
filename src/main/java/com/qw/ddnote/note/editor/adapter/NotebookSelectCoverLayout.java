/*
 * A ConstraintLayout used as a selectable notebook entry. Each constructor inflates the notebook
 * select item layout into this view and keeps the binding. Three setters then drive it: the check
 * icon for selection, a cover image loaded through ImageLoader with a default shape drawable, and
 * the title text. binding is assigned before any setter can be called.
 */
package com.qw.ddnote.note.editor.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lib.core.media.image.loader.ImageLoader;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.databinding.AdapterNotebookSelectItemBinding;

public final class NotebookSelectCoverLayout extends ConstraintLayout {
    public final AdapterNotebookSelectItemBinding binding;

    public NotebookSelectCoverLayout(@NonNull Context context) {
        super(context);
        // inflate with this as parent makes the item's views children of this layout, so binding's
        // views are its descendants.
        this.binding = AdapterNotebookSelectItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Selection is shown only by swapping the check icon's drawable. The view's own selected state
     * is left unchanged.
     */
    public final void setBookSelected(boolean selected) {
        if (selected) {
            this.binding.ivNotebookCheck.setImageResource(R.drawable.note_name_and_notebook_select_icon_checked);
        } else {
            this.binding.ivNotebookCheck.setImageResource(R.drawable.note_name_and_notebook_select_icon_unchecked);
        }
    }

    public final void setCover(String cover) {
        // The cover string is passed to ImageLoader together with the default cover shape
        // drawable. How a null or empty cover is shown depends on the loader.
        ImageLoader.load(this.binding.ivCover, cover, R.drawable.shape_notebook_cover_default_bg);
    }

    public final void setTitle(String title) {
        this.binding.tvTitle.setText(title);
    }

    public NotebookSelectCoverLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = AdapterNotebookSelectItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public NotebookSelectCoverLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = AdapterNotebookSelectItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }
}
