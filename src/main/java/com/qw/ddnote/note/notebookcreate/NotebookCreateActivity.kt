/*
 * Creates a notebook, or edits one when a NotebookData arrives in the "notebook" extra, by pairing
 * a name of at most 10 characters with a cover picked from a list. initData pre-fills the preview
 * and name field from an existing notebook and asks NotebookCreateViewModel for covers.
 * onCoversLoaded fills the cover list, and onCoverClick records the pick and updates the preview,
 * as does every edit of the name. onSaveClick validates, then calls updateNotebook or
 * createNotebook. The observed save result drives onSaveResult, which hides loading and finishes
 * on success; whether notebook is null decides create versus edit throughout.
 */
package com.qw.ddnote.note.notebookcreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NotebookCoverData
import com.qw.ddnote.note.api.pojo.NotebookData
import com.qw.ddnote.note.databinding.ActivityNotebookCreateBinding
import core.app.main.note.notebook.NotebookCreateViewModel
import core.app.main.note.notebook.adapter.NotebookCoverAdapter
import core.base.ui.config.FragmentConfig
import core.base.util.KeyboardUtils
import lib.base.utils.ToastUtils

class NotebookCreateActivity : BaseActivity() {

    private val binding by lazy { ActivityNotebookCreateBinding.inflate(LayoutInflater.from(this), null, false) }
    private val viewModel by lazy { ViewModelProvider(this).get(NotebookCreateViewModel::class.java) }
    /**
     * Null means create mode; non-null means edit mode, and its id is passed to updateNotebook.
     */
    private var notebook: NotebookData? = null
    private var coverAdapter: NotebookCoverAdapter? = null
    /**
     * Only set by onCoverClick, never from the edited notebook, so a cover has to be tapped before
     * saving in either mode.
     */
    private var selectedCover: NotebookCoverData? = null

    companion object {
        fun start(activity: Activity, notebookData: NotebookData? = null) {
            val itt = Intent(activity, NotebookCreateActivity::class.java)
            itt.putExtra("notebook", notebookData)
            activity.startActivity(itt)
        }
    }

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            setShowTitleBar(false)
            setBackgroundColorRes(R.color.color_transparent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // LengthFilter truncates typed or pasted text to 10 characters.
        binding.etNameInput.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    override fun initData() {
        notebook = intent?.getSerializableExtra("notebook") as? NotebookData

        notebook?.run {
            binding.layoutNotebookCover.setCover(cover)
            binding.layoutNotebookCover.setTitle(name)
            binding.etNameInput.setText(name)
        }


        coverAdapter = NotebookCoverAdapter()
        binding.rvList.adapter = coverAdapter
        coverAdapter?.setOnItemClickListener(this::onCoverClick)

        viewModel.loadCovers()
        binding.etNameInput.requestFocus()
        // The keyboard is requested through showKeyboard 500 ms after the field takes focus.
        binding.etNameInput.postDelayed(::showKeyboard, 500L)
    }

    override fun initListener() {
        binding.etNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the current text into the cover preview title on every change.
                binding.layoutNotebookCover.setTitle(s.toString())
            }

        })

        binding.ivBtnBack.setOnClickListener(::onCancelClick)
        binding.ivBtnSave.setOnClickListener(::onSaveClick)

        viewModel.saveResultData().observe(this) { onSaveResult(it) }
        viewModel.coverListData().observe(this) { onCoversLoaded(it) }
    }


    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        val name = binding.etNameInput.text.toString()
        if (name.isBlank()) {
            ToastUtils.showError(R.string.notebook_create_input_name_tips)
            return
        }

        if (selectedCover == null) {
            ToastUtils.showError(R.string.notebook_create_choose_cover_tips)
            return
        }

        // An edit with the same name and cover closes without saving. In create mode notebook is
        // null, so notebook?.name is null and never equals the non-blank name, and the save goes
        // ahead.
        if (notebook?.name == name && notebook?.cover == selectedCover?.cover) {
            finish()
            return
        }


        KeyboardUtils.hideSoftInput(this, binding.etNameInput) //隐藏键盘
        showLoading()
        if (notebook != null) {
            // The !! operators rely on the null checks on notebook and selectedCover just above.
            viewModel.updateNotebook(notebook!!.id, name, selectedCover!!)
        } else {
            viewModel.createNotebook(name, selectedCover!!)
        }
    }

    /**
     * 保存的结果回调
     */
    private fun onSaveResult(result: Boolean) {
        hideLoading()
        // On failure the page stays open with its input, so the user can save again; loading is
        // hidden in both cases.
        if (result) {
            if (notebook == null) {
                ToastUtils.showSuccess(R.string.notebook_create_success)
            } else {
                ToastUtils.showSuccess(R.string.notebook_update_success)
            }
            finish()
        } else {
            if (notebook == null) {
                ToastUtils.showError(R.string.notebook_create_failed)
            } else {
                ToastUtils.showError(R.string.notebook_update_failed)
            }
        }
    }

    /**
     * 封面加载完毕回调
     */
    private fun onCoversLoaded(list: List<NotebookCoverData>?) {
        if (list.isNullOrEmpty()) {
            // An empty or null result only reports an error when no covers are shown yet;
            // otherwise the current list is kept.
            if ((coverAdapter?.itemCount ?: 0) <= 0) {
                ToastUtils.showError(R.string.notebook_cover_data_load_failed_tips)
            }
        } else {
            coverAdapter?.setList(list)
        }
    }

    /**
     * 点击封面回调
     */
    private fun onCoverClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        coverAdapter?.getItem(position)?.let {
            // A new pick replaces the previous one, and the preview shows its cover at once.
            selectedCover = it
            binding.layoutNotebookCover.setCover(it.cover)
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(this, binding.etNameInput)
    }
}
