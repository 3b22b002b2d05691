package core.base.util.config

import android.content.Context
import com.dorrolia.framework.core.app.BaseApp

/**
 * The app's settings (preferences "settings") and their defaults.
 */
object SettingsDefaults {
    const val PREFS = "settings"
    const val KEY_SPLASH_AD_DISABLED = "splash_ad_disabled"

    private fun prefs() = BaseApp.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The splash ad is shown unless this setting switches it off. */
    @JvmStatic
    fun isSplashAdDisabled(): Boolean = prefs().getBoolean(KEY_SPLASH_AD_DISABLED, false)

    /** The text of the settings page's developer row. */
    @JvmStatic
    val devName: String = "开发者选项"
}
