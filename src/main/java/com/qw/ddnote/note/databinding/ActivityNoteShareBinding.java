/*
 * Binds the note share layout, whose root is a FrameLayout containing an action bar with back,
 * save and share image buttons and a sentence container. inflate builds the tree without attaching
 * and calls bind; bind resolves the five children in a fixed order and stops at the first absent
 * one, so the exception always names a single id even if several are missing.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolia.baseui.widget.FMImageView;
import com.qw.ddnote.note.R;

public final class ActivityNoteShareBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FMImageView ivBtnBack;

  @NonNull
  public final FMImageView ivBtnSave;

  @NonNull
  public final FMImageView ivBtnShare;

  @NonNull
  public final LinearLayout layoutActionbar;

  @NonNull
  public final LinearLayout layoutSentence;

  public ActivityNoteShareBinding(@NonNull FrameLayout rootView, @NonNull FMImageView ivBtnBack,
      @NonNull FMImageView ivBtnSave, @NonNull FMImageView ivBtnShare,
      @NonNull LinearLayout layoutActionbar, @NonNull LinearLayout layoutSentence) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnSave = ivBtnSave;
    this.ivBtnShare = ivBtnShare;
    this.layoutActionbar = layoutActionbar;
    this.layoutSentence = layoutSentence;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachment happens only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteShareBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here and the id variable still holds that view's id; for example,
    // if layout_actionbar is absent the message names layout_actionbar even though the three
    // buttons were found.
    missingId: {
      id = R.id.iv_btn_back;
      FMImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_save;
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

      id = R.id.layout_sentence;
      LinearLayout layoutSentence = rootView.findViewById(id);
      if (layoutSentence == null) {
        break missingId;
      }

      // Root must be a FrameLayout; otherwise the cast fails with ClassCastException.
      return new ActivityNoteShareBinding((FrameLayout) rootView, ivBtnBack, ivBtnSave, ivBtnShare,
          layoutActionbar, layoutSentence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
