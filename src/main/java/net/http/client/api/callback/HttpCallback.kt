package net.http.client.api.callback

import cn.com.funmeet.network.DataFrom
import net.http.client.api.error.HttpError

/** The result of an HttpMaster request, on the main thread. */
interface HttpCallback<T> {
    fun onSuccess(from: DataFrom?, data: T?)

    fun onFailure(from: DataFrom?, error: HttpError?)
}
