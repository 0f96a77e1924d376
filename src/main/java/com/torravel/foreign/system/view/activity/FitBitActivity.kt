package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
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
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.bizcase.UserService
import com.torravel.foreign.system.store.UserStore
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.applyTitleStyle
import com.torravel.health.extension.horizontalLayoutFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

/**
 * Fitbit sync switch. Turning it on opens Fitbit's authorization page; the redirect comes back
 * here with a code, which is exchanged for tokens (FitbitAuthManager keeps them). Turning it off
 * revokes the token. Without a configured client id there is nothing to connect to.
 */
class FitBitActivity : BaseActivity() {

    lateinit var switchBtn: SwitchButton

    companion object {
        private const val SWITCH_KEY = "fit_bit_switch"

        fun createIntent(context: Context): Intent = Intent(context, FitBitActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    private val connected: Boolean
        get() = ConfigStore.getBoolean(SWITCH_KEY, false) && FitbitAuthManager.accessToken != null

    override fun buildLayout() {
        verticalLayout {
            ankoView(BaseActivity.titleBarFactory, themeColor) {
                setTitle(context.resources.getString(R.string.fit_bit))
            }.apply {
                id = R.id.titleBar
                setThemeColor(this@FitBitActivity.themeColor)
                layoutParams.height = TITLE_BAR_HEIGHT
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { onBackPressed() }
                }
                titleBar = this
            }
            imageView {
                imageResource = R.drawable.fitbit_image_and_text
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ankoView(horizontalLayoutFactory, 1) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    applyTitleStyle()
                    text = context.resources.getString(R.string.fit_bit)
                }.lparams {
                    marginStart = dip(20)
                }

                space().lparams {
                    weight = 1f
                }

                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(this@FitBitActivity.themeColor)
                    checked = connected
                    setChangeListener(object : SwitchButton.ChangeListener {
                        override fun onCheckChanged(checked: Boolean) {
                            if (checked) connect() else disconnect()
                        }

                        override fun onTargetCheckChanged(state: Int, checked: Boolean) {
                        }
                    })
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER
                    marginEnd = dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            textView {
                applyDescriptionStyle()
                text = String.format(
                    context.resources.getString(R.string.fitbit_description),
                    context.getString(R.string.app_name)
                )
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    /** Opens Fitbit's authorization page, or reports failure when no client is configured. */
    private fun connect() {
        if (ApiConfig.FITBIT_CLIENT_ID.isEmpty() || ApiConfig.FITBIT_REDIRECT_URI.isEmpty()) {
            onConnectFailed("no_client")
            return
        }
        val uri = Uri.parse(ApiConfig.fitbitUrl + "oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", ApiConfig.FITBIT_CLIENT_ID)
            .appendQueryParameter("redirect_uri", ApiConfig.FITBIT_REDIRECT_URI)
            .appendQueryParameter("scope", "weight profile")
            .build()
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun disconnect() {
        FitbitAuthManager.unbind(this)
        switchBtn.checked = false
    }

    override fun initView() {
        handleRedirect(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    /** The authorization page redirects back here with ?code=... (or ?error=...). */
    private fun handleRedirect(intent: Intent) {
        val data = intent.data ?: return
        val code = data.getQueryParameter("code")
        if (code == null) {
            onConnectFailed(data.getQueryParameter("error") ?: "auth_fail")
            return
        }
        fetchToken(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<JsonObject>() {
                override fun onNext(t: JsonObject) {
                    FitbitAuthManager.setCredentials(t)
                    ConfigStore.put(SWITCH_KEY, true)
                    switchBtn.checked = true
                    FitbitAuthManager.syncUserProfile(UserService(), FitbitAuthManager.accessToken!!)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    onConnectFailed("token_fail")
                }
            })
    }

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

    private fun onConnectFailed(code: String) {
        ConfigStore.put(SWITCH_KEY, false)
        switchBtn.checked = false
        ToastMaker.show(this, R.string.fitbit_connect_fail)
        UserStore.reportThirdAppFail(thirdApp = "fitbit", failType = "auth_fail", errorCode = code)
            .subscribe({}, {})
    }

    override fun syncSwitchState() {
        switchBtn.checked = connected
    }
}
