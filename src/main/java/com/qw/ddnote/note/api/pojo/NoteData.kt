/*
 * Serializable note model that Gson fills from the JSON keys named in its annotations, with pages
 * kept in a separate mutable list. Callers refresh an existing instance in place through update
 * instead of swapping the reference.
 */
package com.qw.ddnote.note.api.pojo

import com.base.core.kvo.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NoteData(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("favor") var favor: Boolean = false,
    @SerializedName("create_at") var createTime: String = "",
    @SerializedName("update_at") var lastModifyTime: String = "",
    @SerializedName("category") var notebookCategory:String = "",
    @SerializedName("book_id") var notebookId:Long = 0L,
    @SerializedName("page_url") var stationeryUrl: String? = null,
    @SerializedName("page_color") var stationeryColor: String = "",
    var stationeryId: Long = 0L,
    @SerializedName("title") var title: String = "",
    @SerializedName("content") var content: String = "") : BaseModel(), Serializable {

    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out.
     */
    val notePageList:MutableList<NotePageData> = mutableListOf()

    fun setNotePageList(list: List<NotePageData>) {
        notePageList.clear()
        notePageList.addAll(list)
    }

    /**
     * Copies every field except id, so the target keeps its identity; pages are copied as shared
     * references.
     */
    fun update(note: NoteData) {
        this.favor = note.favor
        this.createTime = note.createTime
        this.lastModifyTime = note.lastModifyTime
        this.notebookCategory = note.notebookCategory
        this.notebookId = note.notebookId
        this.stationeryUrl = note.stationeryUrl
        stationeryColor = note.stationeryColor
        stationeryId = note.stationeryId
        title = note.title
        this.content = note.content
        setNotePageList(note.notePageList)
    }

    companion object {
        const val TAG = "NoteData"
        const val KEY_UPDATE = "note_update"
    }
}
