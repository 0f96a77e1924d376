/*
 * Exposes two JS bridge methods through which a web page reports a third-party login or logout to
 * GoogleSignInManager. Each method replies only through the resolve callback: OK on success, or
 * error code 1003 if an exception is thrown. After replying, and whether or not it succeeded, each
 * method sends a local broadcast_h5_finish broadcast using the context stored in init.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.torravel.foreign.user.utils.GoogleSignInManager

class ThirdAccountModule(mContext: Context): BaseJsModule(){
    companion object {
        private val TAG = "ThirdAccountModule"
    }

    init {
        this.mContext = mContext
    }

    @JSBridgeMethod
    fun webThirdLogin(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            // 如果错误字段有内容，说明是错误的登录信息
            val errMsg = params.getString("err") ?: ""
            // A non-empty err field takes precedence, so the login is reported as an error with
            // code 0 and no other field is read.
            if (errMsg.isNotEmpty()) {
                GoogleSignInManager.onError(0, errMsg)
            } else {
                val third_party = params.getString("third_party") ?: ""
                val third_openid = params.getString("third_openid") ?: ""
                val social_image = params.getString("social_image")
                val name = params.getString("name")
                val email = params.getString("email") ?: ""
                // Only a third_party of "google" reaches onSuccess, passing the openid, the email
                // (empty if absent) and null. Any other value triggers no callback but still gets
                // an OK reply.
                when(third_party){
                    "google" -> GoogleSignInManager.onSuccess(third_openid, email, null)
                }
            }
            responseOK(resolve)
        } catch (e: Exception) {
            e.printStackTrace()
            GoogleSignInManager.onError(0, e.localizedMessage)
            responseError(resolve, 1003)
        }
        // Placed after the try/catch so that the broadcast is sent on both success and failure.
        // mContext must be non-null here.
        LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(Intent("broadcast_h5_finish"))
    }

    @JSBridgeMethod
    fun webThirdLogout(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val errMsg = params.getString("err")
            // Logout is always reported as a cancellation, whatever parameters arrive.
            GoogleSignInManager.onCancel()
            responseOK(resolve)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
        LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(Intent("broadcast_h5_finish"))
    }
}
