/*
 * Converts between pixels and dp with the system display density; the Int dpToPx rounds, so 10 dp
 * at density 2.75 gives 27.5 + 0.5, which is 28 px.
 */
package core.base.util.screen

import android.content.res.Resources

/** Conversions between pixels and density-independent pixels. */
object DpUtil {
    private val density get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun pxToDp(px: Int): Float = px / density

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density
}
