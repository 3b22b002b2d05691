/*
 * Shows a title field and, only when isBookless, a list of the passed notebooks to pick from. The
 * current pick is held in selected, which starts as the notebook whose id equals bookId, and the
 * inner adapter reads it to mark the chosen row. Confirming passes the typed title and, for a
 * bookless note, that pick.
 */
package lib.notes.core.note.editor

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.databinding.DialogNoteNameAndNotebookSelectBinding
import com.qw.ddnote.note.editor.adapter.NotebookSelectCoverLayout
import lib.base.common.view.ext.hide

/**
 * Asks the title of the note being saved and, for a note in no notebook yet (isBookless), the
 * notebook to keep it in. The listener gets the title as typed and the chosen notebook (null when
 * none was chosen or asked for).
 */
class NotebookDialog(
    activity: Activity,
    private val isBookless: Boolean,
    bookId: Long,
    private val title: String?,
    private val notebooks: List<NotebookData>,
    private val listener: Listener
) : Dialog(activity) {
    interface Listener {
        fun onConfirm(dialog: Dialog, name: String, book: NotebookData?)
    }

    private val binding = DialogNoteNameAndNotebookSelectBinding.inflate(LayoutInflater.from(activity), null, false)
    /**
     * This is null when no notebook in the list has bookId, so confirming passes null until a row
     * is tapped.
     */
    private var selected = notebooks.firstOrNull { it.id == bookId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleInput.setText(title)
        if (isBookless) {
            val adapter = NotebookSelectAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                selected = adapter.getItem(position)
                // Every row is bound again so the old pick loses its mark and the new one gains
                // it.
                adapter.notifyDataSetChanged()
            }
            binding.mRv.adapter = adapter
        } else {
            binding.vDivider.hide()
            binding.mRv.hide()
        }
        // The dialog does not dismiss itself on confirm; the listener receives it and must close
        // it.
        binding.tvBtnOk.setOnClickListener {
            listener.onConfirm(this, binding.titleInput.text.toString(), if (isBookless) selected else null)
        }
    }

    /**
     * The layout id is 0 because rows are NotebookSelectCoverLayout views built in code in
     * onCreateDefViewHolder; the adapter holds its own copy of notebooks.
     */
    private inner class NotebookSelectAdapter : BaseQuickAdapter<NotebookData, BaseViewHolder>(0, notebooks.toMutableList()) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = createBaseViewHolder(NotebookSelectCoverLayout(parent.context))

        override fun convert(holder: BaseViewHolder, item: NotebookData) {
            val row = holder.itemView as NotebookSelectCoverLayout
            row.setCover(item.cover)
            row.setTitle(item.name)
            row.setBookSelected(item.id == selected?.id)
        }
    }
}
