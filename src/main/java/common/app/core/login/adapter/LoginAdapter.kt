package common.app.core.login.adapter

import android.content.Context
import lib.account.core.auth.wechat.event.WechatAuthEvent

/** One way to sign in: starts the login and takes the sign-in service's reply. */
abstract class LoginAdapter {
    abstract fun doLogin(context: Context, listener: LoginListener)

    abstract fun handleAuthResult(resp: WechatAuthEvent)
}
