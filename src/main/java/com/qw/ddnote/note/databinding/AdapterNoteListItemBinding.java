/*
 * Binds one note list row: a ConstraintLayout root with an image and two text views for the note's
 * content and time. inflate builds the row without attaching it and hands it to bind, which looks
 * up the three children in order and throws a NullPointerException naming the first missing id.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

public final class AdapterNoteListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FMImageView ivImage;

  @NonNull
  public final FMTextView tvNoteContent;

  @NonNull
  public final FMTextView tvNoteTime;

  public AdapterNoteListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FMImageView ivImage, @NonNull FMTextView tvNoteContent,
      @NonNull FMTextView tvNoteTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteTime = tvNoteTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the row the parent's layout parameters; it is added
    // to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoteListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the exception path.
    missingId: {
      id = R.id.iv_image;
      FMImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_note_content;
      FMTextView tvNoteContent = rootView.findViewById(id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_note_time;
      FMTextView tvNoteTime = rootView.findViewById(id);
      if (tvNoteTime == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or the cast throws ClassCastException.
      return new AdapterNoteListItemBinding((ConstraintLayout) rootView, ivImage, tvNoteContent,
          tvNoteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
