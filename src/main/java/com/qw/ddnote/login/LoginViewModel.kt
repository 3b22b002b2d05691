package com.qw.ddnote.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.auth.ELoginType
import com.qw.ddnote.login.adapter.WechatLoginAdapter
import lib.account.core.auth.wechat.event.WechatAuthEvent
import lib.account.core.login.callback.LoginCallback

class LoginViewModel: ViewModel() {

    /**
     * Observed by LoginDialogActivity, where true means success.
     */
    val loginResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * One adapter per view model, so the response passed to onWechatResp reaches the instance that
     * ran doLogin.
     */
    private val wechatLoginAdapterLazy by lazy {
        WechatLoginAdapter()
    }

    private val wechatLoginAdapter get() = wechatLoginAdapterLazy

    /**
     * This stays NONE until startLogin runs. handleActivityResult switches on it to pick the flow.
     */
    var loginType = ELoginType.NONE

    fun loginWithWechat(
        context: Context, listener: LoginCallback
    ) {
        wechatLoginAdapter.doLogin(context, listener)
    }

    fun startLogin(context: Context, loginType: ELoginType) {
        this.loginType = loginType
        when (this.loginType) {
            ELoginType.WECHAT -> {

            }
            ELoginType.QQ -> {

            }
            else -> Unit
        }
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

    companion object {

    }
}
