package base.app.main.viewmodel.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.funmeet.network.DataFrom
import cn.com.funmeet.network.HttpMaster
import cn.com.funmeet.network.HttpRequest
import core.base.account.UserManager
import net.http.client.api.callback.HttpCallback
import net.http.client.api.error.HttpError

/** The signed-in account's actions. */
class AccountViewModel : ViewModel() {
    private class DeleteAccountRequest : HttpRequest<Any>("POST", "/api/v1.0/account/delete", Any::class.java)

    /** The outcome of signOut: true when the account is deleted and signed out. */
    val deleteResult: MutableLiveData<Boolean> = MutableLiveData()

    /** Deletes the account on the backend, then signs out here. */
    fun signOut() {
        HttpMaster.request(DeleteAccountRequest(), object : HttpCallback<Any> {
            override fun onSuccess(from: DataFrom?, data: Any?) {
                UserManager.logout()
                deleteResult.value = true
            }

            override fun onFailure(from: DataFrom?, error: HttpError?) {
                deleteResult.value = false
            }
        })
    }
}
