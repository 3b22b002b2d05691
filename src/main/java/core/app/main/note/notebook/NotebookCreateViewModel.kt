/*
 * Loads the notebook cover choices and saves notebooks through HttpMaster, and the screen observes
 * both results as LiveData. Creating and updating share one save path, and an id of 0 marks a new
 * notebook.
 */
package core.app.main.note.notebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.funmeet.network.HttpMaster
import com.notes.app.note.event.model.NotebookCreateEvent
import com.notes.app.note.notebook.request.NotebookCoverListRequest
import com.notes.app.note.notebook.request.SaveNotebookRequest
import com.qw.ddnote.note.api.pojo.NotebookCoverData
import org.greenrobot.eventbus.EventBus

/** The covers to pick from, and saving a notebook on the backend (told to all by NotebookCreateEvent). */
class NotebookCreateViewModel : ViewModel() {
    private val covers = MutableLiveData<List<NotebookCoverData>?>()
    private val saveResult = MutableLiveData<Boolean>()

    fun coverListData(): LiveData<List<NotebookCoverData>?> = covers

    fun saveResultData(): LiveData<Boolean> = saveResult

    fun loadCovers() = HttpMaster.request(NotebookCoverListRequest()) { covers.value = it }

    fun createNotebook(name: String, cover: NotebookCoverData) = save(0L, name, cover)

    fun updateNotebook(id: Long, name: String, cover: NotebookCoverData) = save(id, name, cover)

    /**
     * A non-null reply means the notebook was saved: NotebookCreateEvent is posted first, flagged
     * as new when id was 0, and then saveResult becomes true. A null reply only sets saveResult to
     * false and posts no event.
     */
    private fun save(id: Long, name: String, cover: NotebookCoverData) {
        HttpMaster.request(SaveNotebookRequest(id, name, cover.cover)) { notebook ->
            notebook?.let { EventBus.getDefault().post(NotebookCreateEvent(id == 0L, it)) }
            saveResult.value = notebook != null
        }
    }
}
