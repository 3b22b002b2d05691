/*
 * Declares an empty final class with no bound views or methods.
 */
package com.qw.ddnote.note.databinding;

public final class LayoutNoteEditorInputBinding {
}
