/*
 * Inflates layout_note_editor straight into a required parent and binds its sticker page layout.
 * Unlike the bindings with a detached root, rootView here is the parent itself. The holder
 * therefore has no getRoot, and its lookup covers everything in that parent.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.editor.wiget.StickerPageLayout;

import java.util.Objects;

public final class LayoutNoteEditorBinding {
	public final View rootView;

	public final StickerPageLayout stickerPage;

	public LayoutNoteEditorBinding(View rootView,
			StickerPageLayout stickerPage) {
		this.rootView= rootView;
		this.stickerPage= stickerPage;
	}

	public static LayoutNoteEditorBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		// A null parent fails here with a NullPointerException whose message is "parent", before
		// any inflation.
		Objects.requireNonNull(parent, "parent");
		// With a non-null root and no attachToRoot argument, the inflater attaches the layout's
		// views to parent, so bind then runs on parent.
		inflater.inflate(R.layout.layout_note_editor, parent);
		return bind(parent);
	}

	public static LayoutNoteEditorBinding bind(View rootView) {
		// A missing required view is reported by its resource name.
		int id;
		missingId: {
			id= R.id.vStickerPageLayout;
			StickerPageLayout stickerPage= rootView.findViewById(id);
			if (stickerPage == null) {
				break missingId;
			}

			return new LayoutNoteEditorBinding(rootView, stickerPage);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
