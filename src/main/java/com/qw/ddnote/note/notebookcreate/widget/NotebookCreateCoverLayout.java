/*
 * Shows a live preview of a notebook's cover and title while the notebook is being created. Each
 * constructor inflates the layout and starts with the default cover drawable. setCover and
 * setTitle each update only their own child, so callers may call them in any order and as often as
 * the inputs change.
 */
package com.qw.ddnote.note.notebookcreate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.databinding.LayoutNotebookCreateCoverBinding;
import lib.core.media.image.loader.ImageLoader;

public final class NotebookCreateCoverLayout extends ConstraintLayout {

  public final LayoutNotebookCreateCoverBinding binding;

  public NotebookCreateCoverLayout(@NonNull Context context) {
    super(context);
    binding = LayoutNotebookCreateCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  public NotebookCreateCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = LayoutNotebookCreateCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  public NotebookCreateCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = LayoutNotebookCreateCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  /**
   * Loads the given cover into the image view, with the default cover drawable as the loader's
   * fallback, so a failed or empty source still leaves the same placeholder the constructors set.
   */
  public final void setCover(@NonNull String cover) {
    ImageLoader.load(binding.ivCover, cover, R.drawable.shape_notebook_cover_default_bg);
  }

  /**
   * Replaces the preview title text directly, with no trimming or length check.
   */
  public final void setTitle(@NonNull String title) {
    binding.title.setText(title);
  }
}
