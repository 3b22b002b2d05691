package com.notes.app.note.notebook.request

import cn.com.funmeet.network.HttpRequest

/** Deletes one of the user's notebooks. */
class DeleteNotebookRequest(notebookId: Long) :
    HttpRequest<Any>("POST", "/api/v1.0/notebook/delete", Any::class.java) {
    init {
        params["id"] = notebookId.toString()
    }
}
