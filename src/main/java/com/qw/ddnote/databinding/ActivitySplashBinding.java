/*
 * Binds the activity_splash layout: a ConstraintLayout root holding a FrameLayout container and a
 * SplashCountdownLayout. bind looks up splash_container first and countdown second, and builds the
 * binding only when both exist. inflate reaches bind after the optional attachment.
 */
package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qw.ddnote.R;
import com.qw.ddnote.splash.SplashCountdownLayout;

public final class ActivitySplashBinding {
   public final ConstraintLayout rootView;

   public final SplashCountdownLayout countdown;

   public final FrameLayout splashFrame;

   /**
    * Parameters follow lookup order, splash frame then countdown, rather than the order of the
    * field declarations.
    */
   public ActivitySplashBinding(ConstraintLayout rootView, FrameLayout splashFrame, SplashCountdownLayout countdown) {
      this.rootView = rootView;
      this.splashFrame = splashFrame;
      this.countdown = countdown;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_splash, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ActivitySplashBinding bind(View rootView) {
      int id = R.id.splash_container;
      FrameLayout splashFrame = rootView.findViewById(id);
      if (splashFrame != null) {
         id = R.id.countdown;
         SplashCountdownLayout countdown = rootView.findViewById(id);
         if (countdown != null) {
            return new ActivitySplashBinding((ConstraintLayout)rootView, splashFrame, countdown);
         }
      }

      // If splash_container is missing, countdown is never looked up, and the message names
      // splash_container.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
