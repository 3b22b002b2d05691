package cn.com.funmeet.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the requests for the API hosts the code names at the server the setting `ddnote.api`
 * gives (its scheme, host and port; path and query stay). Unset, requests go where the code says.
 */
object ApiHost : Interceptor {
    private val HOSTS = setOf("api.notes.example", "api.notebook.example", "api.example")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val api = System.getProperty("ddnote.api")?.toHttpUrlOrNull()
        if (api == null || request.url.host !in HOSTS) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(api.scheme).host(api.host).port(api.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
