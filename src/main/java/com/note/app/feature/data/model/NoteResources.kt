package com.note.app.feature.data.model

import com.google.gson.annotations.SerializedName

/** An image sticker of the catalogue. assetsUrl is where its image is: the url, then the downloaded file. */
data class StickerData(@SerializedName("id") val stickerId: Long, @SerializedName("url") val imageUrl: String) {
    @Transient
    private var assetsUrl: String? = null

    fun assetsUrl(): String = assetsUrl ?: imageUrl

    fun setAssetsUrl(url: String) {
        assetsUrl = url
    }

    fun getImagePath(): String = assetsUrl()
}

/** A page background (stationery) of the catalogue. */
data class StationeryData(@SerializedName("id") val id: Long, @SerializedName("url") val url: String)

data class StickerCategory(@SerializedName("name") val name: String, @SerializedName("list") val stickerList: List<StickerData>)

data class StationeryCategory(@SerializedName("name") val name: String, @SerializedName("list") val stationeryList: List<StationeryData>)
