package com.dorrolia.baseutil.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time now as text. */
object TimeUtils {
    /** Format 2: digits down to the millisecond (yyyyMMddHHmmssSSS), fit for a file name; else yyyy-MM-dd HH:mm:ss. */
    fun getNowTime(format: Int): String =
        SimpleDateFormat(if (format == 2) "yyyyMMddHHmmssSSS" else "yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}
