package lib.base.framework.page.trace

import com.dorrolia.baseutil.log.FMLog

/** Analytics: the app's events, written to the log. */
object FMTraceLog {
    @JvmStatic
    fun onEvent(eventId: String) {
        FMLog.log("FMTraceLog", eventId)
    }
}
