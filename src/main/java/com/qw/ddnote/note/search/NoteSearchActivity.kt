/*
 * Lets the user type a keyword, sends it to NoteSearchViewModel and lists the notes that come
 * back, or shows an empty state when none do. The search button and the keyboard's search action
 * both go through search(), which ignores blank input, hides the keyboard, stores the keyword,
 * shows loading and disables the button. The view model's results LiveData, observed from
 * initListener, drives onSearchResult. That method re-enables the button, hands the keyword and
 * the list to the adapter, and picks the empty or content state.
 */
package com.qw.ddnote.note.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.databinding.ActivityNoteSearchBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.search.adapter.NoteSearchAdapter
import core.base.ui.config.FragmentConfig
import core.base.util.KeyboardUtils
import lib.base.utils.ResUtils

class NoteSearchActivity : BaseActivity() {

    private val binding: ActivityNoteSearchBinding by lazy { ActivityNoteSearchBinding.inflate(LayoutInflater.from(this), null, false) }
    private val viewModel: NoteSearchViewModel by lazy { ViewModelProvider(this).get(NoteSearchViewModel::class.java) }
    private var adapter: NoteSearchAdapter? = null
    /**
     * Set in search() and handed to the adapter with each result, so it holds the text of the last
     * search sent, not what is in the input now.
     */
    private var keyword: String? = null

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            setBackgroundColor(ResUtils.getColor(R.color.page_color))
        }
    }

    override fun initListener() {
        binding.ivBtnBack.setOnClickListener(this::onBackClick)
        //search
        viewModel.results.observe(this, this::onSearchResult)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvBtnSearch.setOnClickListener(this::onSearchClick)
        adapter = NoteSearchAdapter().also { binding.rvList.adapter = it }
        adapter!!.setOnItemClickListener(this::onItemClick)
        binding.etInput.setOnEditorActionListener(this::onEditorAction)

        binding.etInput.postDelayed(this::focusSearchInput, 500)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun focusSearchInput() {
        binding.etInput.requestFocus()
        KeyboardUtils.showSoftInput(this, binding.etInput)
    }

    /**
     * Only the IME search action is consumed; returning false for any other action leaves it to
     * the default handling.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                search()
                return true
            }
        }
        return false
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val item = this.adapter?.getItemOrNull(position) ?: return
    }

    private fun onSearchClick(v: View) {
        search()
    }

    private fun search() {
        val key = binding.etInput.text.toString()
        // Example: input of three spaces trims to empty, so nothing is sent and the button stays
        // enabled.
        if (key.trim().isEmpty()) {
            return
        }
        KeyboardUtils.hideSoftInput(this, binding.etInput)
        // The untrimmed text is what gets stored and sent.
        keyword = key

        showLoading()
        //disable search button
        binding.tvBtnSearch.isEnabled = false

        viewModel.searchNoteList(key)
    }

    private fun onSearchResult(result: List<NoteData>){
        //enable search button
        binding.tvBtnSearch.isEnabled = true

        hideLoading()
        adapter?.setKeyword(keyword)
        adapter?.setList(result)

        if(result.isEmpty()){
            showEmpty(R.drawable.note_list_empty_icon, getString(R.string.note_search_empty_tips))
        }else{
            showContent()
        }
    }
}
