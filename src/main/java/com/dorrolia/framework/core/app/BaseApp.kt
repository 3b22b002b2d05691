package com.dorrolia.framework.core.app

import android.app.Application
import android.content.Context

/**
 * The app's Application: keeps the application context for the static helpers (toasts,
 * resources, stores).
 */
open class BaseApp : Application() {
    companion object {
        @JvmStatic
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
