package base.app.main.dialog.confirm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.ob.note.appbase.databinding.DialogCommonBinding

/**
 * Asks the user to confirm: a message with a cancel and an ok button. The listener decides what
 * follows, dismissing the dialog included.
 */
class ConfirmDialog(context: Context, private val message: String, private val listener: ConfirmDialogListener) :
    Dialog(context) {

    interface ConfirmDialogListener {
        fun onCancel(dialog: Dialog)

        fun onConfirm(dialog: Dialog)
    }

    private val binding = DialogCommonBinding.inflate(LayoutInflater.from(context), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.messageText.text = message
        binding.cancelButton.setOnClickListener { listener.onCancel(this) }
        binding.okButton.setOnClickListener { listener.onConfirm(this) }
    }
}
