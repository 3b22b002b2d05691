/*
 * Extension helpers that show or hide a view by setting it VISIBLE or GONE, with static wrappers
 * for Java callers.
 */
package lib.base.common.view.ext

import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Checks only this view's own flag, not its parents'; INVISIBLE and GONE both give false.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** The same view helpers for Java callers, plus text. */
object ViewTextHelper {
    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
