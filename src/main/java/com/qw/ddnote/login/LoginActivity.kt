/*
 * Runs a WeChat sign-in screen that will not start a login until the agreement checkbox is ticked,
 * and saves that checkbox state in AgreementStore. A login tap shows loading and passes
 * loginListener to LoginViewModel.loginWithWechat. The auth reply reaches this activity as a
 * WechatAuthEvent on EventBus, and the activity is registered from onCreate to onDestroy to
 * receive it, then forwards it to the view model. On success the main page opens through
 * ICommonApiService. The agreement text holds two tappable phrases that open web pages.
 */
package com.qw.ddnote.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.core.axis.Axis
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.appbase.service.ICommonApiService
import com.qw.ddnote.login.databinding.ActivityLoginBinding
import lib.account.core.auth.wechat.event.WechatAuthEvent
import common.app.core.login.adapter.LoginListener
import core.base.ui.config.FragmentConfig
import core.note.app.agreement.store.AgreementStore
import lib.base.utils.ResUtils
import lib.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity() {

    /**
     * Created on first access and reused afterwards; its root is the content view given to the
     * page config.
     */
    val binding by lazy {
        ActivityLoginBinding.inflate(LayoutInflater.from(this), null, false)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun createPageConfig(): FragmentConfig {
        return FragmentConfig(contentView = binding.root).apply {
            setStatusBarLight(false)
            setStatusBarColorRes(R.color.color_transparent)
        }
    }

    override fun restoreAgreement() {
        // Shows the stored flag; onAgreementChanged writes each later toggle back, so the checkbox
        // and store stay in step.
        binding.cbAgreementAndPrivacy.isChecked = AgreementStore.isAgreed()
    }

    override fun initListener() {
        binding.cbAgreementAndPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreementChanged(buttonView, isChecked)
        }
        binding.layoutBtnWxLogin.setOnClickListener {
            onLoginClick(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupAgreementText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy; without it wechatLoginResp would never receive
        // replies.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, EventBus would keep holding the destroyed activity and delivering events
        // to it.
        EventBus.getDefault().unregister(this)
    }

    private fun onLoginClick(view: View) {
        if (!binding.cbAgreementAndPrivacy.isChecked) {
            ToastUtils.showToast("请勾选下方的用户协议与隐私政策按钮")
            return
        }
        showLoading()
        viewModel.loginWithWechat(this, loginListener)
    }

    /**
     * The login finishes outside this activity and may report back after it is destroyed, so each
     * callback returns early then instead of touching the UI.
     */
    private val loginListener = object : LoginListener {
        override fun onCancel() {
            if (isDestroyed) {
                return
            }
            hideLoading()
        }

        override fun onSuccess() {
            if (isDestroyed) {
                return
            }
            hideLoading()
            // If no ICommonApiService is registered, the ?. call skips navigation and the user
            // stays on this screen.
            Axis.getService(ICommonApiService::class.java)?.toMain(this@LoginActivity)
        }

        override fun onFailed(errorMsg: String?) {
            if (isDestroyed) {
                return
            }
            hideLoading()
            ToastUtils.showToast(errorMsg)
        }
    }

    private fun onAgreementChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AgreementStore.setAgreed(isChecked)
    }

    /**
     * Runs on the main thread and goes to the view model, which owns the adapter that started the
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatLoginResp(resp: WechatAuthEvent) {
        FMLog.info("LoginActivity", "errCode: ${resp.resp?.errCode}; code: ${resp.resp?.code}")
        viewModel.onWechatResp(resp)
    }

    /**
     * Both phrases must appear exactly in the full agreement string, because indexOf returns -1
     * otherwise and setSpan rejects a negative start. For a phrase at index 6 with length 4, its
     * spans cover 6 up to 10.
     */
    private fun setupAgreementText() {
        val agreementText =
            SpannableStringBuilder(ResUtils.getString(R.string.login_agreement_and_privacy))
        val textUA = ResUtils.getString(R.string.login_user_agreement)
        val textPP = ResUtils.getString(R.string.login_privacy_policy)
        val spanUA = object : ClickableSpan() {
            override fun onClick(view: View) {
                Axis.getService(ICommonApiService::class.java)?.toWebView(
                    this@LoginActivity,
                    null, "https://www.company.example/files/userprotocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val spanUAColor = ForegroundColorSpan(ResUtils.getColor(R.color.app_color))
        val spanPPColor = ForegroundColorSpan(ResUtils.getColor(R.color.app_color))
        val spanPP = object : ClickableSpan() {
            override fun onClick(view: View) {
                Axis.getService(ICommonApiService::class.java)?.toWebView(
                    this@LoginActivity,
                    null, "https://www.company.example/files/privacy.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val uaIndex = agreementText.indexOf(textUA)
        val uaEnd = uaIndex + textUA.length
        val ppIndex = agreementText.indexOf(textPP)
        val ppEnd = ppIndex + textPP.length
        // Each phrase gets a click span and a color span over the same range; INCLUSIVE_EXCLUSIVE
        // grows a span for text inserted at its start but not at its end.
        agreementText.setSpan(spanUA, uaIndex, uaEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(spanUAColor, uaIndex, uaEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(spanPP, ppIndex, ppEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(spanPPColor, ppIndex, ppEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Hides the tap highlight; LinkMovementMethod is what routes touches to the
        // ClickableSpans, which would not respond without it.
        binding.tvUserAgreementPrivacy.highlightColor = Color.TRANSPARENT
        binding.tvUserAgreementPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvUserAgreementPrivacy.text = agreementText
    }
}
