/*
 * Runs a note search for a keyword in viewModelScope and publishes the returned list through
 * results, which NoteSearchActivity observes; a null response is published as an empty list.
 */
package com.qw.ddnote.note.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.funmeet.network.HttpMaster
import com.qw.ddnote.note.api.pojo.NoteData
import lib.notes.core.note.request.NoteSearchRequest
import kotlinx.coroutines.launch

class NoteSearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each finished request replaces the value, so observers see the list that arrived last.
     */
    private val mutableResults = MutableLiveData<List<NoteData>>()
    val results: LiveData<List<NoteData>> = mutableResults

    fun searchNoteList(key: String) {
        viewModelScope.launch {
            // a failed search shows as no result
            HttpMaster.request(NoteSearchRequest(key)) { mutableResults.value = it ?: emptyList() }
        }
    }
}
