package core.base.account

import android.content.Context
import com.dorrolia.framework.core.app.BaseApp
import com.google.gson.Gson
import com.qw.ddnote.utils.SPUtils

/**
 * The signed-in account: the backend's token, kept where every screen reads it (SPUtils "token",
 * "def" meaning none), and the user, kept in the account's preferences.
 */
object UserManager {
    private const val PREFS = "account"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER = "user"
    private const val NO_TOKEN = "def"

    private fun prefs() = BaseApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Logged in: a token from the backend is stored. */
    @JvmStatic
    fun isLoginCheckToken(): Boolean = !getToken().isNullOrEmpty()

    @JvmStatic
    fun getToken(): String? =
        (SPUtils.get(BaseApp.context, KEY_TOKEN, NO_TOKEN) as String).takeIf { it != NO_TOKEN }

    @JvmStatic
    fun getUserInfo(): UserInfo? =
        prefs().getString(KEY_USER, null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    @JvmStatic
    fun login(token: String, user: UserInfo) {
        SPUtils.put(BaseApp.context, KEY_TOKEN, token)
        prefs().edit().putString(KEY_USER, Gson().toJson(user)).apply()
    }

    @JvmStatic
    fun logout() {
        SPUtils.put(BaseApp.context, KEY_TOKEN, NO_TOKEN)
        prefs().edit().clear().apply()
    }
}
