/*
 * Shows a dialog-styled login page with QQ and WeChat buttons and a background that closes it with
 * a fade. A button tap shows loading and calls LoginViewModel.startLogin with the chosen type. The
 * view model reports the outcome through loginResult, which onCreate observes; onLoginResult turns
 * it into a toast and closes the page on success. Activity results are passed on to the view
 * model's handleActivityResult.
 */
package com.qw.ddnote.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.auth.ELoginType
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.login.databinding.ActivityLoginDialogBinding
import core.base.ui.config.FragmentConfig
import lib.base.framework.page.trace.FMTraceLog
import lib.base.utils.ToastUtils

/*
 * 登录对话框
 */
class LoginDialogActivity : BaseActivity() {

    val binding by lazy {
        ActivityLoginDialogBinding.inflate(LayoutInflater.from(this), null, false)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            setStatusBarColorRes(android.R.color.transparent)
        }
    }

    /**
     * Every close path goes through here, so the exit always uses the fade animations instead of
     * the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FMTraceLog.onEvent("login_dialog_show")
        // Observing with this activity as owner delivers results only while the page is active and
        // drops the observer when it is destroyed.
        viewModel.loginResult.observe(this) {
            onLoginResult(it)
        }
        binding.tvBtnLoginQq.setOnClickListener { v -> onQqLoginClick(v) }
        binding.tvBtnLoginWechat.setOnClickListener { v -> onWechatLoginClick(v) }
        binding.contentLayout.setOnClickListener { v -> onCloseClick(v) }
    }

    /**
     * Hides the loading shown by either button; only success closes the page, so after a failure
     * the user can try again.
     */
    private fun onLoginResult(success: Boolean) {
        hideLoading()
        if (success) {
            ToastUtils.showToastRes(R.string.login_successful)
            finish()
        } else {
            ToastUtils.showToastRes(R.string.login_failed)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onQqLoginClick(view: View) {
        FMTraceLog.onEvent("login_facebook_btn_click")
        showLoading()
        viewModel.startLogin(this, ELoginType.QQ)
    }

    private fun onWechatLoginClick(view: View) {
        FMTraceLog.onEvent("login_google_btn_click")
        showLoading()
        viewModel.startLogin(this, ELoginType.WECHAT)
    }
}
