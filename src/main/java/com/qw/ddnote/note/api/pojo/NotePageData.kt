/*
 * Serializable page of a note holding its mutable list of stickers.
 */
package com.qw.ddnote.note.api.pojo

import java.io.Serializable

data class NotePageData(
    val noteStickList:MutableList<NoteSticker> = mutableListOf()
):Serializable
