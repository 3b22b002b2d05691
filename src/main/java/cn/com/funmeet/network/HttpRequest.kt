package cn.com.funmeet.network

import java.lang.reflect.Type

/**
 * A request of the backend's /api/v1.0 paths: its method, its path under HttpMaster.BASE_URL, its
 * params (the query of a GET, the form body otherwise) and the type of the response's data.
 */
abstract class HttpRequest<T>(val method: String, val path: String, val type: Type) {
    val params = linkedMapOf<String, String>()
}
