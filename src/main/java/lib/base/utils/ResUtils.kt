/*
 * Reads strings, colours and drawables through the application context held by BaseApp, so callers
 * need no context of their own. Resources follow the application's configuration, not an
 * activity's theme.
 */
package lib.base.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorrolia.framework.core.app.BaseApp

/** The app's resources from anywhere. */
object ResUtils {
    @JvmStatic
    fun getString(@StringRes res: Int): String = BaseApp.context.getString(res)

    @JvmStatic
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(BaseApp.context, res)

    @JvmStatic
    fun getDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(BaseApp.context, res)
}
