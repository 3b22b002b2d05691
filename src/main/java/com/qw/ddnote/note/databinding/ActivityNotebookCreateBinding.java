/*
 * Binds the notebook creation layout: a RelativeLayout root with a name input, back and save
 * buttons, an action bar, a cover preview layout, a list and a title text. inflate produces the
 * root and passes it to bind, which checks all seven children by id and either builds the binding
 * with every reference set or throws a NullPointerException carrying the resource name of the
 * first absent view.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.notebookcreate.widget.NotebookCreateCoverLayout;

public final class ActivityNotebookCreateBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etNameInput;

  @NonNull
  public final FMImageView ivBtnBack;

  @NonNull
  public final FMImageView ivBtnSave;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final NotebookCreateCoverLayout layoutNotebookCover;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FMTextView tvTitle;

  public ActivityNotebookCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etNameInput, @NonNull FMImageView ivBtnBack,
      @NonNull FMImageView ivBtnSave, @NonNull RelativeLayout layoutActionbar,
      @NonNull NotebookCreateCoverLayout layoutNotebookCover, @NonNull RecyclerView rvList,
      @NonNull FMTextView tvTitle) {
    this.rootView = rootView;
    this.etNameInput = etNameInput;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnSave = ivBtnSave;
    this.layoutActionbar = layoutActionbar;
    this.layoutNotebookCover = layoutNotebookCover;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotebookCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_notebook_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotebookCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etNameInput;
      EditText etNameInput = rootView.findViewById(id);
      if (etNameInput == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      FMImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnSave;
      FMImageView ivBtnSave = rootView.findViewById(id);
      if (ivBtnSave == null) {
        break missingId;
      }

      // Here the action bar is looked up as a RelativeLayout; if the view with this id is of
      // another type, the assignment from findViewById fails with ClassCastException instead of
      // taking the missing-view path.
      id = R.id.layoutActionbar;
      RelativeLayout layoutActionbar = rootView.findViewById(id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layoutNotebookCover;
      NotebookCreateCoverLayout layoutNotebookCover = rootView.findViewById(id);
      if (layoutNotebookCover == null) {
        break missingId;
      }

      // The rvList field is filled from the view with id mRv.
      id = R.id.mRv;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root must be a RelativeLayout; the cast is unchecked until this line.
      return new ActivityNotebookCreateBinding((RelativeLayout) rootView, etNameInput, ivBtnBack,
          ivBtnSave, layoutActionbar, layoutNotebookCover, rvList, tvTitle);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
