/*
 * Holds typed references to the views of the activity_login_dialog layout: the login-type heading,
 * two guidelines, the option row with QQ and WeChat buttons, the privacy checkbox and the policy
 * and agreement texts. inflate passes the new layout to bind. bind finds each view by id in a
 * fixed order, or throws with the resource name of the first id it cannot find.
 */
package com.qw.ddnote.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.qw.ddnote.login.R;

public final class ActivityLoginDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChooseLoginType;

  @NonNull
  public final Guideline endGuideLine;

  /**
   * This is the root view itself, not a child, so it and rootView hold the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under the layout id linearLayout2, which does not match the field name.
   */
  @NonNull
  public final LinearLayout layoutLoginOptions;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final TextView tvLoginPrivacyPolicy;

  @NonNull
  public final TextView tvLoginUserAgreement;

  @NonNull
  public final Guideline startGuideLine;

  /**
   * Looked up with the id tvBtnLoginQQ, whose capitalisation differs from the field name.
   */
  @NonNull
  public final TextView tvBtnLoginQq;

  @NonNull
  public final TextView tvBtnLoginWechat;

  public ActivityLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChooseLoginType, @NonNull Guideline endGuideLine,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout layoutLoginOptions,
      @NonNull CheckBox cbPrivacy, @NonNull TextView tvLoginPrivacyPolicy,
      @NonNull TextView tvLoginUserAgreement, @NonNull Guideline startGuideLine,
      @NonNull TextView tvBtnLoginQq, @NonNull TextView tvBtnLoginWechat) {
    this.rootView = rootView;
    this.tvChooseLoginType = tvChooseLoginType;
    this.endGuideLine = endGuideLine;
    this.contentLayout = contentLayout;
    this.layoutLoginOptions = layoutLoginOptions;
    this.cbPrivacy = cbPrivacy;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.startGuideLine = startGuideLine;
    this.tvBtnLoginQq = tvBtnLoginQq;
    this.tvBtnLoginWechat = tvBtnLoginWechat;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so the break reports the exact missing view, in the order
    // the checks run.
    missingId: {
      id = R.id.choose_login_type;
      TextView tvChooseLoginType = rootView.findViewById(id);
      if (tvChooseLoginType == null) {
        break missingId;
      }

      id = R.id.end_guide_line;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      // contentLayout needs no lookup or null check because it is the root; id is not changed, and
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout layoutLoginOptions = rootView.findViewById(id);
      if (layoutLoginOptions == null) {
        break missingId;
      }

      // The layout ids keep an m prefix that the field names drop, e.g. mCbPrivacy becomes
      // cbPrivacy.
      id = R.id.mCbPrivacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.mTvLoginPrivacyPolicy;
      TextView tvLoginPrivacyPolicy = rootView.findViewById(id);
      if (tvLoginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mTvLoginUserAgreement;
      TextView tvLoginUserAgreement = rootView.findViewById(id);
      if (tvLoginUserAgreement == null) {
        break missingId;
      }

      id = R.id.start_guide_line;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.tvBtnLoginQQ;
      TextView tvBtnLoginQq = rootView.findViewById(id);
      if (tvBtnLoginQq == null) {
        break missingId;
      }

      id = R.id.tvBtnLoginWechat;
      TextView tvBtnLoginWechat = rootView.findViewById(id);
      if (tvBtnLoginWechat == null) {
        break missingId;
      }

      // The root is passed both as rootView and as contentLayout, so both fields hold the same
      // object.
      return new ActivityLoginDialogBinding((ConstraintLayout) rootView, tvChooseLoginType,
          endGuideLine, contentLayout, layoutLoginOptions, cbPrivacy, tvLoginPrivacyPolicy,
          tvLoginUserAgreement, startGuideLine, tvBtnLoginQq, tvBtnLoginWechat);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
