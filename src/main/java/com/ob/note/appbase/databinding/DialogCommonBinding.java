/*
 * Holds typed references to the views of the dialog_common layout: a ConstraintLayout root, cancel
 * and OK image buttons, and a message text. inflate builds the layout and hands it to bind. bind
 * looks up each child by id and throws if any is missing, so every constructed binding has all
 * four views non-null.
 */
package com.ob.note.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.ob.note.appbase.R;

public final class DialogCommonBinding {
   public final ConstraintLayout rootView;

   public final FMImageView cancelButton;

   public final FMImageView okButton;

   public final FMTextView messageText;

   public DialogCommonBinding(ConstraintLayout rootView, FMImageView cancelButton, FMImageView okButton, FMTextView messageText) {
      this.rootView = rootView;
      this.cancelButton = cancelButton;
      this.okButton = okButton;
      this.messageText = messageText;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout's own root rather than the parent, so the
      // manual addView below controls attachment. A true attachToParent therefore needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.dialog_common, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static DialogCommonBinding bind(View rootView) {
      int id = R.id.iv_btn_cancel;
      FMImageView cancelButton = rootView.findViewById(id);
      if (cancelButton != null) {
         id = R.id.iv_btn_ok;
         FMImageView okButton = rootView.findViewById(id);
         if (okButton != null) {
            id = R.id.tv_message;
            FMTextView messageText = rootView.findViewById(id);
            if (messageText != null) {
               return new DialogCommonBinding((ConstraintLayout)rootView, cancelButton, okButton, messageText);
            }
         }
      }

      // id still holds the lookup that returned null, so the message names the view that is
      // missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
