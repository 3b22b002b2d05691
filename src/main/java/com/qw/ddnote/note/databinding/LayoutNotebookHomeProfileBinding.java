/*
 * Inflates layout_notebook_home_profile into a required parent and binds a VIP image button, a
 * rounded avatar image and a nickname text. inflate attaches the layout to parent and runs bind on
 * parent, so rootView is that parent. bind finds the three ids in order and returns the holder
 * only when all of them exist.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolia.baseui.widget.FMImageView;
import com.dorrolia.baseui.widget.FMTextView;
import com.dorrolia.baseui.widget.rounderimageview.RoundedImageView;
import com.qw.ddnote.note.R;

import java.util.Objects;

public final class LayoutNotebookHomeProfileBinding {
	public final View rootView;

	public final FMImageView vipButton;

	public final RoundedImageView rivAvatar;

	public final FMTextView nickname;

	public LayoutNotebookHomeProfileBinding(View rootView,
			FMImageView vipButton, RoundedImageView avatar,
			FMTextView nickname) {
		this.rootView= rootView;
		this.vipButton= vipButton;
		// The avatar parameter is stored in the rivAvatar field.
		this.rivAvatar= avatar;
		this.nickname= nickname;
	}

	public static LayoutNotebookHomeProfileBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		// Passing parent as the root attaches the inflated views at once; this class has no
		// detached variant of inflate.
		inflater.inflate(R.layout.layout_notebook_home_profile, parent);
		return bind(parent);
	}

	public static LayoutNotebookHomeProfileBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.ivBtnVip;
			FMImageView vipButton= rootView.findViewById(id);
			if (vipButton == null) {
				break missingId;
			}

			id= R.id.rivAvatar;
			RoundedImageView avatar= rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}

			id= R.id.tvNickname;
			FMTextView nickname= rootView.findViewById(id);
			if (nickname == null) {
				break missingId;
			}

			return new LayoutNotebookHomeProfileBinding(rootView, vipButton, avatar, nickname);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
