package core.note.app.agreement.store

import android.content.Context
import com.dorrolia.framework.core.app.BaseApp

/** Whether the user agreed to the user agreement and privacy policy; kept in the preferences. */
object AgreementStore {
    private const val PREFS = "agreement"
    private const val KEY_AGREED = "agreed"

    private fun prefs() = BaseApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isAgreed(): Boolean = prefs().getBoolean(KEY_AGREED, false)

    @JvmStatic
    @JvmOverloads
    fun setAgreed(agreed: Boolean = true) {
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply()
    }
}
