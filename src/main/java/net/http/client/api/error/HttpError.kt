package net.http.client.api.error

/** A failed request: the backend's code and msg, or -1 and the reason when no answer came. */
data class HttpError(val code: Int, val msg: String?)
