/*
 * Inflates dialog_notebook_edit and keeps its cancel, delete and edit text buttons in final fields
 * under a LinearLayout root. inflate uses the parent only as a source of layout params and then
 * calls bind. bind checks the three ids in turn and either returns the holder or throws, naming
 * the first one absent.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

public final class DialogNotebookEditBinding {
	public final LinearLayout rootView;

	public final FMTextView cancelButton;

	public final FMTextView deleteButton;

	public final FMTextView editButton;

	/**
	 * Stores the views as given, with no null check; the bind path is what ensures each one is
	 * non-null.
	 */
	public DialogNotebookEditBinding(LinearLayout rootView,
			FMTextView cancelButton, FMTextView deleteButton,
			FMTextView editButton) {
		this.rootView= rootView;
		this.cancelButton= cancelButton;
		this.deleteButton= deleteButton;
		this.editButton= editButton;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static DialogNotebookEditBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false even when attachToParent is true, so the call returns the layout
		// root itself, which is then added to parent, rather than returning parent.
		View root= inflater.inflate(R.layout.dialog_notebook_edit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static DialogNotebookEditBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.tvItemCancel;
			FMTextView cancelButton= rootView.findViewById(id);
			if (cancelButton == null) {
				break missingId;
			}

			id= R.id.tvItemDelete;
			FMTextView deleteButton= rootView.findViewById(id);
			if (deleteButton == null) {
				break missingId;
			}

			id= R.id.tvItemEdit;
			FMTextView editButton= rootView.findViewById(id);
			if (editButton == null) {
				break missingId;
			}

			// All three lookups succeeded, so every field of the new holder is non-null.
			return new DialogNotebookEditBinding((LinearLayout) rootView, cancelButton,
					deleteButton, editButton);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
