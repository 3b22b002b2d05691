/*
 * Settings screen that wires each row to an action: opening web pages, launching the dev screen,
 * and account sign-out. Sign-out is a round trip through AccountViewModel: the confirm dialog
 * shows loading and calls signOut, and the deleteResult observer set up in bindViews hides loading
 * and either finishes the activity or shows a toast. The binding and view model are created on
 * first access, after the fragment is attached.
 */
package com.qw.ddnote.me.home

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.app.main.dialog.confirm.ConfirmDialog
import base.app.main.viewmodel.account.AccountViewModel
import base.core.ui.click.ViewClickHelper
import core.base.ui.config.FragmentConfig
import core.base.util.config.SettingsDefaults
import lib.base.common.view.ext.ViewTextHelper
import lib.base.utils.ToastUtils
import com.dorrolia.framework.core.fragment.LazyFragment
import com.dorrolia.shimeji.lite.me.dev.DevActivity
import com.ob.note.me.databinding.FragmentSettingHomeBinding

class SettingHomeFragment : LazyFragment() {

    /**
     * Inflated with no parent so its root can be handed to FragmentConfig as the content view;
     * requireActivity means first access must happen while attached.
     */
    private val binding: FragmentSettingHomeBinding by lazy { FragmentSettingHomeBinding.inflate(LayoutInflater.from(requireActivity()), null, false) }
    /**
     * Scoped to this fragment, so the instance and its deleteResult survive configuration changes
     * but are not shared with the activity.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun createConfig(): FragmentConfig {
        val config = FragmentConfig(contentView = binding.root)
        config.setMode(0)
        return config
    }

    override fun initView() {
        bindViews()
    }

    private fun bindViews() {
        // Registered before any click can reach signOut, with this fragment as lifecycle owner, so
        // the sign-out result is not missed.
        viewModel.deleteResult.observe(this) { onDeleteResult(it) }
        ViewTextHelper.setText(binding.itemDev, SettingsDefaults.devName)
        // The string given with each row is the tag passed to the click helper; the sign-out and
        // dev rows use the untagged variant.
        ViewClickHelper.trackClick(binding.itemFeedback, ::openFeedback, "setting_feedback_click")
        ViewClickHelper.trackClick(binding.itemShare, ::onShareClick, "setting_share_click")
        ViewClickHelper.trackClick(binding.itemPrivacy, ::openPrivacyPolicy, "setting_privacy_click")
        ViewClickHelper.trackClick(
            binding.itemUserAgreement,
            ::openUserAgreement,
            "setting_agreement_click"
        )
        ViewClickHelper.trackClickNoTag(binding.itemUserSignOut) { confirmSignOut(it) }
        //启动开发者界面
        ViewClickHelper.trackClickNoTag(binding.itemDev, ::openDevPage)
    }

    private fun openDevPage(view: View) {
        DevActivity.checkActivity(requireActivity())
    }

    private fun onShareClick(view: View) {
    }

    private fun openFeedback(view: View) {
        val feedbackUrl = "https://docs.google.com/forms/d/e/1FAIpQLSc9R_4D8prcZZi77AQ9xs6EQihiMoxLgggY_aErOJRgMMb4Vw/viewform?usp=pp_url"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl))
        // Asks for a new task, so the viewer that handles the link does not open on top of this
        // app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

    private fun openPrivacyPolicy(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/files/privacy.html"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

    private fun openUserAgreement(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/files/userprotocol.html"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

    private fun confirmSignOut(view: View) {
        ConfirmDialog(requireContext(), "是否确认注销账号？", object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
                // Loading stays on screen until onDeleteResult receives the observed result.
                showLoading()
                viewModel.signOut()
            }
        }).show()
    }

    private fun onDeleteResult(result: Boolean) {
        hideLoading()
        if (result) {
            // On success the hosting activity closes; on failure the user stays here and can try
            // sign-out again.
            requireActivity().finish()
        } else {
            ToastUtils.showToast("账号删除失败，请重试")
        }
    }
}
