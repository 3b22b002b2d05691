/*
 * Shows the agreement layout with agree and disagree buttons. Each click hands this dialog to the
 * listener, and the dialog never dismisses itself, so the listener decides when it closes.
 */
package core.note.app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.qw.ddnote.databinding.DialogPrivacyBinding

/**
 * The user agreement and privacy policy, shown before first use: agree or disagree. It can't be
 * dismissed otherwise.
 */
class AgreementDialog(activity: Activity, private val listener: Listener) : Dialog(activity) {

    interface Listener {
        fun onAgree(dialog: Dialog)

        fun onDisagree(dialog: Dialog)
    }

    private val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(activity), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside taps are both blocked, so a choice through the listener is the
        // only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.privacyAgree.setOnClickListener { listener.onAgree(this) }
        binding.privacyDisagree.setOnClickListener { listener.onDisagree(this) }
    }
}
