/*
 * Inflates layout_notebook_home_cover into a required parent and binds five views: the rounded
 * cover, a setting image, a number text, a title text and a title background. inflate attaches the
 * layout to parent and binds on parent, so rootView is the parent. bind looks up the five ids in a
 * fixed order and throws, naming the first missing one, so a layout with only some of them never
 * produces a holder.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.dorrolia.baseui.widget.rounderimageview.RoundedImageView;
import com.qw.ddnote.note.R;
import com.qw.ddnote.note.widget.NotebookTitleBackgroundView;

import java.util.Objects;

public final class LayoutNotebookHomeCoverBinding {
	public final View rootView;

	public final RoundedImageView ivCover;

	public final FMImageView ivSetting;

	public final FMTextView tvNum;

	public final FMTextView tvTitle;

	public final NotebookTitleBackgroundView vTitleBg;

	/**
	 * Parameters are stored under other field names: cover in ivCover, setting in ivSetting, num
	 * in tvNum, title in tvTitle and titleBackground in vTitleBg.
	 */
	public LayoutNotebookHomeCoverBinding(View rootView, RoundedImageView cover,
			FMImageView setting, FMTextView num, FMTextView title,
			NotebookTitleBackgroundView titleBackground) {
		this.rootView= rootView;
		this.ivCover= cover;
		this.ivSetting= setting;
		this.tvNum= num;
		this.tvTitle= title;
		this.vTitleBg= titleBackground;
	}

	public static LayoutNotebookHomeCoverBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.layout_notebook_home_cover, parent);
		return bind(parent);
	}

	public static LayoutNotebookHomeCoverBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.ivCover;
			RoundedImageView cover= rootView.findViewById(id);
			if (cover == null) {
				break missingId;
			}

			id= R.id.ivSetting;
			FMImageView setting= rootView.findViewById(id);
			if (setting == null) {
				break missingId;
			}

			// If the cover and setting views exist but tvNum does not, the exception names tvNum
			// and the last two ids are never checked.
			id= R.id.tvNum;
			FMTextView num= rootView.findViewById(id);
			if (num == null) {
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

			// The arguments follow the lookup order, which matches the constructor's parameter
			// order.
			return new LayoutNotebookHomeCoverBinding(rootView, cover, setting, num, title,
					titleBackground);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
