package core.base.account

import java.io.Serializable

/** The signed-in user as the backend gives it. */
data class UserInfo(
    var id: Long = 0,
    var nickname: String? = null,
    var avatar: String? = null
) : Serializable
