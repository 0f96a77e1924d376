/*
 * Fills in SyncSwitchActivity's hooks for Google Fit using Google Sign-In. connect takes one of
 * three routes depending on the account state, and two of them finish in onActivityResult under
 * REQUEST_CODE_GOOGLE_FIT. onConnected and onConnectFailed set the flag and the switch together,
 * and disconnect clears both.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import com.enerplex.plus.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.system.store.UserStore

/**
 * Google Fit sync switch. Turning it on signs in with Google and asks for the body-data write
 * scope; it stays on only while a signed-in account holds that scope. Turning it off revokes it.
 */
class GoogleFitActivity : SyncSwitchActivity() {

    private val fitnessScope = Scope("https://www.googleapis.com/auth/fitness.body.write")

    /**
     * Built on first use. It asks for the email and the fitness scope, so its sign-in intent
     * requests that scope as well.
     */
    private val client: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(fitnessScope)
            .build()
        GoogleSignIn.getClient(this, options)
    }

    companion object {
        private const val SWITCH_KEY = "google_fit_switch"
        /**
         * One request code serves both the sign-in and the scope request, so onActivityResult
         * handles both the same way.
         */
        private const val REQUEST_CODE_GOOGLE_FIT = 457

        fun createIntent(context: Context): Intent = Intent(context, GoogleFitActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override val connected: Boolean
        get() {
            val account = GoogleSignIn.getLastSignedInAccount(this)
            // The stored flag, a signed-in account and the scope must all hold. If any one is
            // missing, the switch shows off.
            return ConfigStore.getBoolean(SWITCH_KEY, false) && account != null &&
                    GoogleSignIn.hasPermissions(account, fitnessScope)
        }

    override val titleRes = R.string.google_fit
    override val imageRes = R.drawable.google_fit_image
    override val descriptionRes = R.string.google_fit_description

    /** Uses the signed-in account when it already holds the scope, else asks Google for it. */
    override fun connect() {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        when {
            // An account that already holds the scope is turned on at once, with no dialog shown.
            account != null && GoogleSignIn.hasPermissions(account, fitnessScope) -> onConnected()
            // An account that is signed in but lacks the scope is asked only for that scope. With
            // no account at all, the full sign-in runs.
            account != null -> GoogleSignIn.requestPermissions(this, REQUEST_CODE_GOOGLE_FIT, account, fitnessScope)
            else -> startActivityForResult(client.signInIntent, REQUEST_CODE_GOOGLE_FIT)
        }
    }

    override fun disconnect() {
        ConfigStore.put(SWITCH_KEY, false)
        switchBtn.checked = false
        // Access is revoked only when an account is signed in. The flag and the switch are cleared
        // either way.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.revokeAccess()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are left to the base class.
        if (requestCode != REQUEST_CODE_GOOGLE_FIT) return
        try {
            // getResult throws ApiException when the sign-in fails or is cancelled, and its status
            // code becomes the reported failure code.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            // A sign-in can succeed without granting the scope, and that case counts as a failure.
            if (account != null && GoogleSignIn.hasPermissions(account, fitnessScope)) {
                onConnected()
            } else {
                onConnectFailed("no_permission")
            }
        } catch (e: ApiException) {
            onConnectFailed(e.statusCode.toString())
        }
    }

    private fun onConnected() {
        ConfigStore.put(SWITCH_KEY, true)
        switchBtn.checked = true
    }

    private fun onConnectFailed(code: String) {
        ConfigStore.put(SWITCH_KEY, false)
        switchBtn.checked = false
        ToastMaker.show(this, R.string.googlefit_connect_fail)
        UserStore.reportThirdAppFail(thirdApp = "google_fit", failType = "auth_fail", errorCode = code)
            .subscribe({}, {})
    }

}
