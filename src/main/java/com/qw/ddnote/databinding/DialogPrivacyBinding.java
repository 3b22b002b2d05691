package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMTextView;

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
      View root = inflater.inflate(2131427401, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static DialogPrivacyBinding bind(View rootView) {
      // Lookups run first to fourth and stop at the first null; id then names that view in the
      // exception.
      int id = 2131231414;
      FMTextView textFirst = rootView.findViewById(id);
      if (textFirst != null) {
         id = 2131231417;
         FMTextView textSecond = rootView.findViewById(id);
         if (textSecond != null) {
            id = 2131231429;
            FMTextView textThird = rootView.findViewById(id);
            if (textThird != null) {
               id = 2131231436;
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
