/*
 * Inflates layout_note_editor_page_operator into its parent and binds the decrement and increment
 * page buttons. rootView is the parent passed to inflate. bind returns the holder only when both
 * text buttons are found; otherwise it throws for the first checked id that is missing.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

import java.util.Objects;

public final class LayoutNoteEditorPageOperatorBinding {
  public final View rootView;

  public final FMTextView decButton;

  public final FMTextView incButton;

  public LayoutNoteEditorPageOperatorBinding(View rootView,
      FMTextView decButton, FMTextView incButton) {
    this.rootView= rootView;
    this.decButton= decButton;
    this.incButton= incButton;
  }

  public static LayoutNoteEditorPageOperatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Required because the layout is always attached; without a parent, bind would have no tree to
    // search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_note_editor_page_operator, parent);
    return bind(parent);
  }

  public static LayoutNoteEditorPageOperatorBinding bind(View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
      id= R.id.tvBtnDecPage;
      FMTextView decButton= rootView.findViewById(id);
      if (decButton == null) {
        break missingId;
      }

      // Reached only when tvBtnDecPage was found, so a failure here names tvBtnIncPage.
      id= R.id.tvBtnIncPage;
      FMTextView incButton= rootView.findViewById(id);
      if (incButton == null) {
        break missingId;
      }

      return new LayoutNoteEditorPageOperatorBinding(rootView, decButton, incButton);
    }
    String missingId= rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
