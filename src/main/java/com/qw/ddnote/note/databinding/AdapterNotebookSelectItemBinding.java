/*
 * Binds the views of a notebook selection item: a rounded cover image, a check icon, a title text
 * and a title background view. Unlike the other bindings here, inflate adds the layout's views
 * into the given parent and binds starting from that parent, so the binding's rootView is the
 * parent itself and no getRoot accessor exists.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.dorrolia.baseui.widget.rounderimageview.RoundedImageView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.widget.NotebookTitleBackgroundView;

import java.util.Objects;

public final class AdapterNotebookSelectItemBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FMImageView ivNotebookCheck;

  @NonNull
  public final FMTextView tvTitle;

  @NonNull
  public final NotebookTitleBackgroundView vTitleBg;

  public AdapterNotebookSelectItemBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivCover, @NonNull FMImageView ivNotebookCheck,
      @NonNull FMTextView tvTitle, @NonNull NotebookTitleBackgroundView vTitleBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivNotebookCheck = ivNotebookCheck;
    this.tvTitle = tvTitle;
    this.vTitleBg = vTitleBg;
  }

  @NonNull
  public static AdapterNotebookSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: a null parent throws a NullPointerException with message parent before
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // This two-argument overload attaches the inflated content to parent, so the children are
    // found by searching parent.
    inflater.inflate(R.layout.adapter_notebook_select_item, parent);
    return bind(parent);
  }

  @NonNull
  public static AdapterNotebookSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNotebookCheck;
      FMImageView ivNotebookCheck = rootView.findViewById(id);
      if (ivNotebookCheck == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBg;
      NotebookTitleBackgroundView vTitleBg = rootView.findViewById(id);
      if (vTitleBg == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding these four ids can
      // be bound.
      return new AdapterNotebookSelectItemBinding(rootView, ivCover, ivNotebookCheck, tvTitle,
          vTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
