/*
 * Holds one sticker placed on a note page: an image or a text sticker, with its position,
 * rotation, scale, flip and text styling. Both factory methods advance a shared counter before
 * building a sticker, so stickers made through them get rising ids within the process. equals and
 * hashCode cover every constructor property but leave out the update field.
 */
package com.qw.ddnote.note.api.pojo

import com.dorrolia.baseutil.event.kvo.KvoFieldAnnotation

import com.base.core.kvo.model.BaseModel

import java.io.Serializable

data class NoteSticker(
    val id: Long,

    var x: Int,
    var y: Int,

    var rotate: Float = 0f,
    var scale: Float = 1f,

    var text: String = "",
    var textColor: Int = 0,

    var textSize: Int = 0,
    var textWidth: Int = 0,

    var flip: Boolean = false,

    val stickerUrl: String? = null,
    val stickId: Long = 0,

    val stickType: Int,

    val pageIndex : Int = 0
): BaseModel(), Serializable{
    companion object {
        const val KVO_UPDATE = "kvo_update"

        /**
         * These are the values for stickType. The two factories only produce TEXT and IMAGE.
         */
        const val STICK_TYPE_NONE = 0
        const val STICK_TYPE_TEXT = 1
        const val STICK_TYPE_IMAGE = 2

        /**
         * Holds the last id handed out by the factories. It starts at 0, so the first sticker
         * created gets id 1 and the next gets id 2.
         */
        @Volatile
        private var mCurrId = 0L
        fun getCurrId():Long{
            return mCurrId
        }
        fun setCurrId(id: Long){
            mCurrId = id
        }

        /**
         * 创建图片贴纸
         */
        fun createImageSticker(x:Int, y:Int, stickerUrl:String, id: Long): NoteSticker {
            // The counter is advanced first and then read, so the sticker takes the new value as
            // its id. The caller's id argument goes into stickId instead.
            setCurrId(getCurrId() + 1)
            return NoteSticker(id = getCurrId(), x = x, y = y, stickerUrl = stickerUrl, stickId = id, stickType = STICK_TYPE_IMAGE)
        }

        /**
         * 创建文字贴纸
         */
        fun createTextSticker(x: Int, y:Int, content: String, textColor: Int, textSize: Int): NoteSticker {
            setCurrId(getCurrId() + 1)
            return NoteSticker(id = getCurrId(), x = x, y = y, text = content, textColor = textColor, textSize = textSize, stickType = STICK_TYPE_TEXT)
        }
    }

    @Transient
    @KvoFieldAnnotation(name = KVO_UPDATE)
    var update: Any = Any()

    override fun toString(): String {
        // Only the transform fields are printed; id, text and type are left out.
        return "x=$x, y=$y, rotate=$rotate, scale=$scale, flip=$flip"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteSticker) return false

        if (id != other.id) return false
        if (x != other.x) return false
        if (y != other.y) return false
        // Floats are compared with compareTo, which treats NaN as equal to itself and 0f and -0f
        // as different. This matches Float.hashCode below, so equal stickers hash alike.
        if (rotate.compareTo(other.rotate) != 0) return false
        if (scale.compareTo(other.scale) != 0) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (textSize != other.textSize) return false
        if (textWidth != other.textWidth) return false
        if (flip != other.flip) return false
        if (stickerUrl != other.stickerUrl) return false
        if (stickId != other.stickId) return false
        if (stickType != other.stickType) return false
        if (pageIndex != other.pageIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + rotate.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor
        result = 31 * result + textSize
        result = 31 * result + textWidth
        result = 31 * result + (if (flip) 1 else 0)
        result = 31 * result + (stickerUrl?.hashCode() ?: 0)
        result = 31 * result + stickId.hashCode()
        result = 31 * result + stickType
        result = 31 * result + pageIndex
        return result
    }
}
