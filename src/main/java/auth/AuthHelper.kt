package auth

import android.app.Activity
import android.content.Intent
import com.torravel.foreign.user.utils.GoogleLoginHelper

/**
 * Hands sign-in results that come back to the main screen to the sign-in helper.
 */
object AuthHelper {

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GoogleLoginHelper.REQUEST_CODE_SIGN_IN) {
            GoogleLoginHelper(activity).handleSignInResult(data)
        }
    }
}
