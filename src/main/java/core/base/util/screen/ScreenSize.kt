/*
 * Gives the screen's width and height in pixels from the system display metrics, not from an
 * activity's window.
 */
package core.base.util.screen

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenSize {
    @JvmStatic
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun height(): Int = Resources.getSystem().displayMetrics.heightPixels
}
