package core.app.main.note.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.funmeet.network.HttpMaster
import com.qw.ddnote.note.api.pojo.NoteData
import lib.notes.core.note.request.NoteListRequest

/** The notes of one notebook, from the backend (null: the load failed). */
class NoteListViewModel : ViewModel() {
    private val notes = MutableLiveData<List<NoteData>?>()

    fun noteListData(): LiveData<List<NoteData>?> = notes

    fun loadNotes(notebookId: Long) = HttpMaster.request(NoteListRequest(notebookId)) { notes.value = it }
}
