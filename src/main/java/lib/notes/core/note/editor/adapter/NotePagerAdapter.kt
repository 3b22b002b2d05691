package lib.notes.core.note.editor.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.note.app.feature.data.model.StationeryData
import com.qw.ddnote.note.api.pojo.NotePageData
import com.qw.ddnote.note.editor.wiget.NoteEditorLayout

/**
 * The pages of the note being edited, one NoteEditorLayout each, and the note's stationery. A page
 * editor records its stickers in its page's list, so pageList() holds what is on screen.
 */
class NotePagerAdapter : PagerAdapter() {
    private val pages = mutableListOf<NotePageData>()
    private val editors = SparseArray<NoteEditorLayout>()
    private var stationeryUrl: String? = null
    private var stickerEditListener: NoteEditorLayout.OnStickerEditListener? = null

    /** The note's pages; a note without any gets one blank page. */
    fun setPages(list: List<NotePageData>) {
        pages.clear()
        pages.addAll(list.ifEmpty { listOf(NotePageData()) })
        notifyDataSetChanged()
    }

    fun pageList(): List<NotePageData> = pages

    /** A blank page at this position. */
    fun addPage(position: Int) {
        pages.add(position, NotePageData())
        notifyDataSetChanged()
    }

    fun deletePage(position: Int) {
        pages.removeAt(position)
        notifyDataSetChanged()
    }

    fun setStationeryUrl(url: String?) {
        stationeryUrl = url
    }

    fun stationeryUrl(): String? = stationeryUrl

    /** Shows this stationery on the pages on screen (new pages take stationeryUrl). */
    fun applyStationery(stationery: StationeryData) {
        for (i in 0 until editors.size()) editors.valueAt(i).setStationery(stationery)
    }

    fun setOnStickerEditListener(listener: NoteEditorLayout.OnStickerEditListener) {
        stickerEditListener = listener
    }

    fun getEditorAt(position: Int): NoteEditorLayout? = editors.get(position)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // pages move when one is added or deleted: every page view is made anew
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val editor = NoteEditorLayout(container.context)
        editor.mNoteEditListener = stickerEditListener
        editor.setPageData(pages[position])
        editor.setStationery(stationeryUrl)
        container.addView(editor)
        editors.put(position, editor)
        return editor
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        if (editors.get(position) === obj) editors.remove(position)
    }
}
