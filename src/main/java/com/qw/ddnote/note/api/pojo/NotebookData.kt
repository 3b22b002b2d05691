/*
 * Holds a notebook as read through Gson from keys such as cover_url and note_num, with a mutable
 * name, cover and note count. The update field is marked for key-value observation under
 * KEY_UPDATE. Both update and isAdd are transient and left out of equals and hashCode.
 */
package com.qw.ddnote.note.api.pojo

import com.dorrolia.baseutil.event.kvo.KvoFieldAnnotation

import com.base.core.kvo.model.BaseModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotebookData(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("cover_url")
    var cover: String = "",
    @SerializedName("note_num")
    var noteNum: Int = 0,
    @SerializedName("create_at")
    val createTime: String = "",
    @SerializedName("update_at")
    val lastModifyTime: String = "",
) : BaseModel(), Serializable {
    /**
     * This flag is transient, so it stays out of serialization. It is also outside equality, so
     * two notebooks that differ only in isAdd compare equal.
     */
    @Transient
    var isAdd = false

    companion object {
        const val KEY_UPDATE = "note_category_update"
        const val TAG = "NoteBook"
    }

    @Transient
    @KvoFieldAnnotation(name = KEY_UPDATE)
    var update: Any = Any()

    /**
     * Copies only name and cover from the given notebook. id, noteNum and both times stay as they
     * were.
     */
    fun update(notebook: NotebookData) {
        name = notebook.name
        cover = notebook.cover
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotebookData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (cover != other.cover) return false
        if (noteNum != other.noteNum) return false
        if (createTime != other.createTime) return false
        if (lastModifyTime != other.lastModifyTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the Long hash of id, which for id 5 is 5. It then multiplies by 31 and adds
        // each later field in order.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + noteNum
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lastModifyTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotebookData(id=$id, name=$name, cover=$cover, noteNum=$noteNum, createTime=$createTime, lastModifyTime=$lastModifyTime)"
    }

}
