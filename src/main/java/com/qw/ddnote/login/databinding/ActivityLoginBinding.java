/*
 * Holds typed references to the views of the activity_login layout. inflate creates the layout and
 * passes it to bind. bind looks up each required view by id and builds the binding, or throws
 * naming the first id it cannot find. Callers use getRoot as the content view and the public
 * fields for the agreement checkbox, the two WeChat login layouts and the agreement text.
 */
package com.qw.ddnote.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.login.R;

public final class ActivityLoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreementAndPrivacy;

  @NonNull
  public final LinearLayout layoutBtnWxLogin;

  @NonNull
  public final LinearLayout layoutWechatLogin;

  @NonNull
  public final FMTextView tvUserAgreementPrivacy;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreementAndPrivacy, @NonNull LinearLayout layoutBtnWxLogin,
      @NonNull LinearLayout layoutWechatLogin, @NonNull FMTextView tvUserAgreementPrivacy) {
    this.rootView = rootView;
    this.cbAgreementAndPrivacy = cbAgreementAndPrivacy;
    this.layoutBtnWxLogin = layoutBtnWxLogin;
    this.layoutWechatLogin = layoutWechatLogin;
    this.tvUserAgreementPrivacy = tvUserAgreementPrivacy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false leaves attaching to the step below; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so a break names the view that was missing; with two views
    // missing, the one checked first is reported.
    missingId: {
      id = R.id.cbAgreementAndPrivacy;
      CheckBox cbAgreementAndPrivacy = rootView.findViewById(id);
      if (cbAgreementAndPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutBtnWxLogin;
      LinearLayout layoutBtnWxLogin = rootView.findViewById(id);
      if (layoutBtnWxLogin == null) {
        break missingId;
      }

      id = R.id.layoutWechatLogin;
      LinearLayout layoutWechatLogin = rootView.findViewById(id);
      if (layoutWechatLogin == null) {
        break missingId;
      }

      id = R.id.tvUserAgreementPrivacy;
      FMTextView tvUserAgreementPrivacy = rootView.findViewById(id);
      if (tvUserAgreementPrivacy == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root must be a ConstraintLayout or
      // a ClassCastException is thrown.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgreementAndPrivacy,
          layoutBtnWxLogin, layoutWechatLogin, tvUserAgreementPrivacy);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
