/*
 * Holds typed references to the sticker image grid layout's views: a HorizontalScrollView, a
 * LinearLayout and a RecyclerView. inflate attaches the layout's views to a required parent and
 * passes that parent to bind. bind finds each view by id in the order the fields are declared, and
 * builds the binding only if all three are found. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first id it could not find.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.note.R;

import java.util.Objects;

public final class LayoutStickerImageGridBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HorizontalScrollView hsvStickerCategory;

  @NonNull
  public final LinearLayout layoutStickerCategory;

  @NonNull
  public final RecyclerView rvStickerGrid;

  public LayoutStickerImageGridBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView hsvStickerCategory,
      @NonNull LinearLayout layoutStickerCategory, @NonNull RecyclerView rvStickerGrid) {
    this.rootView = rootView;
    this.hsvStickerCategory = hsvStickerCategory;
    this.layoutStickerCategory = layoutStickerCategory;
    this.rvStickerGrid = rvStickerGrid;
  }

  @NonNull
  public static LayoutStickerImageGridBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Breaking out of this label skips the return, so the code after the block runs only when a
    // lookup came back null.
    missingId: {
      id = R.id.hsvStickerCategory;
      HorizontalScrollView hsvStickerCategory = rootView.findViewById(id);
      if (hsvStickerCategory == null) {
        break missingId;
      }

      id = R.id.layoutStickerCategory;
      LinearLayout layoutStickerCategory = rootView.findViewById(id);
      if (layoutStickerCategory == null) {
        break missingId;
      }

      id = R.id.rvStickerGrid;
      RecyclerView rvStickerGrid = rootView.findViewById(id);
      if (rvStickerGrid == null) {
        break missingId;
      }

      return new LayoutStickerImageGridBinding(rootView, hsvStickerCategory,
          layoutStickerCategory, rvStickerGrid);
    }
    // Converts the failing numeric id into a resource name, so the message names the view instead
    // of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStickerImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached straight to parent, and the binding's rootView becomes parent.
    inflater.inflate(R.layout.layout_sticker_image_grid, parent);
    return bind(parent);
  }
}
