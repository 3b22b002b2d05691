package com.dorrolia.framework.core.app

import android.app.Application
import android.content.Context
import cn.com.funmeet.network.HttpMaster
import com.zhy.http.okhttp.OkHttpUtils

/**
 * The app's Application: keeps the application context for the static helpers (toasts,
 * resources, stores) and hands the app's HTTP client to okhttputils.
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
        OkHttpUtils.initClient(HttpMaster.client)
    }
}
