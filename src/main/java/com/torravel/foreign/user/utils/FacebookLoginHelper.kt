package com.torravel.foreign.user.utils

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook login for the screen: the screen passes its activity results to [callbackManager],
 * and the outcome (the Facebook user id and e-mail on success) goes to the listener.
 */
class FacebookLoginHelper(private val activity: Activity) {

    interface LoginListener {
        fun onCancel()

        fun onError(error: String?)

        fun onSuccess(openId: String, email: String)
    }

    /** The sign-up screen's name for the same listener. */
    interface LoginCallback : LoginListener

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private var listener: LoginListener? = null

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken
                listener?.onSuccess(token.userId, "")
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onError(error: FacebookException) {
                listener?.onError(error.message)
            }
        })
    }

    fun setLoginListener(listener: LoginListener?) {
        this.listener = listener
    }

    fun setLoginCallback(callback: LoginCallback?) {
        this.listener = callback
    }

    fun login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }
}
