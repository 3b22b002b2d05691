/*
 * Binds the layout_countdown layout, whose views are inflated straight into an existing parent
 * rather than under a root of their own. inflate adds the children to the parent and binds against
 * that parent, so rootView is the parent itself. bind needs only the countdown_text view.
 */
package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.ddnote.R;

import java.util.Objects;

public final class LayoutCountdownBinding {
   public final View rootView;

   public final TextView countdownText;

   public LayoutCountdownBinding(View rootView, TextView countdownText) {
      this.rootView = rootView;
      this.countdownText = countdownText;
   }

   public static LayoutCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      Objects.requireNonNull(parent, "parent");
      // Given a parent and no attach flag, the inflater attaches the children to parent, which is
      // why parent must not be null.
      inflater.inflate(R.layout.layout_countdown, parent);
      // bind receives parent because the new children now live inside it and the binding's root is
      // that parent.
      return bind(parent);
   }

   public static LayoutCountdownBinding bind(View rootView) {
      TextView countdownText = rootView.findViewById(R.id.countdown_text);
      if (countdownText == null) {
         // With a single lookup, the id is used directly in the message instead of being tracked
         // in a variable.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.countdown_text)));
      } else {
         return new LayoutCountdownBinding(rootView, countdownText);
      }
   }
}
