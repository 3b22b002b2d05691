/*
 * Inflates dialog_note_name_and_notebook_select and keeps a title EditText, a RecyclerView, an OK
 * text button and a divider view as final fields under a LinearLayout root. inflate creates the
 * tree and passes it to bind. bind looks up the four ids in a fixed order and returns the holder
 * only when all are found; otherwise it throws for the first missing one.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.note.R;

public final class DialogNoteNameAndNotebookSelectBinding {
	/**
	 * Returned by getRoot. bind casts the view it is given to LinearLayout, so binding a view of
	 * another type throws ClassCastException.
	 */
	public final LinearLayout rootView;

	public final EditText titleInput;

	public final RecyclerView mRv;

	public final TextView tvBtnOk;

	/**
	 * Held as a plain View, so any view type carrying the vDivider id satisfies bind.
	 */
	public final View vDivider;

	public DialogNoteNameAndNotebookSelectBinding(LinearLayout rootView,
			EditText titleInput, RecyclerView mRv, TextView tvBtnOk,
			View vDivider) {
		this.rootView= rootView;
		this.titleInput= titleInput;
		this.mRv= mRv;
		this.tvBtnOk= tvBtnOk;
		this.vDivider= vDivider;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static DialogNoteNameAndNotebookSelectBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root= inflater.inflate(R.layout.dialog_note_name_and_notebook_select, parent, false);
		// When attachToParent is true, parent must be non-null or addView throws
		// NullPointerException. When it is false, the root stays detached and the caller adds it.
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static DialogNoteNameAndNotebookSelectBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.etTitleInput;
			EditText titleInput= rootView.findViewById(id);
			if (titleInput == null) {
				break missingId;
			}

			// findViewById searches rootView and all its descendants, so the first matching view
			// anywhere under the root is taken.
			id= R.id.mRv;
			RecyclerView mRv= rootView.findViewById(id);
			if (mRv == null) {
				break missingId;
			}

			id= R.id.tvBtnOk;
			TextView tvBtnOk= rootView.findViewById(id);
			if (tvBtnOk == null) {
				break missingId;
			}

			id= R.id.vDivider;
			View vDivider= rootView.findViewById(id);
			if (vDivider == null) {
				break missingId;
			}

			return new DialogNoteNameAndNotebookSelectBinding((LinearLayout) rootView, titleInput,
					mRv, tvBtnOk, vDivider);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
