/*
 * Binds the fragment_setting_home layout: a LinearLayout root holding seven FMTextView rows, such
 * as feedback, privacy, share and sign-out. inflate always inflates detached, adds the root to the
 * parent if asked, and then calls bind. bind fetches the seven views in a fixed order and returns
 * a binding only when all of them are found.
 */
package com.ob.note.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrolia.baseui.widget.FMTextView;
import com.ob.note.me.R;

public final class FragmentSettingHomeBinding {
   public final LinearLayout rootView;

   public final FMTextView itemDev;

   public final FMTextView itemFeedback;

   public final FMTextView itemPrivacy;

   public final FMTextView itemShare;

   public final FMTextView itemUserAgreement;

   public final FMTextView itemUserSignOut;

   public final FMTextView noteCategory;

   public FragmentSettingHomeBinding(LinearLayout rootView, FMTextView itemDev, FMTextView itemFeedback, FMTextView itemPrivacy, FMTextView itemShare, FMTextView itemUserAgreement, FMTextView itemUserSignOut, FMTextView noteCategory) {
      this.rootView = rootView;
      this.itemDev = itemDev;
      this.itemFeedback = itemFeedback;
      this.itemPrivacy = itemPrivacy;
      this.itemShare = itemShare;
      this.itemUserAgreement = itemUserAgreement;
      this.itemUserSignOut = itemUserSignOut;
      this.noteCategory = noteCategory;
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }

   public static FragmentSettingHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_setting_home, parent, false);
      // The root is added as the last child of parent. With attachToParent false, parent is only
      // passed to the inflater and may be null.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static FragmentSettingHomeBinding bind(View rootView) {
      // Each nested lookup runs only if the previous one succeeded, and id is reassigned before
      // each one, so it always names the view last searched for.
      int id = R.id.tv_item_dev;
      FMTextView itemDev = rootView.findViewById(id);
      if (itemDev != null) {
         id = R.id.tv_item_feedback;
         FMTextView itemFeedback = rootView.findViewById(id);
         if (itemFeedback != null) {
            id = R.id.tv_item_privacy;
            FMTextView itemPrivacy = rootView.findViewById(id);
            if (itemPrivacy != null) {
               id = R.id.tv_item_share;
               FMTextView itemShare = rootView.findViewById(id);
               if (itemShare != null) {
                  id = R.id.tv_item_user_agreement;
                  FMTextView itemUserAgreement = rootView.findViewById(id);
                  if (itemUserAgreement != null) {
                     id = R.id.tv_item_user_sign_out;
                     FMTextView itemUserSignOut = rootView.findViewById(id);
                     if (itemUserSignOut != null) {
                        id = R.id.tv_note_category;
                        FMTextView noteCategory = rootView.findViewById(id);
                        if (noteCategory != null) {
                           // The cast requires that the view passed to bind is the layout's
                           // LinearLayout root; any other view fails here with ClassCastException.
                           return new FragmentSettingHomeBinding((LinearLayout)rootView, itemDev, itemFeedback, itemPrivacy, itemShare, itemUserAgreement, itemUserSignOut, noteCategory);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached as soon as any of the seven lookups returns null. For example, if tv_item_share is
      // absent, id equals R.id.tv_item_share, the two later rows are never searched, and
      // getResourceName puts that view's full resource name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
