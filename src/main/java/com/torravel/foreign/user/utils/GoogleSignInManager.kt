/*
 * Passes each Google sign-in outcome from GoogleLoginHelper to up to two receivers, a listener and
 * a callback, which are set separately. Each on-method calls whichever receivers are set and skips
 * null ones. After release, later outcomes reach neither.
 */
package com.torravel.foreign.user.utils

import googlelogin.GoogleLoginListener
import googlelogin.GoogleSignInCallback

/**
 * Holds the screen's Google sign-in listener until the screen releases it, and passes each
 * sign-in outcome on to it.
 */
object GoogleSignInManager {

    private var listener: GoogleLoginListener? = null
    private var callback: GoogleSignInCallback? = null

    fun setListener(listener: GoogleLoginListener?) {
        this.listener = listener
    }

    fun setCallback(callback: GoogleSignInCallback?) {
        this.callback = callback
    }

    fun release() {
        listener = null
        callback = null
    }

    fun onSuccess(openId: String, email: String, idToken: String?) {
        // The listener gets the ID token, possibly null, before the success call.
        listener?.onToken(idToken)
        listener?.onSuccess(openId, email)
        callback?.onSuccess(openId, email)
    }

    fun onCancel() {
        listener?.onCancel()
        callback?.onCancel()
    }

    fun onError(statusCode: Int, message: String?) {
        listener?.onError(message)
        callback?.onErrorCode(statusCode.toString())
        callback?.onError(message)
    }
}
