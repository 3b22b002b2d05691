/*
 * Binds the note search layout: a LinearLayout root with a text input, a back button, a result
 * list and a search text button. inflate creates the view tree and passes it to bind, which finds
 * the four children in field order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

public final class ActivityNoteSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FMImageView ivBtnBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FMTextView tvBtnSearch;

  public ActivityNoteSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull FMImageView ivBtnBack, @NonNull RecyclerView rvList,
      @NonNull FMTextView tvBtnSearch) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBtnBack = ivBtnBack;
    this.rvList = rvList;
    this.tvBtnSearch = tvBtnSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteSearchBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      FMImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      // The rvList field comes from id mRv, the same id the note list and notebook create layouts
      // bind.
      id = R.id.mRv;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_btn_search;
      FMTextView tvBtnSearch = rootView.findViewById(id);
      if (tvBtnSearch == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout.
      return new ActivityNoteSearchBinding((LinearLayout) rootView, etInput, ivBtnBack, rvList,
          tvBtnSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
