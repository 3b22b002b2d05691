/*
 * Renders one notebook card on the home screen, or a "create notebook" tile in its place. Each
 * constructor inflates the bound layout into this view and sets the default cover image.
 * setNotebookData then picks a branch from notebook.isAdd(). For an add tile it hides the title,
 * the count, the setting icon and the title background, and shows the create image. For a real
 * notebook it shows those children again and fills in the cover, name and count. Both branches set
 * visibility explicitly, so one instance can be rebound between the two kinds without stale state.
 */
package com.qw.ddnote.note.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.api.pojo.NotebookData;
import com.qw.ddnote.note.databinding.LayoutNotebookHomeCoverBinding;
import lib.core.media.image.loader.ImageLoader;
import lib.base.common.view.ext.ViewTextHelper;

public final class NotebookHomeCoverLayout extends ConstraintLayout {

  /**
   * The layout is inflated with this view as its parent, so its children sit directly inside this
   * ConstraintLayout.
   */
  public final LayoutNotebookHomeCoverBinding binding;
  /**
   * Holds the last notebook passed to setNotebookData. It stays null until the first bind.
   */
  public NotebookData notebookData;

  public NotebookHomeCoverLayout(@NonNull Context context) {
    super(context);
    binding = LayoutNotebookHomeCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    // The default cover shows until setNotebookData loads a real cover or swaps in the create
    // image.
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  public NotebookHomeCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = LayoutNotebookHomeCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  public NotebookHomeCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = LayoutNotebookHomeCoverBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.ivCover.setImageResource(R.drawable.shape_notebook_cover_default_bg);
  }

  public final void setNotebookData(@NonNull NotebookData notebook) {
    this.notebookData = notebook;
    // The name is written even for an add tile, but the branch below then hides the title.
    binding.tvTitle.setText(notebook.getName());
    if (notebook.isAdd()) {
      ViewTextHelper.hide(binding.tvTitle);
      ViewTextHelper.hide(binding.tvNum);
      ViewTextHelper.hide(binding.ivSetting);
      ViewTextHelper.hide(binding.vTitleBg);
      binding.ivCover.setImageResource(R.drawable.notebook_home_item_create_bg);
    } else {
      ViewTextHelper.show(binding.tvTitle);
      ViewTextHelper.show(binding.tvNum);
      ViewTextHelper.show(binding.ivSetting);
      ViewTextHelper.show(binding.vTitleBg);

      // The same default cover drawable is passed as the loader's fallback, which matches the
      // constructors' initial image.
      ImageLoader.load(binding.ivCover, notebook.getCover(), R.drawable.shape_notebook_cover_default_bg);
      binding.tvTitle.setText(notebook.getName());
      // Builds the count label: for example, a getNoteNum() of 3 gives "共3篇".
      binding.tvNum.setText("共" + notebook.getNoteNum() + "篇");
    }

  }
}
