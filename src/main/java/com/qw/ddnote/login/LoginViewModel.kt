/*
 * Holds the login state shared by both login pages and sends WeChat sign-in through one lazily
 * created WechatLoginAdapter. loginWithWechat hands a caller's listener straight to the adapter.
 * startLogin records loginType, registers this object on EventBus and passes resultListener, so
 * the outcome lands in loginResult as true or false. WechatAuthEvent replies reach the adapter's
 * handleAuthResult, whether an activity forwards them or the subscriber here receives them.
 */
package com.qw.ddnote.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.auth.ELoginType
import com.qw.ddnote.login.adapter.WechatLoginAdapter
import common.app.core.login.adapter.LoginListener
import lib.account.core.auth.wechat.event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginViewModel: ViewModel() {

    val loginResult: MutableLiveData<Boolean> = MutableLiveData()

    private val wechatLoginAdapter by lazy {
        WechatLoginAdapter()
    }

    var loginType = ELoginType.NONE

    fun loginWithWechat(
        context: Context, listener: LoginListener
    ) {
        wechatLoginAdapter.doLogin(context, listener)
    }

    fun startLogin(context: Context, loginType: ELoginType) {
        this.loginType = loginType
        when (this.loginType) {
            // Repeated taps reach this branch again; the isRegistered check stops EventBus from
            // rejecting a second registration of the same subscriber.
            ELoginType.WECHAT -> {
                // The WeChat app's reply comes back on the EventBus (WXEntryActivity).
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                loginWithWechat(context, resultListener)
            }
            ELoginType.QQ -> {

            }
            else -> Unit
        }
    }

    /** Hands the outcome of startLogin on to loginResult; a cancel counts as not logged in. */
    private val resultListener = object : LoginListener {
        override fun onSuccess() {
            loginResult.value = true
        }

        override fun onCancel() {
            loginResult.value = false
        }

        override fun onFailed(errorMsg: String?) {
            loginResult.value = false
        }
    }

    /**
     * Receives events only after startLogin has registered it; main-thread delivery matters
     * because resultListener sets loginResult.value, which must run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(resp: WechatAuthEvent) {
        onWechatResp(resp)
    }

    /**
     * Registration happens only on the WeChat path, hence the check; unregistering lets EventBus
     * drop its reference once the owning page is gone.
     */
    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (this.loginType) {
            ELoginType.WECHAT -> {

            }
            ELoginType.QQ -> {

            }
            else -> Unit
        }
    }

    fun onWechatResp(resp: WechatAuthEvent) {
        wechatLoginAdapter.handleAuthResult(resp)
    }
}
