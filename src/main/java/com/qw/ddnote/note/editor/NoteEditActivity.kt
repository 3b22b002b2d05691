/*
 * Edits one note as a set of swipeable pages, and then creates, updates or deletes it through
 * NoteViewModel. The screen is launched with an optional NoteData and notebook id. initData fills
 * the pager adapter from those extras. initListener wires the buttons, the overlay panels (sticker
 * grid, stationery grid, text-sticker editor) and the view-model result observers. Saving always
 * passes through NotebookDialog first: it fills title and bookId, then re-clicks save. The state
 * shared across these paths is bookId, title, noteData, firstTimeSave and the page currently
 * shown, which is reached through currentEditor.
 */
package com.qw.ddnote.note.editor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.api.pojo.NoteSticker
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.databinding.ActivityNoteEditorBinding
import com.qw.ddnote.note.editor.wiget.EMenuType
import com.qw.ddnote.note.editor.wiget.NoteEditorLayout
import com.qw.ddnote.note.editor.wiget.StationeryGridLayout
import com.qw.ddnote.note.editor.wiget.StickerImageGridLayout
import com.qw.ddnote.note.editor.wiget.StickerTextEditLayout
import com.qw.ddnote.note.share.NoteShareActivity
import com.gyf.immersionbar.ImmersionBar
import lib.base.utils.ToastUtils
import lib.base.common.view.ext.hide
import lib.base.common.view.ext.isVisible
import lib.base.common.view.ext.show
import core.base.ui.config.FragmentConfig
import com.note.app.feature.data.model.StationeryData
import com.note.app.feature.data.model.StickerData
import lib.notes.core.note.editor.NoteViewModel
import lib.notes.core.note.editor.NotebookDialog
import lib.notes.core.note.editor.adapter.NotePagerAdapter
import lib.notes.core.note.editor.dialog.PageActionDialog
import app.note.core.editor.menu.listener.OnEditorMenuListener
import com.notes.app.note.notebook.NotebookRepository
import base.app.main.dialog.confirm.ConfirmDialog

class NoteEditActivity : BaseActivity() {

    companion object Launcher {

        @JvmOverloads fun start(act: Activity, bookId: Long = -1, data: NoteData? = null) {
            val intent = Intent(act, NoteEditActivity::class.java).apply {
                putExtra("note", data)
                putExtra("book_id", bookId)
            }
            act.startActivity(intent)
        }

    }

    /**
     * The binding is inflated with no parent. Its root becomes the content view in
     * createPageConfig, and every other member reaches views through it.
     */
    private val binding by lazy { ActivityNoteEditorBinding.inflate(LayoutInflater.from(this), null, false) }

    private val viewModel by lazy { ViewModelProvider(this).get(NoteViewModel::class.java) }

    /**
     * A negative value means no notebook is chosen yet, and the save gate refuses to save while it
     * stays negative. Only the launch extra and the notebook dialog set it.
     */
    private var bookId: Long = -1

    /**
     * This is computed once from the launch bookId and only passed to NotebookDialog. Later
     * notebook choices do not change it.
     */
    private var isBookless = true

    /**
     * A null value means a new note is being created. This decides whether save creates or
     * updates, whether delete shows, and which toast texts appear.
     */
    private var noteData: NoteData? = null

    /**
     * The title starts as the existing note's title, if there is one. Afterwards only the notebook
     * dialog replaces it.
     */
    private var title: String? = null

    private val pagerAdapter = NotePagerAdapter()

    // 首次点击保存时总是先弹出选择笔记本窗口，确认后再保存笔记
    private var firstTimeSave = true

    /**
     * If the activity is started with book_id 5 and no note, bookId is 5, isBookless is false, the
     * delete button is hidden and the pager starts from an empty page list.
     */
    override fun initData() {
        binding.vpNotePage.adapter = pagerAdapter
        noteData = intent?.getSerializableExtra("note") as? NoteData
        bookId = intent?.getLongExtra("book_id", -1) ?: -1
        isBookless = (bookId < 0)

        // The results come back through the stickers() and stationeries() LiveData observed in
        // initListener, which fill the two grid panels.
        viewModel.loadStickers()
        viewModel.loadStationeries()

        if (noteData == null) {
            binding.ivBtnDelete.hide()
            pagerAdapter.setPages(emptyList())
        } else {
            binding.ivBtnDelete.show()
            title = noteData!!.title
            pagerAdapter.setPages(noteData!!.notePageList)
            pagerAdapter.setStationeryUrl(noteData!!.stationeryUrl)
        }
        // This runs after the pages are set, so the indicator reflects the adapter's new count.
        refreshPageIndicator()
    }

    override fun createPageConfig(): FragmentConfig = FragmentConfig(contentView = binding.root).apply {
        setStatusBarColor(Color.TRANSPARENT)
        setShowTitleBar(false)
    }

    override fun initStatusBar(bar: ImmersionBar) {
        bar.keyboardEnable(true, 21)
    }

    override fun initListener() {
        binding.ivBtnBack.setOnClickListener { onBackPressed() }
        // For a new note the "note" extra is null.
        binding.ivBtnShare.setOnClickListener { startActivity(Intent(this, NoteShareActivity::class.java).putExtra("note", noteData)) }
        binding.ivBtnDelete.setOnClickListener {
            // The delete button is hidden for a new note, and this null check also guards the
            // click.
            noteData?.let { showDeleteNoteDialog(it) }
        }
        binding.ivBtnSave.setOnClickListener {
            FMLog.debug("NoteEditActivity", "id=$bookId, title=$title, firstTimeSave=$firstTimeSave")
            // Suppose an existing note titled "A" sits in notebook 3. The first tap opens the
            // dialog anyway. Confirming re-clicks save, and with firstTimeSave false, a non-blank
            // title and bookId 3, the note then saves.
            if (title.isNullOrBlank() || bookId < 0 || firstTimeSave) {
                firstTimeSave = false
                showNotebookDialog()
                return@setOnClickListener
            }
            // The saveResult observer calls hideLoading whether the save succeeds or fails.
            showLoading()
            // apply returns noteData itself, so the createNote branch after ?: runs only for a new
            // note. title is non-null here because the gate above returns when it is null or
            // blank. An existing note is changed in place: it gets the current stationery URL
            // before updateNote.
            noteData?.apply {
                stationeryUrl = pagerAdapter.stationeryUrl()
                viewModel.updateNote(this, this@NoteEditActivity.title!!, pagerAdapter.pageList())
            } ?: viewModel.createNote(bookId, title!!, pagerAdapter.stationeryUrl(), pagerAdapter.pageList())
        }
        // Tapping a sticker on a page hides the bottom menu and opens the text editor with that
        // sticker. The editor callbacks below show the menu again.
        pagerAdapter.setOnStickerEditListener(object : NoteEditorLayout.OnStickerEditListener {
            override fun onStickerEdit(sticker: NoteSticker) {
                binding.layoutMenu.hide()
                binding.layoutStickerTextEdit.loadSticker(sticker)
            }
        })
        binding.vpNotePage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                refreshPageIndicator()
                FMLog.debug("NoteEditActivity", "onPageSelected: $position")
            }
        })
        binding.layoutStickerGrid.mStickerListener = object : StickerImageGridLayout.StickerListener {
            override fun onClose() {
                collapseMenu()
            }

            // The sticker goes onto the page currently shown. If the adapter has no editor at that
            // index, nothing is added.
            override fun onStickerSelected(sticker: StickerData) {
                binding.layoutStickerGrid.hide()
                currentEditor?.addSticker(sticker)
                collapseMenu()
            }
        }
        binding.layoutStationeryGrid.mStationeryListener = object : StationeryGridLayout.StationeryListener {
            override fun onClose() {
                collapseMenu()
            }

            override fun onStationerySelected(stationery: StationeryData) {
                binding.layoutStationeryGrid.hide()
                // The URL is kept in the adapter so save can store it, and applyStationery
                // restyles the pages.
                pagerAdapter.setStationeryUrl(stationery.url)
                pagerAdapter.applyStationery(stationery)
                collapseMenu()
            }
        }
        // Every outcome collapses the menu selection and shows the menu again, which TEXT mode or
        // sticker editing had hidden.
        binding.layoutStickerTextEdit.mListener = object : StickerTextEditLayout.EditorListener {
            override fun onClosed() {
                collapseMenu()
                binding.layoutMenu.show()
            }

            override fun onStickerUpdated(sticker: NoteSticker) {
                currentEditor?.updateTextSticker(sticker)
                collapseMenu()
                binding.layoutMenu.show()
            }

            override fun onStickerCreated(text: String, textSize: Int, textColor: Int) {
                collapseMenu()
                binding.layoutMenu.show()
                currentEditor?.addTextSticker(text, textSize, textColor)
            }
        }
        viewModel.stickers().observe(this) { stickers ->
            binding.layoutStickerGrid.setStickerData(stickers)
        }
        viewModel.stationeries().observe(this) { stationeries ->
            binding.layoutStationeryGrid.setStationeryData(stationeries)
        }
        // The success text depends on whether noteData existed, update versus create, and on
        // success the screen closes. On failure the screen stays open, so the user can save again.
        viewModel.saveResult().observe(this) { success ->
            hideLoading()
            if (success) {
                if (noteData != null) {
                    ToastUtils.showSuccess(R.string.note_edit_update_note_success_tips)
                } else {
                    ToastUtils.showSuccess(R.string.note_edit_create_note_success_tips)
                }
                finish()
            } else {
                if (noteData != null) {
                    ToastUtils.showError(R.string.note_edit_update_note_failed_tips)
                } else {
                    ToastUtils.showError(R.string.note_edit_create_note_failed_tips)
                }
            }
        }
        // A successful delete closes the screen. A failed one only shows a toast.
        viewModel.deleteResult().observe(this) { success ->
            hideLoading()
            if (success) {
                ToastUtils.showSuccess(R.string.note_edit_delete_note_success_tips)
                finish()
            } else {
                ToastUtils.showError(R.string.note_edit_delete_note_failed_tips)
            }
        }
        binding.layoutMenu.mMenuListener = object : OnEditorMenuListener {
            override fun onMenuSelected(menu: EMenuType) {
                // PAGE opens a dialog instead of a panel and returns early, so any panel already
                // open is left as it is. The second argument tells the dialog whether more than
                // one page exists.
                if (menu == EMenuType.PAGE) {
                    PageActionDialog(this@NoteEditActivity, pagerAdapter.count > 1, object : PageActionDialog.Listener {
                        override fun onAddClick(dialog: Dialog) {
                            // If the pager is on index 1 of 3 pages, a page is inserted at index 2
                            // and the pager moves there. The selection change fires
                            // onPageSelected, which refreshes the indicator.
                            val position = binding.vpNotePage.currentItem + 1
                            pagerAdapter.addPage(position)
                            binding.vpNotePage.currentItem = position
                        }

                        override fun onDeleteClick(dialog: Dialog) {
                            val position = binding.vpNotePage.currentItem
                            // If there is no editor for the current page, this counts as having no
                            // stickers, and the page is deleted without asking.
                            val hasSticker = currentEditor?.mStickerList?.isNotEmpty() ?: false
                            // 当前页有贴纸时先确认再删除
                            if (hasSticker) {
                                showDeletePageDialog(position)
                            } else {
                                // The page count changes without a guaranteed page selection, so
                                // the indicator is refreshed directly.
                                pagerAdapter.deletePage(position)
                                refreshPageIndicator()
                            }
                        }
                    }).show()
                    return
                }
                // All three panels are hidden first, so at most one of them is visible after the
                // when below.
                binding.layoutStickerGrid.hide()
                binding.layoutStickerTextEdit.hide()
                binding.layoutStationeryGrid.hide()
                when (menu) {
                    EMenuType.STICKER -> {
                        binding.layoutStickerGrid.show()
                    }
                    EMenuType.TEXT -> {
                        // The menu stays hidden until an editor callback or a back press shows it
                        // again.
                        binding.layoutMenu.hide()
                        binding.layoutStickerTextEdit.showText()
                    }
                    EMenuType.STATIONERY -> {
                        binding.layoutStationeryGrid.show()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The page editor is looked up by the ViewPager's current index on every access, so it follows
     * swipes. It is null when the adapter has no editor there.
     */
    private val currentEditor: NoteEditorLayout?
        get() = pagerAdapter.getEditorAt(binding.vpNotePage.currentItem)

    /**
     * This clears the highlighted menu item once its panel or dialog action is done.
     */
    private fun collapseMenu() = binding.layoutMenu.clearSelection()

    private fun refreshPageIndicator() {
        // The index is one-based over the total count. For example, currentItem 0 with 3 pages
        // shows "1/3".
        binding.tvPageIndex.text = "${binding.vpNotePage.currentItem + 1}/${pagerAdapter.count}"
    }

    /**
     * The page index is captured when the page dialog is used and is deleted only if the user
     * confirms.
     */
    private fun showDeletePageDialog(position: Int) {
        ConfirmDialog(this, message = "当前页有内容，是否确认删除？", object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
                pagerAdapter.deletePage(position)
                refreshPageIndicator()
            }
        }).show()
    }

    /**
     * showLoading is paired with hideLoading in the deleteResult observer.
     */
    private fun showDeleteNoteDialog(data: NoteData) {
        val message = getString(R.string.note_delete_dialog_message)
        ConfirmDialog(this, message, object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
                showLoading()
                viewModel.deleteNote(data)
            }
        }).show()
    }

    /**
     * The dialog receives the current notebook id, the title and the notebook list from
     * NotebookRepository. If the user confirms with a null book, the previous bookId is kept, and
     * a negative one sends the save gate back into this dialog.
     */
    private fun showNotebookDialog(){
        NotebookDialog(this, isBookless, bookId, title, NotebookRepository.getNotebooks()
            , object : NotebookDialog.Listener {
                override fun onConfirm(dialog: Dialog, name: String, book: NotebookData?) {
                    title = name
                    book?.let {
                        bookId = it.id
                    }
                    dialog.dismiss()
                    // Re-enters the save click handler. firstTimeSave is already false, so this
                    // saves, unless the dialog left the title blank or no notebook was chosen, in
                    // which case the dialog shows again.
                    binding.ivBtnSave.performClick()
                }
            }).show()
    }

    /**
     * One notebook of overlay panels closes per press, in the order sticker grid, stationery grid,
     * text editor; closing the text editor also restores the menu. Only when no panel is visible
     * does the activity handle back normally. The back button on screen calls this same method.
     */
    override fun onBackPressed() {
        when {
            binding.layoutStickerGrid.isVisible() -> {
                binding.layoutStickerGrid.hide()
            }
            binding.layoutStationeryGrid.isVisible() -> {
                binding.layoutStationeryGrid.hide()
            }
            binding.layoutStickerTextEdit.isVisible() -> {
                binding.layoutStickerTextEdit.hide()
                binding.layoutMenu.show()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

}
