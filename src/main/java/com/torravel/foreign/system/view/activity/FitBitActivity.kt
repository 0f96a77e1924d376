/*
 * Fills in SyncSwitchActivity's hooks for Fitbit. The switch calls connect or disconnect, and
 * connected decides where the switch starts. connect leaves the app for Fitbit's OAuth page. The
 * result comes back as an intent, through initView on a fresh start or through onNewIntent when
 * the activity is already running, and handleRedirect trades the code for tokens on the io
 * scheduler. Success and failure both write SWITCH_KEY and set the switch to match.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.enerplex.plus.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.fitbit.FitbitAuthManager
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.system.bizcase.UserService
import com.torravel.foreign.system.store.UserStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Fitbit sync switch. Turning it on opens Fitbit's authorization page; the redirect comes back
 * here with a code, which is exchanged for tokens (FitbitAuthManager keeps them). Turning it off
 * revokes the token. Without a configured client id there is nothing to connect to.
 */
class FitBitActivity : SyncSwitchActivity() {

    companion object {
        /**
         * Config key for the stored on/off choice. The connected getter also requires an access
         * token before it reports the switch as on.
         */
        private const val SWITCH_KEY = "fit_bit_switch"

        fun createIntent(context: Context): Intent = Intent(context, FitBitActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override val connected: Boolean
        get() = ConfigStore.getBoolean(SWITCH_KEY, false) && FitbitAuthManager.accessToken != null

    override val titleRes = R.string.fit_bit
    override val imageRes = R.drawable.fitbit_image_and_text
    override val descriptionRes = R.string.fitbit_description

    /** Opens Fitbit's authorization page, or reports failure when no client is configured. */
    override fun connect() {
        // A missing client id or redirect URI stops here, before any browser opens, and is
        // reported with the code no_client.
        if (ApiConfig.FITBIT_CLIENT_ID.isEmpty() || ApiConfig.FITBIT_REDIRECT_URI.isEmpty()) {
            onConnectFailed("no_client")
            return
        }
        // Builds the authorization-code request. fetchToken sends the same redirect_uri again when
        // it exchanges the code.
        val uri = Uri.parse(ApiConfig.fitbitUrl + "oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", ApiConfig.FITBIT_CLIENT_ID)
            .appendQueryParameter("redirect_uri", ApiConfig.FITBIT_REDIRECT_URI)
            .appendQueryParameter("scope", "weight profile")
            .build()
        // Leaves the app. The outcome comes back only through the redirect intent, not through a
        // result callback.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun disconnect() {
        FitbitAuthManager.unbind(this)
        switchBtn.checked = false
    }

    override fun initView() {
        // A launch from the redirect carries the code in its data. A normal launch has no data, so
        // handleRedirect returns at once.
        handleRedirect(intent)
    }

    /**
     * Handles a redirect that reaches this activity while it is already running, when the intent
     * arrives here and not through initView.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    /** The authorization page redirects back here with ?code=... (or ?error=...). */
    private fun handleRedirect(intent: Intent) {
        // No data URI means a plain start, so there is nothing to handle.
        val data = intent.data ?: return
        val code = data.getQueryParameter("code")
        // With no code, the page's error value, or auth_fail when there is none, becomes the
        // reported failure code.
        if (code == null) {
            onConnectFailed(data.getQueryParameter("error") ?: "auth_fail")
            return
        }
        fetchToken(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<JsonObject>() {
                override fun onNext(t: JsonObject) {
                    // The credentials are stored before anything else here, and the non-null
                    // assertion on accessToken below depends on them.
                    FitbitAuthManager.setCredentials(t)
                    ConfigStore.put(SWITCH_KEY, true)
                    switchBtn.checked = true
                    FitbitAuthManager.syncUserProfile(UserService(), FitbitAuthManager.accessToken!!)
                }

                // The base handler runs first; then the failure path resets the switch and reports
                // token_fail.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    onConnectFailed("token_fail")
                }
            })
    }

    /**
     * Wraps the blocking token call in an Observable that runs on the io scheduler. A null result
     * is turned into a MyNetworkException, so the subscriber's onError path runs.
     */
    private fun fetchToken(code: String): Observable<JsonObject> =
        Observable.create<JsonObject> { emitter ->
            val params = RequestParams()
            params.put("client_id", ApiConfig.FITBIT_CLIENT_ID)
            params.put("grant_type", "authorization_code")
            params.put("redirect_uri", ApiConfig.FITBIT_REDIRECT_URI)
            params.put("code", code)
            val result = ApiClient.getInstance().fitbitGetAuthentication(ApiConfig.fitbitUrl + "oauth2/token", params)
            if (result != null) {
                emitter.onNext(result)
                emitter.onComplete()
            } else {
                emitter.onError(MyNetworkException(Throwable("fitbit token request failed")))
            }
        }.subscribeOn(Schedulers.io())

    /**
     * The shared failure path: it clears the flag, unchecks the switch, shows a toast and reports
     * the failure to the server. The report's result and any error are ignored.
     */
    private fun onConnectFailed(code: String) {
        ConfigStore.put(SWITCH_KEY, false)
        switchBtn.checked = false
        ToastMaker.show(this, R.string.fitbit_connect_fail)
        UserStore.reportThirdAppFail(thirdApp = "fitbit", failType = "auth_fail", errorCode = code)
            .subscribe({}, {})
    }

}
