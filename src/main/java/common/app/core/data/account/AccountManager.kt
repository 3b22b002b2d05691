package common.app.core.data.account

import cn.com.funmeet.network.DataFrom
import cn.com.funmeet.network.HttpMaster
import cn.com.funmeet.network.HttpRequest
import core.base.account.UserInfo
import core.base.account.UserManager
import net.http.client.api.callback.HttpCallback
import net.http.client.api.error.HttpError

/** Signs in on the backend with a sign-in service's code and keeps the account in UserManager. */
object AccountManager {
    class LoginData(val token: String? = null, val user: UserInfo? = null)

    private class LoginRequest(type: String, code: String) :
        HttpRequest<LoginData>("POST", "/api/v1.0/login", LoginData::class.java) {
        init {
            params["type"] = type
            params["code"] = code
        }
    }

    /** type: the sign-in service (e.g. "wechat"), code: its authorization code; calls back whether signed in. */
    fun login(type: String, code: String, callback: (Boolean) -> Unit) {
        HttpMaster.request(LoginRequest(type, code), object : HttpCallback<LoginData> {
            override fun onSuccess(from: DataFrom?, data: LoginData?) {
                val token = data?.token
                val user = data?.user
                if (token == null || user == null) {
                    callback(false)
                    return
                }
                UserManager.login(token, user)
                callback(true)
            }

            override fun onFailure(from: DataFrom?, error: HttpError?) {
                callback(false)
            }
        })
    }
}
