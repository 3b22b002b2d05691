/*
 * Declares an empty final class with no fields or factory methods.
 */
package com.qw.ddnote.note.databinding;

public final class LayoutNoteEditorTopMenuBinding {
}
