/*
 * Declares no fields or methods, so it binds no views.
 */
package com.qw.ddnote.note.databinding;

public final class AdapterNotebookListItemBinding {

}
