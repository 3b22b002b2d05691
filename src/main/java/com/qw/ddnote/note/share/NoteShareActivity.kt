/*
 * Shows a note as a card and turns it into an image that is saved or shared. initData reads the
 * NoteData passed in the intent under "note" and closes the page if it is missing. It then fills
 * layoutSentence with a header image, the title and content text, and a footer image. The save and
 * share buttons both ask NoteShareViewModel to render layoutSentence to a file, and set shareMode
 * first. onPhotoSaved reads shareMode to choose between opening the share flow and reporting
 * success, and reports a null path as a failure.
 */
package com.qw.ddnote.note.share

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.baseui.widget.FMImageView
import com.dorrolia.baseui.widget.FMTextView
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.note.R
import com.qw.ddnote.note.api.pojo.NoteData
import com.qw.ddnote.note.databinding.ActivityNoteShareBinding
import com.dorrolia.share.ShareHelper
import core.base.ui.config.FragmentConfig
import core.base.util.screen.DpUtil
import lib.base.utils.ResUtils
import lib.base.utils.ToastUtils

class NoteShareActivity : BaseActivity() {

    private val binding: ActivityNoteShareBinding by lazy { ActivityNoteShareBinding.inflate(LayoutInflater.from(this), null, false) }
    private val viewModel: NoteShareViewModel by lazy { ViewModelProvider(this).get(NoteShareViewModel::class.java) }
    /**
     * Comes only from the intent; initData finishes and returns when it is null, so the !! uses
     * after that check do not throw.
     */
    private var noteData: NoteData? = null
    /**
     * Records which button started the current render; onPhotoSaved reads it when the path
     * arrives.
     */
    private var shareMode: Boolean = false

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            setBackgroundColor(ResUtils.getColor(R.color.page_color))
        }
    }

    override fun initData() {
        // The safe cast turns a missing extra, or one of another type, into null instead of
        // throwing.
        noteData = intent?.getSerializableExtra("note") as? NoteData
        if (null == noteData) {
            finish()
            return
        }

        // Header and footer span the full width with wrapped height, and
        // adjustViewBounds keeps the image ratio.
        FMImageView(this).also {
            it.adjustViewBounds = true
            it.setImageResource(R.drawable.note_share_photo_header)
        }.also { binding.layoutSentence.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }

        FMTextView(this).also {
            it.typeface = Typeface.DEFAULT
            it.setPadding(DpUtil.dpToPx(28), DpUtil.dpToPx(20), DpUtil.dpToPx(28), DpUtil.dpToPx(20))
            // Title and content are joined by a newline into one block, e.g. title "Plan" and
            // content "Buy milk" show on two lines.
            it.text = "${noteData!!.title}\n${noteData!!.content}"
        }.also { binding.layoutSentence.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }

        FMImageView(this).also {
            it.adjustViewBounds = true
            it.setImageResource(R.drawable.note_share_photo_footer)
        }.also { binding.layoutSentence.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }


    }

    override fun initListener() {
        binding.ivBtnBack.setOnClickListener(this::onCloseClick)
        binding.ivBtnSave.setOnClickListener(this::onSaveClick)
        binding.ivBtnShare.setOnClickListener(this::onShareClick)
        viewModel.photoPath.observe(this, this::onPhotoSaved)
    }

    private fun onSaveClick(v: View) {
        shareMode = false
        showLoading()
        // layoutSentence, with header, note and footer, is what gets rendered to the image.
        viewModel.saveNotePhoto(binding.layoutSentence)
    }

    private fun onShareClick(v: View) {
        shareMode = true
        showLoading()
        viewModel.saveNotePhoto(binding.layoutSentence)
    }

    private fun onPhotoSaved(path: String?) {
        hideLoading()
        // Null covers both a view that has no size yet and a failed write in the view model.
        if (path == null) {
            ToastUtils.showError(R.string.note_share_save_photo_failed)
        } else if (shareMode) {
            ShareHelper.shareImage(this, path)
        } else {
            ToastUtils.showSuccess(R.string.note_share_save_photo_success)
        }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

}
