/*
 * Binds the dialog_privacy layout: a ConstraintLayout root with title, content, agree and disagree
 * FMTextViews. inflate inflates without attaching, adds the root to parent only on request, and
 * passes the root to bind. bind requires all four children and otherwise throws
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.R;

public final class DialogPrivacyBinding {
   public final ConstraintLayout rootView;

   public final FMTextView privacyTitle;

   public final FMTextView privacyDisagree;

   public final FMTextView privacyContent;

   public final FMTextView privacyAgree;

   /**
    * Arguments run in layout order, not in the order the fields are declared.
    */
   public DialogPrivacyBinding(ConstraintLayout rootView, FMTextView privacyTitle, FMTextView privacyContent, FMTextView privacyAgree, FMTextView privacyDisagree) {
      this.rootView = rootView;
      this.privacyTitle = privacyTitle;
      this.privacyContent = privacyContent;
      this.privacyAgree = privacyAgree;
      this.privacyDisagree = privacyDisagree;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent while not attaching lets the inflater apply parent's layout params to the
      // root without adding it twice.
      View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static DialogPrivacyBinding bind(View rootView) {
      // Lookups run in layout order and stop at the first null; id then names that view in the
      // exception.
      int id = R.id.privacy_title;
      FMTextView privacyTitle = rootView.findViewById(id);
      if (privacyTitle != null) {
         id = R.id.privacy_content;
         FMTextView privacyContent = rootView.findViewById(id);
         if (privacyContent != null) {
            id = R.id.privacy_agree;
            FMTextView privacyAgree = rootView.findViewById(id);
            if (privacyAgree != null) {
               id = R.id.privacy_disagree;
               FMTextView privacyDisagree = rootView.findViewById(id);
               if (privacyDisagree != null) {
                  // The cast root is stored as rootView and returned by getRoot, so a root of any
                  // other type throws ClassCastException here.
                  return new DialogPrivacyBinding((ConstraintLayout)rootView, privacyTitle, privacyContent, privacyAgree, privacyDisagree);
               }
            }
         }
      }

      // For example, if the layout lacks privacy_agree, id stays R.id.privacy_agree,
      // privacy_disagree is never searched, and the message ends with privacy_agree's full
      // resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
