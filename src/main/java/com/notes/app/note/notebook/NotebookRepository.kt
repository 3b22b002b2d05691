package com.notes.app.note.notebook

import cn.com.funmeet.network.HttpMaster
import com.notes.app.note.notebook.request.NotebookListRequest
import com.qw.ddnote.note.api.pojo.NotebookData

/** The user's notebooks: loaded from the backend, the last list kept for the screens that pick one. */
object NotebookRepository {
    private var notebooks: List<NotebookData> = emptyList()

    /** Loads the notebooks; the callback gets them, or null when the load failed. */
    fun getNotebookList(callback: (List<NotebookData>?) -> Unit) = HttpMaster.request(NotebookListRequest()) { list ->
        list?.let { notebooks = it }
        callback(list)
    }

    /** The notebooks as last loaded. */
    fun getNotebooks(): List<NotebookData> = notebooks
}
