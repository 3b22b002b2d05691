/*
 * Binds each found note to a row and marks every occurrence of the current keyword in its title.
 * setKeyword only stores the keyword, and convert reads it through marked as each row is bound. So
 * a new keyword shows in the rows bound after the call.
 */
package com.qw.ddnote.note.search.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.databinding.AdapterNoteSearchListItemBinding
import lib.base.utils.ResUtils
import lib.core.media.image.loader.ImageLoader

/** The notes a search found: title with the keyword marked, last change and the note's stationery. */
class NoteSearchAdapter : BaseQuickAdapter<NoteData, BaseViewHolder>(R.layout.adapter_note_search_list_item) {
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: NoteData) {
        val binding = AdapterNoteSearchListItemBinding.bind(holder.itemView)
        binding.tvNoteContent.text = marked(item.title)
        binding.tvNoteTime.text = item.lastModifyTime
        ImageLoader.load(binding.ivImage, item.stationeryUrl, R.drawable.note_default_stationery)
    }

    /** The text with each place the keyword stands in the app's colour. */
    private fun marked(text: String): CharSequence {
        val key = keyword ?: return text
        val marked = SpannableString(text)
        var at = text.indexOf(key)
        while (at >= 0) {
            // Each match needs its own span object, because setting the same span again moves it
            // to the new range.
            marked.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.app_color)), at, at + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match's end, so matches never overlap: in "aaa" with
            // key "aa", only 0..2 is marked.
            at = text.indexOf(key, at + key.length)
        }
        return marked
    }
}
