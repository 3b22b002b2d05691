/*
 * Holds typed references to the views of the note editor layout: a root ConstraintLayout with an
 * action bar, four image buttons, a menu, stationery and sticker panels, a page index text and a
 * ViewPager. Callers get an instance from inflate, which inflates the layout and hands the root to
 * bind, or they call bind directly on an already inflated root. bind looks up each required child
 * by id in a fixed order and fails fast with the resource name of the first one absent, so a
 * constructed binding always has every field set.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.editor.wiget.NoteEditorMenuLayout;
import com.qw.ddnote.note.editor.wiget.StationeryGridLayout;
import com.qw.ddnote.note.editor.wiget.StickerImageGridLayout;
import com.qw.ddnote.note.editor.wiget.StickerTextEditLayout;

public final class ActivityNoteEditorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FMImageView ivBtnBack;

  @NonNull
  public final FMImageView ivBtnDelete;

  @NonNull
  public final FMImageView ivBtnSave;

  @NonNull
  public final FMImageView ivBtnShare;

  @NonNull
  public final LinearLayout layoutActionbar;

  @NonNull
  public final NoteEditorMenuLayout layoutMenu;

  @NonNull
  public final StationeryGridLayout layoutStationeryGrid;

  @NonNull
  public final StickerImageGridLayout layoutStickerGrid;

  @NonNull
  public final StickerTextEditLayout layoutStickerTextEdit;

  @NonNull
  public final FMTextView tvPageIndex;

  @NonNull
  public final ViewPager vpNotePage;

  public ActivityNoteEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FMImageView ivBtnBack, @NonNull FMImageView ivBtnDelete,
      @NonNull FMImageView ivBtnSave, @NonNull FMImageView ivBtnShare,
      @NonNull LinearLayout layoutActionbar, @NonNull NoteEditorMenuLayout layoutMenu,
      @NonNull StationeryGridLayout layoutStationeryGrid,
      @NonNull StickerImageGridLayout layoutStickerGrid,
      @NonNull StickerTextEditLayout layoutStickerTextEdit, @NonNull FMTextView tvPageIndex,
      @NonNull ViewPager vpNotePage) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnDelete = ivBtnDelete;
    this.ivBtnSave = ivBtnSave;
    this.ivBtnShare = ivBtnShare;
    this.layoutActionbar = layoutActionbar;
    this.layoutMenu = layoutMenu;
    this.layoutStationeryGrid = layoutStationeryGrid;
    this.layoutStickerGrid = layoutStickerGrid;
    this.layoutStickerTextEdit = layoutStickerTextEdit;
    this.tvPageIndex = tvPageIndex;
    this.vpNotePage = vpNotePage;
  }

  /**
   * Returns the same root view that bind received, typed as the layout's root class.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only for layout parameters and never attaches; attaching is done
    // below so the root is added exactly when attachToParent is true. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_note_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteEditorBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the
    // exception below; normal completion returns from inside it.
    missingId: {
      id = R.id.iv_btn_back;
      FMImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnDelete;
      FMImageView ivBtnDelete = rootView.findViewById(id);
      if (ivBtnDelete == null) {
        break missingId;
      }

      id = R.id.ivBtnSave;
      FMImageView ivBtnSave = rootView.findViewById(id);
      if (ivBtnSave == null) {
        break missingId;
      }

      id = R.id.iv_btn_share;
      FMImageView ivBtnShare = rootView.findViewById(id);
      if (ivBtnShare == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      LinearLayout layoutActionbar = rootView.findViewById(id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      NoteEditorMenuLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutStationeryGrid;
      StationeryGridLayout layoutStationeryGrid = rootView.findViewById(id);
      if (layoutStationeryGrid == null) {
        break missingId;
      }

      id = R.id.layoutStickerGrid;
      StickerImageGridLayout layoutStickerGrid = rootView.findViewById(id);
      if (layoutStickerGrid == null) {
        break missingId;
      }

      id = R.id.layoutStickerTextEdit;
      StickerTextEditLayout layoutStickerTextEdit = rootView.findViewById(id);
      if (layoutStickerTextEdit == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      FMTextView tvPageIndex = rootView.findViewById(id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.vpNotePage;
      ViewPager vpNotePage = rootView.findViewById(id);
      if (vpNotePage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here rather than a missing-view error.
      return new ActivityNoteEditorBinding((ConstraintLayout) rootView, ivBtnBack, ivBtnDelete,
          ivBtnSave, ivBtnShare, layoutActionbar, layoutMenu, layoutStationeryGrid,
          layoutStickerGrid, layoutStickerTextEdit, tvPageIndex, vpNotePage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, a missing back button reports the name of R.id.iv_btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
