package lib.notes.core.note.request

import cn.com.funmeet.network.HttpRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.note.app.feature.data.model.StationeryCategory
import com.note.app.feature.data.model.StickerCategory
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.api.pojo.NotePageData

/** The notes of a notebook, newest first, each with its pages. */
class NoteListRequest(notebookId: Long) :
    HttpRequest<List<NoteData>>("GET", "/api/v1.0/note/list", object : TypeToken<List<NoteData>>() {}.type) {
    init {
        params["book_id"] = notebookId.toString()
    }
}

/** The user's notes whose title or content holds the keyword, newest first. */
class NoteSearchRequest(keyword: String) :
    HttpRequest<List<NoteData>>("GET", "/api/v1.0/note/search", object : TypeToken<List<NoteData>>() {}.type) {
    init {
        params["keyword"] = keyword
    }
}

/** Creates a note in a notebook (noteId 0) or updates the note of this id: title, stationery, pages. */
class SaveNoteRequest(noteId: Long, notebookId: Long, title: String, stationeryUrl: String?, pages: List<NotePageData>) :
    HttpRequest<NoteData>("POST", if (noteId == 0L) "/api/v1.0/note/create" else "/api/v1.0/note/update", NoteData::class.java) {
    init {
        if (noteId == 0L) params["book_id"] = notebookId.toString() else params["id"] = noteId.toString()
        params["title"] = title
        stationeryUrl?.let { params["page_url"] = it }
        params["pages"] = Gson().toJson(pages)
    }
}

class DeleteNoteRequest(noteId: Long) : HttpRequest<Any>("POST", "/api/v1.0/note/delete", Any::class.java) {
    init {
        params["id"] = noteId.toString()
    }
}

/** The editor's image sticker catalogue, by category. */
class StickerListRequest :
    HttpRequest<List<StickerCategory>>("GET", "/api/v1.0/note/stickers", object : TypeToken<List<StickerCategory>>() {}.type)

/** The editor's stationery (page background) catalogue, by category. */
class StationeryListRequest :
    HttpRequest<List<StationeryCategory>>("GET", "/api/v1.0/note/stationeries", object : TypeToken<List<StationeryCategory>>() {}.type)
