/*
 * Inflates the dialog_inc_and_dec_page layout and keeps its close image and its two text buttons
 * in final fields, so callers reach them without their own lookups. inflate builds the view tree
 * and passes it to bind. bind looks up each id under the root and either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.qw.ddnote.note.R;

public final class DialogIncAndDecPageBinding {
	/**
	 * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of
	 * another type fails there with ClassCastException.
	 */
	public final ConstraintLayout root;

	public final FMImageView btnClose;

	public final FMTextView btnDec;

	public final FMTextView btnInc;

	public DialogIncAndDecPageBinding(ConstraintLayout root,
			FMImageView btnClose, FMTextView btnDec, FMTextView btnInc) {
		this.root= root;
		this.btnClose= btnClose;
		this.btnDec= btnDec;
		this.btnInc= btnInc;
	}

	public ConstraintLayout getRoot() {
		return root;
	}

	public static DialogIncAndDecPageBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build layout params from parent
		// without adding the view. The view is added below only when attachToParent is true, and
		// parent must then be non-null.
		View root= inflater.inflate(R.layout.dialog_inc_and_dec_page, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	public static DialogIncAndDecPageBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.ivBtnClose;
			FMImageView btnClose= rootView.findViewById(id);
			if (btnClose == null) {
				break missingId;
			}

			id= R.id.tvBtnDec;
			FMTextView btnDec= rootView.findViewById(id);
			if (btnDec == null) {
				break missingId;
			}

			id= R.id.tvBtnInc;
			FMTextView btnInc= rootView.findViewById(id);
			if (btnInc == null) {
				break missingId;
			}

			return new DialogIncAndDecPageBinding((ConstraintLayout) rootView, btnClose, btnDec,
					btnInc);
		}
		// Reached only through a break, so id holds the lookup that returned null. getResourceName
		// throws Resources.NotFoundException if the resources do not know that id.
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
