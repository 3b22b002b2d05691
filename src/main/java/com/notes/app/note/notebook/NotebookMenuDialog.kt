/*
 * Inflates its view binding once at construction and wires the buttons in onCreate; edit and
 * delete hand the dialog to the listener, while cancel dismisses it directly.
 */
package com.notes.app.note.notebook

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.qw.ddnote.note.databinding.DialogNotebookEditBinding

/** A notebook's menu: edit, delete or cancel. The listener decides what follows, dismissing included. */
class NotebookMenuDialog(context: Context, private val listener: Listener) : Dialog(context) {
    interface Listener {
        fun onEditClick(dialog: Dialog)

        fun onDeleteClick(dialog: Dialog)
    }

    private val binding = DialogNotebookEditBinding.inflate(LayoutInflater.from(context), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.editButton.setOnClickListener { listener.onEditClick(this) }
        binding.deleteButton.setOnClickListener { listener.onDeleteClick(this) }
        // Cancel reaches no listener method, so the caller is not told of it.
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
