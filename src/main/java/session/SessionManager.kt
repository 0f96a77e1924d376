package session

import android.content.Context
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.user.model.LoginState

/**
 * Ends the signed-in session on this device: the stored session key and the logged-in flag.
 */
object SessionManager {

    @JvmStatic
    fun logout(context: Context) {
        HttpConfig.setToken("")
        LoginState.loggedIn = false
    }
}
