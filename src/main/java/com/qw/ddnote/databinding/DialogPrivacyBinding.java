package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.R;

public final class DialogPrivacyBinding {
   public final ConstraintLayout rootView;

   public final FMTextView textFirst;

   public final FMTextView textFourth;

   public final FMTextView textSecond;

   public final FMTextView textThird;

   /**
    * Arguments run first to fourth, not in the order the fields are declared.
    */
   public DialogPrivacyBinding(ConstraintLayout rootView, FMTextView textFirst, FMTextView textSecond, FMTextView textThird, FMTextView textFourth) {
      this.rootView = rootView;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Added to parent only when asked; parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static DialogPrivacyBinding bind(View rootView) {
      // Lookups run first to fourth and stop at the first null; id then names that view in the
      // exception.
      int id = R.id.privacy_title;
      FMTextView textFirst = rootView.findViewById(id);
      if (textFirst != null) {
         id = R.id.privacy_content;
         FMTextView textSecond = rootView.findViewById(id);
         if (textSecond != null) {
            id = R.id.privacy_agree;
            FMTextView textThird = rootView.findViewById(id);
            if (textThird != null) {
               id = R.id.privacy_disagree;
               FMTextView textFourth = rootView.findViewById(id);
               if (textFourth != null) {
                  // The cast fails unless the layout root is a ConstraintLayout.
                  return new DialogPrivacyBinding((ConstraintLayout)rootView, textFirst, textSecond, textThird, textFourth);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
