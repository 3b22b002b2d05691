/*
 * Thin wrappers over android.util.Log: debug and d write at debug level, info and log at info
 * level, with no filtering of their own.
 */
package com.dorrolia.baseutil.log

import android.util.Log

class FMLog {
    companion object {
        @JvmStatic
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun info(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        @JvmStatic
        fun log(tag: String, msg: String) {
            Log.i(tag, msg)
        }
    }
}
