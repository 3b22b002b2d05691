package core.base.util

import android.content.Context

/** Keeps where the app was installed from (the install channel). */
object ChannelHelper {
    private const val PREFS = "channel"

    @JvmStatic
    fun store(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun get(context: Context, key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
}
