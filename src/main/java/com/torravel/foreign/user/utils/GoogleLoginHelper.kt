package com.torravel.foreign.user.utils

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Starts Google sign-in for the screen and reads its result; the outcome goes to
 * GoogleSignInManager. The screen hands results with request code 456 to handleSignInResult.
 */
class GoogleLoginHelper(private val activity: Activity) {

    private val client: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        GoogleSignIn.getClient(activity, options)
    }

    fun signIn() {
        activity.startActivityForResult(client.signInIntent, REQUEST_CODE_SIGN_IN)
    }

    fun handleSignInResult(data: Intent?) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            GoogleSignInManager.onSuccess(account.id ?: "", account.email ?: "", account.idToken)
        } catch (e: ApiException) {
            if (e.statusCode == STATUS_CANCELED) {
                GoogleSignInManager.onCancel()
            } else {
                GoogleSignInManager.onError(e.statusCode, e.message)
            }
        }
    }

    companion object {
        const val REQUEST_CODE_SIGN_IN = 456
        // Google Sign-In's status code for a sign-in the user backed out of
        private const val STATUS_CANCELED = 12501
    }
}
