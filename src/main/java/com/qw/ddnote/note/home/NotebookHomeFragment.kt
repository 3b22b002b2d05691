/*
 * Shows the user's notebooks in a list, loading them through NotebookHomeViewModel once the
 * fragment is first lazily loaded, and keeps the shown rows in step with EventBus events for
 * created or edited notebooks and for added or deleted notes. Loading and deleting flow one way:
 * the fragment calls the view model, and results come back through the notebookList and
 * deleteResult LiveData observed in setupListeners. Tapping a row opens its note list and tapping
 * the trailing add row opens notebook creation. The settings icon opens an edit/delete menu, and
 * delete asks for confirmation first.
 */
package com.qw.ddnote.note.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import core.base.ui.config.FragmentConfig
import lib.base.utils.ToastUtils
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.framework.core.fragment.LazyFragment
import com.notes.app.note.event.model.NoteDeleteEvent
import com.notes.app.note.event.model.NoteUpdateEvent
import com.notes.app.note.event.model.NotebookCreateEvent
import com.notes.app.note.notebook.NotebookMenuDialog
import com.notes.app.note.notebook.adapter.NotebookAdapter
import base.app.main.dialog.confirm.ConfirmDialog
import com.qw.ddnote.activity.VipActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.databinding.FragmentNotebookHomeBinding
import com.qw.ddnote.note.list.NoteListActivity
import com.qw.ddnote.note.notebookcreate.NotebookCreateActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotebookHomeFragment : LazyFragment() {

    /**
     * Inflated on first access with no parent, so the root can be handed to the fragment config as
     * its whole content view.
     */
    private val binding by lazy {
        FragmentNotebookHomeBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
    }

    /**
     * Scoped to this fragment, so the same instance holds the LiveData that setupListeners
     * observes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NotebookHomeViewModel::class.java)
    }

    /**
     * Created only in onLazyLoad; until then it is null, and the ?. calls in each event handler
     * make the handler do nothing.
     */
    private var adapter: NotebookAdapter? = null

    companion object {
        private const val TAG = "NotebookHomeFragment"
    }


    override fun createConfig(): FragmentConfig {
        val config = FragmentConfig(contentView = binding.root)
        config.setMode(0)
        return config
    }

    override fun onLazyLoad() {
        // The adapter must exist and be attached before setupListeners, because the click
        // listeners are registered on it.
        adapter = NotebookAdapter()
        binding.list.adapter = adapter
        setupListeners()
        showLoading()
        viewModel.loadNotebooks()
    }

    /**
     * A create event reloads the whole list, which also re-appends the add row; an edit event
     * patches the matching row in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notebookCreate(event: NotebookCreateEvent) {
        FMLog.info(TAG, "notebookCreate: ${event.isCreate}")
        if (event.isCreate) {
            viewModel.loadNotebooks()
        }else{
            adapter?.data?.forEachIndexed { index, notebookData ->
                if(notebookData.id == event.notebook.id){
                    notebookData.update(event.notebook)
                    adapter?.notifyItemChanged(index, notebookData)
                    // forEachIndexed is inline, so this return leaves notebookCreate itself and
                    // stops at the first matching id.
                    return
                }
            }
        }
    }

    /**
     * Only note creation changes a count here; an event for an edited note leaves the counts
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteUpdate(event: NoteUpdateEvent) {
        FMLog.info(TAG, "notebookCreate: ${event.isCreate}")
        if (event.isCreate) {
            adapter?.data?.forEachIndexed { index, notebookData ->
                if(notebookData.id == event.note.notebookId){
                    notebookData.noteNum++
                    if(notebookData.noteNum < 0){
                        notebookData.noteNum = 0
                    }
                    adapter?.notifyItemChanged(index, notebookData)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteDelete(event: NoteDeleteEvent) {
        adapter?.data?.forEachIndexed { index, notebookData ->
            if(notebookData.id == event.notebookId){
                // The count is clamped at zero: a count of 0 becomes -1 here and is set back to 0.
                notebookData.noteNum--
                if(notebookData.noteNum < 0){
                    notebookData.noteNum = 0
                }
                adapter?.notifyItemChanged(index, notebookData)
                return
            }
        }

    }

    /**
     * The fragment stays registered from onCreate to onDestroy, so events that arrive before
     * onLazyLoad find no adapter and are dropped.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setupListeners() {
        binding.profile.binding.vipButton.setOnClickListener { startActivity(Intent(requireActivity(), VipActivity::class.java)) }
        // Only child clicks on the settings icon are handled; other view ids fall through the
        // when.
        adapter?.setOnItemChildClickListener { _, view, i ->
            val notebook = adapter?.getItemOrNull(i) ?: return@setOnItemChildClickListener
            when(view.id) {
                R.id.ivSetting -> {
                    showNotebookMenu(notebook)
                }
            }
        }
        adapter?.setOnItemClickListener { _, _, i ->
            val notebook = adapter?.getItemOrNull(i) ?: return@setOnItemClickListener
            // The add row is the entry that loadNotebooks appends last.
            if (notebook.isAdd) {
                NotebookCreateActivity.start(requireActivity())
            }else{
                NoteListActivity.start(requireActivity(), notebook)
            }
        }

        viewModel.notebookList.observe(this) {
            hideLoading()
            // A null value means the load failed. The full-screen error with retry appears only
            // when no rows are shown yet, so a failed reload keeps the old list visible.
            if (it == null) {
                if ((adapter?.itemCount ?: 0) <= 0)
                    showError(R.drawable.app_status_error_icon, getString(R.string.data_load_failed_and_retry_tips), getString(R.string.click_to_retry)) {
                        showLoading()
                        viewModel.loadNotebooks()
                    }
            }else {
                hideError()
                // setList replaces all rows with the new list, including its trailing add entry.
                adapter?.setList(it)
            }
        }

        viewModel.deleteResult.observe(this) {
            hideLoading()
            if (it != null) {
                // return@loop leaves only this run block, so the success toast below still shows
                // even if the id matches no row.
                run loop@{
                    adapter?.data?.forEachIndexed { index, notebookData ->
                        if (notebookData.id == it) {
                            adapter?.removeAt(index)
                            return@loop
                        }
                    }
                }
                ToastUtils.showSuccess(R.string.notebook_delete_success_tips)
            }else {
                ToastUtils.showError(R.string.notebook_delete_failed_tips)
            }
        }

    }


    /**
     * Each action dismisses the menu before it opens the next screen or dialog; edit reuses the
     * create activity and passes it the notebook.
     */
    private fun showNotebookMenu(notebook: NotebookData) {
        NotebookMenuDialog(requireContext(), object : NotebookMenuDialog.Listener{
            override fun onEditClick(dialog: Dialog) {
                dialog.dismiss()
                NotebookCreateActivity.start(requireActivity(), notebook)
            }

            override fun onDeleteClick(dialog: Dialog) {
                dialog.dismiss()
                showDeleteDialog(notebook)

            }

            }).show()
    }

    private fun showDeleteDialog(notebook: NotebookData) {
        ConfirmDialog(requireContext(), getString(R.string.notebook_delete_dialog_message),
            object : ConfirmDialog.ConfirmDialogListener{
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }

                // The loading indicator stays up until the deleteResult observer hides it, on both
                // success and failure.
                override fun onConfirm(dialog: Dialog) {
                    dialog.dismiss()
                    showLoading()
                    viewModel.deleteNotebook(notebook)
                }
            }).show()
    }

}
