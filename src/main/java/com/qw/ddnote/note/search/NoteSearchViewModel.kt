package com.qw.ddnote.note.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import d.h.a.h.h.NoteItem
import kotlinx.coroutines.launch

class NoteSearchViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    /**
     * Only this ViewModel writes results; the activity observes the read-only LiveData, which
     * outlives configuration changes.
     */
    private val mutableResults = MutableLiveData<List<NoteItem>>()
    val results: LiveData<List<NoteItem>> = mutableResults

    fun searchNoteList(key: String) {
        viewModelScope.launch {

        }
    }
}
