/*
 * Shows short toasts on the application context. showSuccess and showError behave the same as
 * showToastRes and differ only by name.
 */
package lib.base.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.dorrolia.framework.core.app.BaseApp

/** Short toasts from anywhere in the app. */
object ToastUtils {
    @JvmStatic
    fun showToast(msg: String?) {
        // Null or empty messages are dropped silently, so no blank toast appears.
        if (!msg.isNullOrEmpty()) Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToastRes(@StringRes res: Int) {
        showToast(BaseApp.context.getString(res))
    }

    @JvmStatic
    fun showSuccess(@StringRes res: Int) {
        showToastRes(res)
    }

    @JvmStatic
    fun showError(@StringRes res: Int) {
        showToastRes(res)
    }
}
