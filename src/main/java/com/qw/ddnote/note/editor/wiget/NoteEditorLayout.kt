/*
 * Shows one note page's sticker layer and keeps a list of NoteSticker records in step with the
 * stickers drawn on it. setPageData or setStickerList rebuilds the view stickers from saved
 * records, and applySticker copies each record's id and geometry onto its sticker. The operation
 * listener is attached in every constructor and matches view stickers to records by id. It writes
 * moves, rotations, zooms and flips back into those records, drops records on delete, and passes
 * double-tapped records to mNoteEditListener. mStickerList holds the caller's list itself, so
 * these edits show up in that list.
 */
package com.qw.ddnote.note.editor.wiget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.base.utils.BitmapUtils
import core.base.util.screen.ScreenSize
import lib.base.utils.ToastUtils
import com.note.app.feature.data.model.StationeryData
import com.note.app.feature.data.model.StickerData
import app.core.note.res.download.ResourceDownloader
import com.dorrolia.baseutil.log.FMLog
import com.qw.ddnote.note.api.pojo.NotePageData
import com.qw.ddnote.note.api.pojo.NoteSticker
import com.qw.ddnote.note.databinding.LayoutNoteEditorBinding
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker

class NoteEditorLayout : RelativeLayout {

    companion object {
        private const val TAG = "NoteEditorLayout"

    }


    /**
     * Inflated in a property initializer, so the binding exists before any constructor body calls
     * attachStickerListener.
     */
    private val vb: LayoutNoteEditorBinding = LayoutNoteEditorBinding.inflate(LayoutInflater.from(context), this)
    var mNotePageData: NotePageData? = null
    /**
     * Null until setStickerList runs; until then added stickers are not recorded and listener
     * updates do nothing.
     */
    var mStickerList: MutableList<NoteSticker>? = null
    var mNoteEditListener: OnStickerEditListener? = null

    constructor(context: Context) : super(context) {
        attachStickerListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attachStickerListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attachStickerListener()
    }


    private fun getCurrStickerLayout(): StickerPageLayout {
        return vb.stickerPage
    }

    /**
     * Text stickers are added at once, but image stickers only appear after their download
     * finishes. The refresh at the end therefore covers text stickers, and each image callback
     * refreshes again on its own. A record whose URL is null, or whose download or decode fails,
     * stays in the list with no sticker on screen.
     */
    fun setStickerList(stickerList: MutableList<NoteSticker>) {
        mStickerList = stickerList
        val stickerView = getCurrStickerLayout()
        stickerList.forEach {
            // new stickers take ids past the saved ones
            NoteSticker.setCurrId(maxOf(NoteSticker.getCurrId(), it.id))
            // 1：文字贴纸，2：图片贴纸
            when (it.stickType) {
                NoteSticker.STICK_TYPE_IMAGE -> {
                    // An image record without a URL is skipped, and the loop moves on to the next
                    // record.
                    val url = it.stickerUrl ?: return@forEach

                    ResourceDownloader.downloadResource(url) { filePath ->
                        if (filePath == null) return@downloadResource
                        val bitmap = BitmapUtils.decode(filePath) ?: return@downloadResource
                        val drawable = BitmapDrawable(bitmap)
                        val drawableSticker = DrawableSticker(drawable)
                        // Inside this callback, it is still the outer forEach record, because the
                        // download result is named filePath.
                        applySticker(drawableSticker, it)
                        stickerView.addSticker(drawableSticker, 32)
                        stickerView.refreshStickerView()
                    }
                }
                NoteSticker.STICK_TYPE_TEXT -> {
                    val sticker = stickerView.createTextSticker(it.text, it.textSize, it.textColor, it.textWidth)
                    applySticker(sticker, it)
                    stickerView.addSticker(sticker, 32)

                }
                else -> {}
            }
        }
        stickerView.refreshStickerView()

    }

    fun setPageData(notePageData: NotePageData) {
        mNotePageData = notePageData
        setStickerList(notePageData.noteStickList)
    }

    fun setStationery(stationeryData: StationeryData) {
        getCurrStickerLayout().setStationery(stationeryData)
    }

    fun setStationery(url: String?) {
        getCurrStickerLayout().setStationery(url)
    }

    /**
     * Downloads the asset, then points stickerData at the returned local path before building the
     * sticker. The new record is appended only when update is true and the layout returned a
     * sticker. A failed download shows a toast and adds nothing.
     */
    fun addSticker(stickerData: StickerData, update: Boolean = true) {
        val stickerView = getCurrStickerLayout()
        ResourceDownloader.downloadResource(stickerData.assetsUrl()) {
            if (it != null) {
                stickerData.setAssetsUrl(it)
                val sticker = stickerView.addImageSticker(stickerData)
                if (sticker != null && update) {
                    mStickerList?.add(sticker)
                }
            } else {
                ToastUtils.showToast("资源下载失败")
            }
        }
    }

    fun addTextSticker(content: String, textSize: Int, textColor: Int) {
        val sticker = getCurrStickerLayout().addTextSticker(content, textSize, textColor)
        mStickerList?.add(sticker)
    }

    //附加贴纸的交互监听
    fun attachStickerListener() {
        // onStickerOperationListener is declared further down but is already set here, because
        // property initializers run before secondary constructor bodies.
        getCurrStickerLayout().setStickerOperationListener(onStickerOperationListener)
    }


    /**
     * 布局宽度设为屏幕宽度的 330/360
     */
    fun adjustLayoutWidth() {
        val width = ScreenSize.width()
        val height = ScreenSize.height()
        // The multiplication happens before the integer division to keep precision. For example,
        // 1080 px gives 1080*330/360 = 990, and a 2340 px height gives 990*2340/1080 = 2145.
        val layoutWidth = width * 330 / 360
        val layoutHeight = layoutWidth * height / width

        // With no params yet, MATCH_PARENT params are created so the width can be set. Only the
        // width is assigned, so the height stays as it was.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layoutParams.width = layoutWidth
    }


    interface OnStickerEditListener {
        fun onStickerEdit(sticker: NoteSticker)
    }

    fun updateTextSticker(noteSticker: NoteSticker) {
        getCurrStickerLayout().updateTextSticker(noteSticker)
    }

    /**
     * Looks up the record with the same id and copies back its position, rotation, scale, flip and
     * text width. It does nothing if the list is null or no record matches.
     */
    private fun updateSticker(sticker: Sticker) {
        val stickerList = mStickerList ?: return
        val noteSticker = stickerList.firstOrNull { it.id == sticker.id } ?: return
        noteSticker.apply {
            x = sticker.x
            y = sticker.y
            rotate = sticker.rotate
            scale = sticker.scale
            flip = sticker.isFlipped
            textWidth = sticker.textWidth
        }

        FMLog.d(TAG, "updateSticker=$noteSticker")
    }

    /**
     * Returns the first record whose id matches, or null when the list is unset or holds no such
     * id.
     */
    private fun findStickerById(sticker: Sticker): NoteSticker? {
        val stickerList = mStickerList ?: return null

        return (stickerList.firstOrNull { it.id == sticker.id })
    }

    /**
     * Passes the saved id, position, scale, rotation and flip to the view sticker; the id lets listener
     * callbacks find the matching NoteSticker again.
     */
    private fun applySticker(sticker: Sticker, stickerData: NoteSticker) {
        sticker.apply {
             setId(stickerData.id)
             setPosition(stickerData.x, stickerData.y)
             setScale(stickerData.scale)
             setRotate(stickerData.rotate)
             setFlipped(stickerData.flip)
        }
    }


    private val onStickerOperationListener = object : StickerView.OnStickerOperationListener {
        override fun onStickerDeleted(sticker: Sticker) {
            FMLog.d(TAG, "onStickerDeleted")
            // Removes every record carrying the deleted sticker's id, not just the first.
            mStickerList?.removeAll { it.id == sticker.id }
        }

        override fun onStickerAdded(sticker: Sticker) {
            updateSticker(sticker)
        }

        override fun onStickerDragFinished(sticker: Sticker) {
            updateSticker(sticker)
        }

        override fun onStickerRotateFinished(sticker: Sticker) {
            updateSticker(sticker)
        }

        override fun onStickerDoubleTapped(sticker: Sticker) {
            FMLog.d(TAG, "onStickerDoubleTapped")
            // Stickers with no matching record, such as those added while the list was null, are
            // ignored.
            val data = findStickerById(sticker) ?: return
            mNoteEditListener?.onStickerEdit(data)
        }

        override fun onStickerClicked(sticker: Sticker) {
            FMLog.d(TAG, "onStickerClicked")
        }

        override fun onStickerFlipped(sticker: Sticker) {
            FMLog.d(TAG, "onStickerFlipped")
            updateSticker(sticker)
        }

        override fun onStickerZoomFinished(sticker: Sticker) {
            FMLog.d(TAG, "onStickerZoomFinished")
            updateSticker(sticker)
        }

        override fun onStickerTouchedDown(sticker: Sticker) {
            FMLog.d(TAG, "onStickerTouchedDown")
        }

        override fun onStickerMoved(sticker: Sticker) {
            updateSticker(sticker)
        }

        override fun onSelectionCleared() {
        }
    }

}
