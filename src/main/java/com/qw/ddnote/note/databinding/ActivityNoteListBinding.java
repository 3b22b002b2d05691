/*
 * Binds the note list layout: a RelativeLayout root holding a create-note image button and a
 * RecyclerView. inflate creates the layout and delegates to bind, which checks both children by id
 * and throws naming the first missing one.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.baseui.widget.FMImageView;
import com.qw.ddnote.note.R;

public final class ActivityNoteListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FMImageView ivBtnCreateNote;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityNoteListBinding(@NonNull RelativeLayout rootView,
      @NonNull FMImageView ivBtnCreateNote, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBtnCreateNote = ivBtnCreateNote;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBtnCreateNote;
      FMImageView ivBtnCreateNote = rootView.findViewById(id);
      if (ivBtnCreateNote == null) {
        break missingId;
      }

      // The recyclerView field is filled from the view with id mRv, so the field name and the
      // layout id differ.
      id = R.id.mRv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Root must be a RelativeLayout or the cast throws.
      return new ActivityNoteListBinding((RelativeLayout) rootView, ivBtnCreateNote, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
