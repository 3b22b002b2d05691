package common.app.core.login.adapter

/** The outcome of a login: exactly one of these per attempt. */
interface LoginListener {
    fun onSuccess()

    fun onCancel()

    fun onFailed(errorMsg: String?)
}
