/*
 * Wraps View.setOnClickListener so callers pass a Kotlin lambda, from Java too through JvmStatic.
 */
package base.core.ui.click

import android.view.View
import lib.base.framework.page.trace.FMTraceLog

/** Click listeners; trackClick also logs the click's analytics event. */
object ViewClickHelper {
    @JvmStatic
    fun trackClick(view: View, onClick: (View) -> Unit, eventTag: String) {
        view.setOnClickListener {
            // Logged before onClick runs, so the event counts even when the handler throws.
            FMTraceLog.onEvent(eventTag)
            onClick(it)
        }
    }

    @JvmStatic
    fun trackClickNoTag(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(onClick)
    }
}
