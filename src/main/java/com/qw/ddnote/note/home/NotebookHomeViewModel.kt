/*
 * Fetches notebooks from NotebookRepository and deletes them through HttpMaster, and publishes the
 * results through two LiveData that NotebookHomeFragment observes. A null value on either one
 * means failure. notebookList gets null when the fetch returns null. deleteResult gets null unless
 * the request succeeds with a non-null body; in that case it gets the deleted notebook's id.
 */
package com.qw.ddnote.note.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.framework.util.task.core.manager.TaskManager
import com.dorrolia.baseutil.log.FMLog
import com.notes.app.note.notebook.NotebookRepository
import com.notes.app.note.notebook.request.DeleteNotebookRequest
import com.qw.ddnote.note.api.pojo.NotebookData
import cn.com.funmeet.network.DataFrom
import cn.com.funmeet.network.HttpMaster
import net.http.client.api.callback.HttpCallback
import net.http.client.api.error.HttpError

class NotebookHomeViewModel(application: Application): AndroidViewModel(application) {

    val taskManager = TaskManager(this)
    val notebooks = mutableListOf<NotebookData>()

    /**
     * Holds the fetched notebooks plus one trailing add entry, or null after a failed fetch.
     */
    private val notebookListData = MutableLiveData<List<NotebookData>>()
    val notebookList: LiveData<List<NotebookData>> = notebookListData

    /**
     * Carries the id of the deleted notebook so the fragment can find and remove its row.
     */
    private val deleteResultData = MutableLiveData<Long>()
    val deleteResult: LiveData<Long> = deleteResultData

    override fun onCleared() {
        super.onCleared()
        taskManager.release()
    }

    fun loadNotebooks() {
        NotebookRepository.getNotebookList { resList ->
            if (resList == null) return@getNotebookList notebookListData.setValue(null)
            val list = mutableListOf<NotebookData>()
            // Copied into a new mutable list, so the add entry can be appended without changing
            // resList.
            list.addAll(resList)
            // trailing entry that the list shows as the "add notebook" item
            val notebook = NotebookData(0L)
            notebook.isAdd = true
            list.add(notebook)
            notebookListData.value = list
        }
    }

    fun deleteNotebook(notebookData: NotebookData) {
        //提交任务
        val task = DeleteNotebookRequest(notebookData.id)
        HttpMaster.request(task, object : HttpCallback<Any>{
            override fun onSuccess(from: DataFrom?, data: Any?) {
                FMLog.info("NoteListViewModel", "deleteNotebook success $from, resp=$data")
                // A success whose body is null is reported in the same way as a failure.
                if (data != null) {
                    deleteResultData.value = notebookData.id
                }else {
                    deleteResultData.value = null
                }
            }

            // Any HTTP error also publishes null, so the fragment cannot tell an error from an
            // empty success body.
            override fun onFailure(from: DataFrom?, error: HttpError?) {
                FMLog.info("NoteListViewModel", "deleteNotebook failed $from, code=${error?.code}, msg=${error?.msg}")
                deleteResultData.value = null
            }

        })
    }

}
