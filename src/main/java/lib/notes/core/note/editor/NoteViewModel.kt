/*
 * Fetches the sticker and stationery catalogues and saves or deletes notes through HttpMaster, and
 * the editor observes each outcome as LiveData. Creating and updating share one save path, and a
 * note id of 0 means a new note. A successful save or delete also posts an EventBus event before
 * its result LiveData changes.
 */
package lib.notes.core.note.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.funmeet.network.HttpMaster
import com.note.app.feature.data.model.StationeryCategory
import com.note.app.feature.data.model.StickerCategory
import com.notes.app.note.event.model.NoteDeleteEvent
import com.notes.app.note.event.model.NoteUpdateEvent
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.api.pojo.NotePageData
import lib.notes.core.note.request.DeleteNoteRequest
import lib.notes.core.note.request.SaveNoteRequest
import lib.notes.core.note.request.StationeryListRequest
import lib.notes.core.note.request.StickerListRequest
import org.greenrobot.eventbus.EventBus

/**
 * The editor's data: the sticker and stationery catalogues, and the note saved or deleted on the
 * backend with its pages (told to the list and home screens by NoteUpdateEvent / NoteDeleteEvent).
 */
class NoteViewModel : ViewModel() {
    private val stickers = MutableLiveData<List<StickerCategory>>()
    private val stationeries = MutableLiveData<List<StationeryCategory>>()
    private val saveResult = MutableLiveData<Boolean>()
    private val deleteResult = MutableLiveData<Boolean>()

    fun stickers(): LiveData<List<StickerCategory>> = stickers

    fun stationeries(): LiveData<List<StationeryCategory>> = stationeries

    fun saveResult(): LiveData<Boolean> = saveResult

    fun deleteResult(): LiveData<Boolean> = deleteResult

    /**
     * A null catalogue reply leaves the previous value in place, so observers see no change when a
     * load fails; loadStationeries works the same way.
     */
    fun loadStickers() = HttpMaster.request(StickerListRequest()) { list -> list?.let { stickers.value = it } }

    fun loadStationeries() = HttpMaster.request(StationeryListRequest()) { list -> list?.let { stationeries.value = it } }

    fun createNote(bookId: Long, title: String, stationeryUrl: String?, pages: List<NotePageData>) =
        save(NoteData(notebookId = bookId), title, stationeryUrl, pages)

    /**
     * An update keeps the note's stored stationery URL; only a new note takes a URL from the
     * caller.
     */
    fun updateNote(note: NoteData, title: String, pages: List<NotePageData>) = save(note, title, note.stationeryUrl, pages)

    /**
     * The note's id decides the request: id 0 creates a note in notebookId, and any other id
     * updates that note. A non-null reply posts NoteUpdateEvent, flagged as new when id was 0,
     * before saveResult becomes true.
     */
    private fun save(note: NoteData, title: String, stationeryUrl: String?, pages: List<NotePageData>) {
        HttpMaster.request(SaveNoteRequest(note.id, note.notebookId, title, stationeryUrl, pages)) { saved ->
            saved?.let { EventBus.getDefault().post(NoteUpdateEvent(note.id == 0L, it)) }
            saveResult.value = saved != null
        }
    }

    /**
     * A non-null reply counts as deleted and posts NoteDeleteEvent with the note's id and
     * notebook; a null reply only sets deleteResult to false.
     */
    fun deleteNote(note: NoteData) = HttpMaster.request(DeleteNoteRequest(note.id)) { data ->
        data?.let { EventBus.getDefault().post(NoteDeleteEvent(note.id, note.notebookId)) }
        deleteResult.value = data != null
    }
}
