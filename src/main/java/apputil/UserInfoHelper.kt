package apputil

import model.User

/**
 * Keeps the signed-in user's stored record at hand; the main screen refreshes it on entry.
 */
object UserInfoHelper {

    var userInfo: User? = null
        private set

    fun update(user: User?) {
        userInfo = user
    }
}
