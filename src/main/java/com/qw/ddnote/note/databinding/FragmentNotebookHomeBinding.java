/*
 * Inflates fragment_notebook_home and binds its profile layout, RecyclerView list and list title
 * text under a ConstraintLayout root. Callers either use inflate, which builds the tree and can
 * attach it to a parent, or call bind directly on an existing tree. Either way the lookups run in
 * the order profile, list, title, and the first missing id ends the search with an exception.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.home.widget.NotebookHomeProfileLayout;

public final class FragmentNotebookHomeBinding {
	public final ConstraintLayout rootView;

	public final NotebookHomeProfileLayout profile;

	/**
	 * Found by the id mRv, the same id the note-name dialog binding uses for its RecyclerView;
	 * each lookup only searches under its own root.
	 */
	public final RecyclerView list;

	public final FMTextView listTitle;

	public FragmentNotebookHomeBinding(ConstraintLayout rootView,
			NotebookHomeProfileLayout profile, RecyclerView list,
			FMTextView listTitle) {
		this.rootView= rootView;
		this.profile= profile;
		this.list= list;
		this.listTitle= listTitle;
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentNotebookHomeBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root= inflater.inflate(R.layout.fragment_notebook_home, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static FragmentNotebookHomeBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.layoutProfile;
			NotebookHomeProfileLayout profile= rootView.findViewById(id);
			if (profile == null) {
				break missingId;
			}

			id= R.id.mRv;
			RecyclerView list= rootView.findViewById(id);
			if (list == null) {
				break missingId;
			}

			// If this lookup fails after the first two succeeded, the exception names
			// tvNotebookListTitleLabel and the views already found are discarded.
			id= R.id.tvNotebookListTitleLabel;
			FMTextView listTitle= rootView.findViewById(id);
			if (listTitle == null) {
				break missingId;
			}

			return new FragmentNotebookHomeBinding((ConstraintLayout) rootView, profile, list,
					listTitle);
		}
		// getResourceName returns the full package:type/entry name. It throws
		// Resources.NotFoundException if the id is unknown.
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
