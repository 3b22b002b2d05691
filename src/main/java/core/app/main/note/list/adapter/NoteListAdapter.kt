package core.app.main.note.list.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.databinding.AdapterNoteListItemBinding
import lib.core.media.image.loader.ImageLoader

/** A notebook's notes: title, last change and the note's stationery. */
class NoteListAdapter : BaseQuickAdapter<NoteData, BaseViewHolder>(R.layout.adapter_note_list_item) {
    override fun convert(holder: BaseViewHolder, item: NoteData) {
        val binding = AdapterNoteListItemBinding.bind(holder.itemView)
        binding.tvNoteContent.text = item.title
        binding.tvNoteTime.text = item.lastModifyTime
        ImageLoader.load(binding.ivImage, item.stationeryUrl, R.drawable.note_default_stationery)
    }

    // the screens notify a changed row with the row itself as payload: it is bound anew
    override fun convert(holder: BaseViewHolder, item: NoteData, payloads: List<Any>) = convert(holder, item)
}
