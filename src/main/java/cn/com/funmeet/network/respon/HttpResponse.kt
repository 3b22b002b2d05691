package cn.com.funmeet.network.respon

/** The backend's envelope: code 0 is success, msg says why not, data is the result. */
class HttpResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)
