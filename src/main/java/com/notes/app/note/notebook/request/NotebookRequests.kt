package com.notes.app.note.notebook.request

import cn.com.funmeet.network.HttpRequest
import com.google.gson.reflect.TypeToken
import com.qw.ddnote.note.api.pojo.NotebookCoverData
import com.qw.ddnote.note.api.pojo.NotebookData

/** The user's notebooks, with the number of notes in each. */
class NotebookListRequest :
    HttpRequest<List<NotebookData>>("GET", "/api/v1.0/notebook/list", object : TypeToken<List<NotebookData>>() {}.type)

/** Creates a notebook (id 0) or renames and re-covers the notebook of this id. */
class SaveNotebookRequest(id: Long, name: String, cover: String) :
    HttpRequest<NotebookData>("POST", if (id == 0L) "/api/v1.0/notebook/create" else "/api/v1.0/notebook/update", NotebookData::class.java) {
    init {
        if (id != 0L) params["id"] = id.toString()
        params["name"] = name
        params["cover_url"] = cover
    }
}

/** The covers a notebook can have. */
class NotebookCoverListRequest :
    HttpRequest<List<NotebookCoverData>>("GET", "/api/v1.0/notebook/covers", object : TypeToken<List<NotebookCoverData>>() {}.type)
