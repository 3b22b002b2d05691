package core.base.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The soft keyboard for an input field. */
object KeyboardUtils {
    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun showSoftInput(context: Context, editText: EditText) {
        editText.requestFocus()
        manager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, editText: EditText) {
        manager(context).hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
