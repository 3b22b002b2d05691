/*
 * Puts the cursor of an edit text after its last character.
 */
package lib.base.util.ext.view

import android.widget.EditText

object EditTextUtil {
    @JvmStatic
    fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }
}
