/*
 * Offers add page, delete page and close. The delete button is disabled unless the caller passes
 * hasMultiplePages, so it can't be tapped when there is only one page. Each action dismisses the
 * dialog before telling the listener.
 */
package lib.notes.core.note.editor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.qw.ddnote.note.databinding.DialogIncAndDecPageBinding

/** The editor's page actions: add a page, or delete the current one (only when there are several). */
class PageActionDialog(context: Context, private val hasMultiplePages: Boolean, private val listener: Listener) : Dialog(context) {
    interface Listener {
        fun onAddClick(dialog: Dialog)

        fun onDeleteClick(dialog: Dialog)
    }

    private val binding = DialogIncAndDecPageBinding.inflate(LayoutInflater.from(context), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnDec.isEnabled = hasMultiplePages
        binding.btnInc.setOnClickListener {
            // Dismissing first means the listener acts with the dialog already closed, though it
            // still receives this dialog as its argument.
            dismiss()
            listener.onAddClick(this)
        }
        binding.btnDec.setOnClickListener {
            dismiss()
            listener.onDeleteClick(this)
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
