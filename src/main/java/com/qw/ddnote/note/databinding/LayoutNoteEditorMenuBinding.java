/*
 * Inflates layout_note_editor_menu into its parent and binds four NoteEditorMenuItemLayout
 * children for page, stationery, sticker and text. inflate requires a parent, adds the inflated
 * views to it and then binds against that parent, so rootView is the parent view. bind checks the
 * four ids in order and builds the holder only when each returns a view; otherwise it throws,
 * naming the first missing id.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.editor.wiget.NoteEditorMenuItemLayout;

import java.util.Objects;

public final class LayoutNoteEditorMenuBinding {
	/**
	 * Holds whatever view bind received. After inflate, this is the parent passed in, not a view
	 * created from the layout.
	 */
	public final View rootView;

	public final NoteEditorMenuItemLayout pageMenu;

	public final NoteEditorMenuItemLayout stationeryMenu;

	public final NoteEditorMenuItemLayout stickerMenu;

	public final NoteEditorMenuItemLayout textMenu;

	public LayoutNoteEditorMenuBinding(View rootView,
			NoteEditorMenuItemLayout pageMenu,
			NoteEditorMenuItemLayout stationeryMenu,
			NoteEditorMenuItemLayout stickerMenu,
			NoteEditorMenuItemLayout textMenu) {
		this.rootView= rootView;
		this.pageMenu= pageMenu;
		this.stationeryMenu= stationeryMenu;
		this.stickerMenu= stickerMenu;
		this.textMenu= textMenu;
	}

	public static LayoutNoteEditorMenuBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		// Attaches the layout's children to parent. If parent already holds views with these ids,
		// bind may find those instead, since findViewById returns the first match in the tree.
		inflater.inflate(R.layout.layout_note_editor_menu, parent);
		return bind(parent);
	}

	public static LayoutNoteEditorMenuBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.layout_menu_page;
			NoteEditorMenuItemLayout pageMenu= rootView.findViewById(id);
			if (pageMenu == null) {
				break missingId;
			}

			id= R.id.layout_menu_stationery;
			NoteEditorMenuItemLayout stationeryMenu= rootView.findViewById(id);
			if (stationeryMenu == null) {
				break missingId;
			}

			id= R.id.layout_menu_sticker;
			NoteEditorMenuItemLayout stickerMenu= rootView.findViewById(id);
			if (stickerMenu == null) {
				break missingId;
			}

			id= R.id.layout_menu_text;
			NoteEditorMenuItemLayout textMenu= rootView.findViewById(id);
			if (textMenu == null) {
				break missingId;
			}

			// Each argument is non-null here, and the arguments follow the order of the lookups.
			return new LayoutNoteEditorMenuBinding(rootView, pageMenu, stationeryMenu, stickerMenu,
					textMenu);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
