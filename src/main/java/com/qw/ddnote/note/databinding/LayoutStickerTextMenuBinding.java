/*
 * Holds typed references to the seven views of the sticker text menu layout: five FMImageView
 * buttons and two FMTextView labels. inflate attaches the layout to a required parent and then
 * runs bind on it. bind looks the views up in the order the fields are declared, ivBtnDec first
 * and tvCurrTextSize last, and stops at the first missing one. That view's resource name goes into
 * a NullPointerException. A binding is built only when all seven views are found.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

import java.util.Objects;

public final class LayoutStickerTextMenuBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FMImageView ivBtnDec;

  @NonNull
  public final FMImageView ivBtnInc;

  @NonNull
  public final FMImageView ivMenuColor;

  @NonNull
  public final FMImageView ivMenuKeyboard;

  @NonNull
  public final FMImageView ivMenuTypeface;

  @NonNull
  public final FMTextView tvBtnOk;

  @NonNull
  public final FMTextView tvCurrTextSize;

  public LayoutStickerTextMenuBinding(@NonNull View rootView, @NonNull FMImageView ivBtnDec,
      @NonNull FMImageView ivBtnInc, @NonNull FMImageView ivMenuColor,
      @NonNull FMImageView ivMenuKeyboard, @NonNull FMImageView ivMenuTypeface,
      @NonNull FMTextView tvBtnOk, @NonNull FMTextView tvCurrTextSize) {
    this.rootView = rootView;
    this.ivBtnDec = ivBtnDec;
    this.ivBtnInc = ivBtnInc;
    this.ivMenuColor = ivMenuColor;
    this.ivMenuKeyboard = ivMenuKeyboard;
    this.ivMenuTypeface = ivMenuTypeface;
    this.tvBtnOk = tvBtnOk;
    this.tvCurrTextSize = tvCurrTextSize;
  }

  @NonNull
  public static LayoutStickerTextMenuBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Any null result breaks out here. The error path then reads id, which always holds the id of
    // the one lookup that failed, because id is set just before each findViewById.
    missingId: {
      id = R.id.ivBtnDec;
      FMImageView ivBtnDec = rootView.findViewById(id);
      if (ivBtnDec == null) {
        break missingId;
      }

      id = R.id.ivBtnInc;
      FMImageView ivBtnInc = rootView.findViewById(id);
      if (ivBtnInc == null) {
        break missingId;
      }

      id = R.id.ivMenuColor;
      FMImageView ivMenuColor = rootView.findViewById(id);
      if (ivMenuColor == null) {
        break missingId;
      }

      id = R.id.ivMenuKeyboard;
      FMImageView ivMenuKeyboard = rootView.findViewById(id);
      if (ivMenuKeyboard == null) {
        break missingId;
      }

      id = R.id.ivMenuTypeface;
      FMImageView ivMenuTypeface = rootView.findViewById(id);
      if (ivMenuTypeface == null) {
        break missingId;
      }

      // The two text views are looked up after all five image views. For example, if only tvBtnOk
      // and tvCurrTextSize were missing, the error would name tvBtnOk, because the search stops
      // there.
      id = R.id.tvBtnOk;
      FMTextView tvBtnOk = rootView.findViewById(id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tvCurrTextSize;
      FMTextView tvCurrTextSize = rootView.findViewById(id);
      if (tvCurrTextSize == null) {
        break missingId;
      }

      return new LayoutStickerTextMenuBinding(rootView, ivBtnDec, ivBtnInc, ivMenuColor,
          ivMenuKeyboard, ivMenuTypeface, tvBtnOk, tvCurrTextSize);
    }
    // Only the first missing view is reported. If several views are absent, fixing the one named
    // may reveal the next one on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStickerTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's views are attached straight to parent, so parent becomes rootView and no
    // separate root is created.
    inflater.inflate(R.layout.layout_sticker_text_menu, parent);
    return bind(parent);
  }
}
