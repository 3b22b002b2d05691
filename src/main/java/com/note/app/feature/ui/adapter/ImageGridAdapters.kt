/*
 * One generic adapter loads each cell's image from the url a selector function gives; the two
 * subclasses only fix that selector for stickers and stationeries.
 */
package com.note.app.feature.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.note.app.feature.data.model.StationeryData
import com.note.app.feature.data.model.StickerData
import com.qw.ddnote.note.R
import lib.core.media.image.loader.ImageLoader

/** A grid of catalogue images (stickers or stationeries), each shown from its url. */
open class ImageGridAdapter<T>(private val url: (T) -> String) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.adapter_note_image_grid_item) {
    override fun convert(holder: BaseViewHolder, item: T) {
        ImageLoader.load(holder.getView<ImageView>(R.id.ivImage), url(item), R.drawable.sticker_image_icon)
    }
}

/**
 * Uses imageUrl, not assetsUrl(), so the grid shows the remote url even after a download.
 */
class StickerImageGridAdapter : ImageGridAdapter<StickerData>({ it.imageUrl })

class StationeryGridAdapter : ImageGridAdapter<StationeryData>({ it.url })
