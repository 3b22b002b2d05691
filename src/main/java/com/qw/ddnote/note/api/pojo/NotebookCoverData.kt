/*
 * Describes one notebook cover choice read through Gson, where the JSON key url fills cover, along
 * with its vip flag, category, sort order, width and height. Only id, cover, vip and category have
 * Kotlin defaults.
 */
package com.qw.ddnote.note.api.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotebookCoverData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("url")
    val cover: String = "",
    @SerializedName("vip")
    val vip: Boolean = false,
    @SerializedName("category")
    val category: String = "",
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
) : Serializable {
    /**
     * Compares all seven properties, so two covers with the same id but a different url or size
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotebookCoverData) return false

        if (id != other.id) return false
        if (cover != other.cover) return false
        if (vip != other.vip) return false
        if (category != other.category) return false
        if (sort != other.sort) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Folds each property into the hash with the factor 31 in declaration order, counting vip as 1
     * or 0, so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + (if (vip) 1 else 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + sort
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "NotebookCoverData(id=$id, cover=$cover, vip=$vip, category=$category, sort=$sort, width=$width, height=$height)"
    }


}
