/*
 * Binds the activity_main layout, a ConstraintLayout root holding a LinearLayout of tabs and a
 * ViewPager2. inflate inflates detached, attaches if asked, then calls bind. bind finds the tabs
 * before the pager and throws, naming the first view that is absent.
 */
package com.qw.ddnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qw.ddnote.R;

public final class ActivityMainBinding {
   public final ConstraintLayout rootView;

   public final LinearLayout tabs;

   public final ViewPager2 pager;

   public ActivityMainBinding(ConstraintLayout rootView, LinearLayout tabs, ViewPager2 pager) {
      this.rootView = rootView;
      this.tabs = tabs;
      this.pager = pager;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false gives the root layout params from parent without adding
      // the root to it.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ActivityMainBinding bind(View rootView) {
      int id = R.id.main_tabs;
      LinearLayout tabs = rootView.findViewById(id);
      if (tabs != null) {
         id = R.id.main_pager;
         ViewPager2 pager = rootView.findViewById(id);
         if (pager != null) {
            // The cast requires bind to be given the layout's root ConstraintLayout, not a child
            // or a wrapper around it.
            return new ActivityMainBinding((ConstraintLayout)rootView, tabs, pager);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
