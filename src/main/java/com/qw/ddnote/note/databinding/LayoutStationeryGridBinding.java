/*
 * Holds typed references to the views of the stationery grid layout: a HorizontalScrollView, a
 * LinearLayout and a RecyclerView. inflate adds the layout's views into the given parent and then
 * calls bind on that parent. bind looks each view up by id in a fixed order, and the first one it
 * can't find ends the search with a NullPointerException naming that view's resource. After
 * inflate, rootView is the parent itself, not a new child. The constructor stores its arguments
 * without checking them.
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

public final class LayoutStationeryGridBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HorizontalScrollView hsvStationeryCategory;

  @NonNull
  public final LinearLayout layoutStationeryCategory;

  @NonNull
  public final RecyclerView rvStationeryGrid;

  public LayoutStationeryGridBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView hsvStationeryCategory,
      @NonNull LinearLayout layoutStationeryCategory, @NonNull RecyclerView rvStationeryGrid) {
    this.rootView = rootView;
    this.hsvStationeryCategory = hsvStationeryCategory;
    this.layoutStationeryCategory = layoutStationeryCategory;
    this.rvStationeryGrid = rvStationeryGrid;
  }

  @NonNull
  public static LayoutStationeryGridBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each break jumps past the return to the error path, so reaching the code after this block
    // means one lookup failed and id still holds that view's id.
    missingId: {
      id = R.id.hsvStationeryCategory;
      HorizontalScrollView hsvStationeryCategory = rootView.findViewById(id);
      if (hsvStationeryCategory == null) {
        break missingId;
      }

      id = R.id.layoutStationeryCategory;
      LinearLayout layoutStationeryCategory = rootView.findViewById(id);
      if (layoutStationeryCategory == null) {
        break missingId;
      }

      id = R.id.rvStationeryGrid;
      RecyclerView rvStationeryGrid = rootView.findViewById(id);
      if (rvStationeryGrid == null) {
        break missingId;
      }

      return new LayoutStationeryGridBinding(rootView, hsvStationeryCategory,
          layoutStationeryCategory, rvStationeryGrid);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStationeryGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation is tried.
    Objects.requireNonNull(parent, "parent");
    // With a parent and no attach flag, inflate attaches the new views to parent, so bind searches
    // parent and its descendants.
    inflater.inflate(R.layout.layout_stationery_grid, parent);
    return bind(parent);
  }
}
