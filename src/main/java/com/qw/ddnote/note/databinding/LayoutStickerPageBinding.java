/*
 * Holds typed references to the sticker page layout's two views: a RoundedImageView and a
 * StickerView from the sticker library. inflate attaches the layout to a required parent, then
 * bind finds both views under that parent by id. The image view is looked up first, so if both are
 * absent the error names ivStickerPageBg.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrolia.baseui.widget.rounderimageview.RoundedImageView;
import com.qw.ddnote.note.R;
import com.xiaopo.flying.sticker.StickerView;

import java.util.Objects;

public final class LayoutStickerPageBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView ivStickerPageBg;

  @NonNull
  public final StickerView vSticker;

  public LayoutStickerPageBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivStickerPageBg, @NonNull StickerView vSticker) {
    this.rootView = rootView;
    this.ivStickerPageBg = ivStickerPageBg;
    this.vSticker = vSticker;
  }

  @NonNull
  public static LayoutStickerPageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // A null lookup breaks out of this block, so the constructor is reached only when both views
    // exist.
    missingId: {
      id = R.id.ivStickerPageBg;
      RoundedImageView ivStickerPageBg = rootView.findViewById(id);
      if (ivStickerPageBg == null) {
        break missingId;
      }

      id = R.id.vSticker;
      StickerView vSticker = rootView.findViewById(id);
      if (vSticker == null) {
        break missingId;
      }

      return new LayoutStickerPageBinding(rootView, ivStickerPageBg, vSticker);
    }
    // The id of the lookup that failed is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStickerPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent means bind searches the parent and gets back the inflated children.
    inflater.inflate(R.layout.layout_sticker_page, parent);
    return bind(parent);
  }
}
