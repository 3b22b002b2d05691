/*
 * Builds an OkHttp call from an HttpRequest, sends it asynchronously, parses the JSON envelope on
 * OkHttp's thread and posts the outcome to the main looper. Both request overloads share this
 * path; the lambda one turns every failure into null.
 */
package cn.com.funmeet.network

import android.os.Handler
import android.os.Looper
import cn.com.funmeet.network.respon.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import core.base.account.UserManager
import net.http.client.api.callback.HttpCallback
import net.http.client.api.error.HttpError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Sends HttpRequests to the backend with the signed-in user's token and hands the envelope's data
 * (code 0) or its error to the callback on the main thread. Its client is the app's one HTTP client.
 */
object HttpMaster {
    const val BASE_URL = "https://api.notes.example"

    @JvmStatic
    val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(ApiHost).build()

    private val gson = Gson()

    fun <T> request(request: HttpRequest<T>, callback: HttpCallback<T>) {
        val url = (BASE_URL + request.path).toHttpUrl()
        val builder = Request.Builder().header("AUTHORIZATION", "Bearer " + (UserManager.getToken() ?: ""))
        // Compared case-sensitively: only exactly "GET" puts params in the query; any other method
        // sends them as a form body.
        if (request.method == "GET") {
            val query = url.newBuilder()
            request.params.forEach { (name, value) -> query.addQueryParameter(name, value) }
            builder.url(query.build())
        } else {
            val form = FormBody.Builder()
            request.params.forEach { (name, value) -> form.add(name, value) }
            builder.url(url).method(request.method, form.build())
        }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection and I/O failures report code -1 with the exception's text.
                post { callback.onFailure(DataFrom.NETWORK, HttpError(-1, e.toString())) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Wraps the data type in HttpResponse so Gson fills the envelope's data as
                // request.type, e.g. List<NotebookData>.
                val type = TypeToken.getParameterized(HttpResponse::class.java, request.type).type
                val result: HttpResponse<T>? = response.use {
                    // A non-2xx status and an unparsable body both give null, reported below with
                    // the HTTP status code and message.
                    if (it.isSuccessful) runCatching { gson.fromJson<HttpResponse<T>>(it.body!!.string(), type) }.getOrNull() else null
                }
                post {
                    when {
                        result == null -> callback.onFailure(DataFrom.NETWORK, HttpError(response.code, response.message))
                        result.code == 0 -> callback.onSuccess(DataFrom.NETWORK, result.data)
                        else -> callback.onFailure(DataFrom.NETWORK, HttpError(result.code, result.msg))
                    }
                }
            }
        })
    }

    /** The same, the result handed on as the data, or as null when the request failed. */
    fun <T> request(request: HttpRequest<T>, result: (T?) -> Unit) = request(request, object : HttpCallback<T> {
        // A success whose data is null reaches result just like a failure.
        override fun onSuccess(from: DataFrom?, data: T?) = result(data)

        override fun onFailure(from: DataFrom?, error: HttpError?) = result(null)
    })

    /**
     * Every callback runs on the main thread, so it may touch views and set LiveData.value.
     */
    private fun post(task: () -> Unit) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
