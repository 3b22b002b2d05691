/*
 * Shows the notes of one notebook, which arrives as a serializable "notebook" extra set by start.
 * initData reads that notebook, wires the adapter and asks NoteListViewModel to load its notes.
 * The LiveData observed in initListener then fills the adapter through onNotesLoaded. After that,
 * the list is patched in place from EventBus events for created, edited and deleted notes rather
 * than reloaded. Each change path ends in updateEmptyView, which swaps between the empty
 * placeholder and the content.
 */
package com.qw.ddnote.note.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.databinding.ActivityNoteListBinding
import com.qw.ddnote.note.editor.NoteEditActivity
import com.notes.app.note.event.model.NoteDeleteEvent
import com.notes.app.note.event.model.NoteUpdateEvent
import core.app.main.note.list.NoteListViewModel
import core.app.main.note.list.adapter.NoteListAdapter
import core.base.ui.config.FragmentConfig
import core.base.ui.config.TitleBarConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoteListActivity : BaseActivity() {
    /**
     * Assigned in initData; it stays unset when the extra is missing and the activity finishes.
     */
    private lateinit var mNotebook: NotebookData
    private val binding by lazy { ActivityNoteListBinding.inflate(LayoutInflater.from(this), null, false) }
    private val viewModel by lazy { ViewModelProvider(this).get(NoteListViewModel::class.java) }
    private var adapter: NoteListAdapter? = null

    companion object {
        fun start(act: Activity, notebookData: NotebookData) {
            val itt = Intent(act, NoteListActivity::class.java)
            itt.putExtra("notebook", notebookData)
            act.startActivity(itt)
        }
    }

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            // The literal is a Long because 0xFF7A89AB exceeds Int.MAX_VALUE; toInt keeps the same
            // 32 bits, giving an opaque ARGB colour.
            setBackgroundColor(0xFF7A89AB.toInt())
            setTitleBarConfig(TitleBarConfig(backgroundColor = Color.TRANSPARENT))
        }
    }

    override fun initData() {
        // Without a valid notebook extra the page finishes, and the return leaves initData, so no
        // adapter, click listener or load is set up.
        mNotebook = (intent?.getSerializableExtra("notebook") as? NotebookData) ?: run {
            finish(); return
        }
        adapter = NoteListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, i ->
            adapter?.getItem(i)?.let { noteData ->
                NoteEditActivity.start(this, mNotebook.id, noteData)
            }
        }

        // The loading state is cleared in onNotesLoaded when the observed list arrives.
        showLoading()
        viewModel.loadNotes(mNotebook.id)
        setTitle(mNotebook.name)
    }

    override fun initListener() {
        binding.ivBtnCreateNote.setOnClickListener(::onAddClick)
        viewModel.noteListData().observe(this, ::onNotesLoaded)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the Subscribe methods receive events
        // only between these two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onAddClick(view: View) {
        NoteEditActivity.start(this, mNotebook.id)
    }

    private fun onNotesLoaded(list: List<NoteData>?) {
        hideLoading()
        adapter?.setList(list)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // A null adapter counts as zero items, so it also shows the empty placeholder.
        if ((adapter?.itemCount ?: 0) <= 0) {
            showEmpty(R.drawable.app_empty_icon, getString(R.string.note_list_empty_tips))
        } else {
            showContent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteUpdate(event: NoteUpdateEvent) {
        FMLog.info("NoteListFragment", "notebookCreate: ${event.isCreate}")
        // New notes go to position 0, ahead of the loaded ones.
        if (event.isCreate) {
            adapter?.addData(0, event.note)
        } else {
            adapter?.data?.forEachIndexed { index, listItem ->
                if (listItem.id == event.note.id) {
                    listItem.update(event.note)
                    adapter?.notifyItemChanged(index, listItem)
                    // This is a non-local return from noteUpdate because forEachIndexed is inline.
                    // updateEmptyView is skipped here, since editing a note does not change the
                    // item count.
                    return
                }
            }
        }
        updateEmptyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteDelete(event: NoteDeleteEvent) {
        // Only the first note whose id matches is handled; the list may be empty after it.
        adapter?.data?.forEachIndexed { index, listItem ->
            if (listItem.id == event.noteId) {
                adapter?.removeAt(index)
                updateEmptyView()
                return
            }
        }
        // Reached when no id matched, so the view state is refreshed without any removal.
        updateEmptyView()
    }
}
