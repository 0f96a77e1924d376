package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.enerplex.plus.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.store.UserStore
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.applyTitleStyle
import com.torravel.health.extension.horizontalLayoutFactory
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
 * Google Fit sync switch. Turning it on signs in with Google and asks for the body-data write
 * scope; it stays on only while a signed-in account holds that scope. Turning it off revokes it.
 */
class GoogleFitActivity : BaseActivity() {

    lateinit var switchBtn: SwitchButton

    private val fitnessScope = Scope("https://www.googleapis.com/auth/fitness.body.write")

    private val client: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(fitnessScope)
            .build()
        GoogleSignIn.getClient(this, options)
    }

    companion object {
        private const val SWITCH_KEY = "google_fit_switch"
        private const val REQUEST_CODE_GOOGLE_FIT = 457

        fun createIntent(context: Context): Intent = Intent(context, GoogleFitActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    private val connected: Boolean
        get() {
            val account = GoogleSignIn.getLastSignedInAccount(this)
            return ConfigStore.getBoolean(SWITCH_KEY, false) && account != null &&
                    GoogleSignIn.hasPermissions(account, fitnessScope)
        }

    override fun buildLayout() {
        verticalLayout {
            ankoView(BaseActivity.titleBarFactory, themeColor) {
                setTitle(context.resources.getString(R.string.google_fit))
            }.apply {
                id = R.id.titleBar
                setThemeColor(this@GoogleFitActivity.themeColor)
                layoutParams.height = TITLE_BAR_HEIGHT
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { onBackPressed() }
                }
                titleBar = this
            }
            imageView {
                imageResource = R.drawable.google_fit_image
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
                    text = context.resources.getString(R.string.google_fit)
                }.lparams {
                    marginStart = dip(20)
                }

                space().lparams {
                    weight = 1f
                }

                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(this@GoogleFitActivity.themeColor)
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
                    context.resources.getString(R.string.google_fit_description),
                    context.getString(R.string.app_name)
                )
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    /** Uses the signed-in account when it already holds the scope, else asks Google for it. */
    private fun connect() {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        when {
            account != null && GoogleSignIn.hasPermissions(account, fitnessScope) -> onConnected()
            account != null -> GoogleSignIn.requestPermissions(this, REQUEST_CODE_GOOGLE_FIT, account, fitnessScope)
            else -> startActivityForResult(client.signInIntent, REQUEST_CODE_GOOGLE_FIT)
        }
    }

    private fun disconnect() {
        ConfigStore.put(SWITCH_KEY, false)
        switchBtn.checked = false
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.revokeAccess()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_GOOGLE_FIT) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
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

    override fun syncSwitchState() {
        switchBtn.checked = connected
    }
}
