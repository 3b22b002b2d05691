/*
 * Inflates layout_note_editor_menu_item into a required parent and binds its icon image and label
 * text. inflate attaches the views and then binds on the parent, so rootView is that parent. bind
 * can also be called on any view tree that holds both ids.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

import java.util.Objects;

public final class LayoutNoteEditorMenuItemBinding {
  /**
   * Never cast to a layout type, so bind accepts any View whose tree holds both ids.
   */
  public final View rootView;

  public final FMImageView icon;

  public final FMTextView label;

  public LayoutNoteEditorMenuItemBinding(View rootView, FMImageView icon,
      FMTextView label) {
    this.rootView= rootView;
    this.icon= icon;
    this.label= label;
  }

  public static LayoutNoteEditorMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_note_editor_menu_item, parent);
    return bind(parent);
  }

  public static LayoutNoteEditorMenuItemBinding bind(View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    missingId: {
      id= R.id.iv_menu_icon;
      FMImageView icon= rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Checked only after the icon is found, so when both are missing the exception names
      // iv_menu_icon.
      id= R.id.tv_menu_label;
      FMTextView label= rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new LayoutNoteEditorMenuItemBinding(rootView, icon, label);
    }
    String missingId= rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
