package com.notes.app.note.notebook.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.home.widget.NotebookHomeCoverLayout

/** The home page's notebook cards (and the "add" card); the settings icon is a child click. */
class NotebookAdapter : BaseQuickAdapter<NotebookData, BaseViewHolder>(R.layout.adapter_notebook_list_item) {
    init {
        addChildClickViewIds(R.id.ivSetting)
    }

    override fun convert(holder: BaseViewHolder, item: NotebookData) {
        (holder.itemView as NotebookHomeCoverLayout).setNotebookData(item)
    }

    // the screens notify a changed row with the row itself as payload: it is bound anew
    override fun convert(holder: BaseViewHolder, item: NotebookData, payloads: List<Any>) = convert(holder, item)
}
