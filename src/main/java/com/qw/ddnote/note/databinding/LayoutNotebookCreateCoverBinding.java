/*
 * Inflates layout_notebook_create_cover into a required parent and binds the rounded cover image,
 * the title text and the title background view. inflate adds the layout to parent and calls bind
 * on parent, so rootView is that parent. bind resolves ivCover, tvTitle and vTitleBg in that order
 * and throws for the first one absent.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolia.baseui.widget.FMTextView;
import com.dorrolia.baseui.widget.rounderimageview.RoundedImageView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.widget.NotebookTitleBackgroundView;

import java.util.Objects;

public final class LayoutNotebookCreateCoverBinding {
	public final View rootView;

	public final RoundedImageView ivCover;

	public final FMTextView title;

	public final NotebookTitleBackgroundView titleBackground;

	public LayoutNotebookCreateCoverBinding(View rootView, RoundedImageView cover,
			FMTextView title, NotebookTitleBackgroundView titleBackground) {
		this.rootView= rootView;
		// The constructor's cover parameter is stored under the field name ivCover.
		this.ivCover= cover;
		this.title= title;
		this.titleBackground= titleBackground;
	}

	public static LayoutNotebookCreateCoverBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.layout_notebook_create_cover, parent);
		return bind(parent);
	}

	public static LayoutNotebookCreateCoverBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			// A tree that has the title views but no ivCover fails here, before the title lookups
			// run.
			id= R.id.ivCover;
			RoundedImageView cover= rootView.findViewById(id);
			if (cover == null) {
				break missingId;
			}

			id= R.id.tvTitle;
			FMTextView title= rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			id= R.id.vTitleBg;
			NotebookTitleBackgroundView titleBackground= rootView.findViewById(id);
			if (titleBackground == null) {
				break missingId;
			}

			return new LayoutNotebookCreateCoverBinding(rootView, cover, title, titleBackground);
		}
		String missingId= rootView.getResources().getResourceName(id);
		// The message carries the full resource name of the missing id, for example one ending in
		// :id/tvTitle.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
