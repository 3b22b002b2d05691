/*
 * Shows, hides and detects the soft keyboard through the system InputMethodManager. Detection
 * reads the window insets of an activity's decor view.
 */
package core.base.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The soft keyboard for an input field. */
object KeyboardUtils {
    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun showSoftInput(context: Context, editText: EditText) {
        // The field takes focus first, so the input method has a focused view to attach to;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        editText.requestFocus()
        manager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        manager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The keyboard shows over the window of this activity. */
    @JvmStatic
    fun isKeyboardShown(context: Context): Boolean {
        // A context that is not an Activity, or a window whose decor view has no root insets yet,
        // counts as no keyboard shown.
        val window = (context as? Activity)?.window ?: return false
        return ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }
}
