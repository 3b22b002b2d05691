package core.base.account

import android.content.Context
import com.dorrolia.framework.core.app.BaseApp
import com.google.gson.Gson

/**
 * The signed-in account: the backend's token and the user, kept in the app's preferences.
 */
object UserManager {
    private const val PREFS = "account"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER = "user"

    private fun prefs() = BaseApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Logged in: a token from the backend is stored. */
    @JvmStatic
    fun isLoginCheckToken(): Boolean = !getToken().isNullOrEmpty()

    @JvmStatic
    fun getToken(): String? = prefs().getString(KEY_TOKEN, null)

    @JvmStatic
    fun getUserInfo(): UserInfo? =
        prefs().getString(KEY_USER, null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    @JvmStatic
    fun login(token: String, user: UserInfo) {
        prefs().edit().putString(KEY_TOKEN, token).putString(KEY_USER, Gson().toJson(user)).apply()
    }

    @JvmStatic
    fun logout() {
        prefs().edit().clear().apply()
    }
}
