/*
 * Inflates layout_note_editor_text_input into a required parent and binds its EditText and
 * StickerTextMenuLayout. inflate attaches the layout to the parent and binds against that parent,
 * so the holder's rootView is the parent. bind checks the input id before the menu id.
 */
package com.qw.ddnote.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qw.ddnote.note.R;
import com.qw.ddnote.note.editor.wiget.StickerTextMenuLayout;

import java.util.Objects;

public final class LayoutNoteEditorTextInputBinding {
	public final View rootView;

	public final EditText etTextInput;

	public final StickerTextMenuLayout menu;

	/**
	 * The input parameter is stored in the etTextInput field, and the constructor makes no null
	 * checks of its own.
	 */
	public LayoutNoteEditorTextInputBinding(View rootView, EditText input,
			StickerTextMenuLayout menu) {
		this.rootView= rootView;
		this.etTextInput= input;
		this.menu= menu;
	}

	public static LayoutNoteEditorTextInputBinding inflate(LayoutInflater inflater,
			ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.layout_note_editor_text_input, parent);
		return bind(parent);
	}

	public static LayoutNoteEditorTextInputBinding bind(View rootView) {
		// The first required view that is missing is reported by its resource name.
		int id;
		missingId: {
			id= R.id.etTextInput;
			EditText input= rootView.findViewById(id);
			if (input == null) {
				break missingId;
			}

			id= R.id.layoutStickerTextMenu;
			StickerTextMenuLayout menu= rootView.findViewById(id);
			if (menu == null) {
				break missingId;
			}

			// Returned only when both lookups succeeded.
			return new LayoutNoteEditorTextInputBinding(rootView, input, menu);
		}
		String missingId= rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
