/*
 * Keeps the server's copy of this device's FCM push token in step with the signed-in user.
 * syncFcmToken registers a non-blank token it is given, or else asks FirebaseMessaging for the
 * current token and registers it in the completion callback. deleteFcmToken fetches the token the
 * same way and asks the server to remove it. Both return at once unless the user repository
 * reports an owner user. Requests go through BizCase's applySchedulers, and their results are only
 * logged.
 */
package com.torravel.foreign.firebaseutil

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.user.net.impl.UserApiImpl
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import logging.LogUtils as LogUtil

object FcmTokenManager :BizCase() {

    /**
     * Lazy, so the API client is built on first use rather than when the object loads.
     */
    private val api by lazy { UserApiImpl(ApiClient.getInstance()) }

    private val userRepository by lazy { UserRepositoryImpl() }


    /**
     * 注册firebase token
     */
    private fun registerFcmToken(token : String) {
        LogUtil.d("registerFcmToken", "token-------------$token")

        val observable = api.registerFcmToken(token)

        applySchedulers(observable)
                .subscribe({json ->
                    logRegisterSuccess(json)
                },{
                    logRegisterFailure(it)
                })

    }

    /**
     * A failed task or a null or empty token logs a warning and sends no delete request.
     */
    private fun onFetchTokenForDelete(task: Task<String>){
        if (!task.isSuccessful) {
            LogUtil.w("Fetching FCM registration token failed: ${task.exception}")
            return
        }

        val token = task.result
        if(token.isNullOrEmpty()){
            LogUtil.w("Fetching FCM registration token 为 null")
            return
        }
        LogUtil.d("deleteFcmToken", "token-------------$token")

        val observable = api.deleteFcmToken(token)
        applySchedulers(observable)
                .subscribe({
                    logDeleteSuccess(it)
                },{
                    logDeleteFailure(it)
                })
    }

    /**
     * Same checks as the delete path, but a usable token goes on to registration.
     */
    private fun onFetchTokenForSync(task: Task<String>){
        if (!task.isSuccessful) {
            LogUtil.w("Fetching FCM registration token failed: ${task.exception}")
            return
        }

        val token = task.result
        if(token.isNullOrEmpty()){
            LogUtil.w("Fetching FCM registration token 为 null")
            return
        }
        registerFcmToken(token)
    }

    fun deleteFcmToken(){
        if(!userRepository.hasOwnerUser()){
            return
        }

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(::onFetchTokenForDelete )
    }

    fun syncFcmToken(token : String? = null) {
        if(!userRepository.hasOwnerUser()){
            return
        }

        // syncFcmToken("abc") registers "abc" without asking Firebase. A null or whitespace-only
        // argument falls through to the asynchronous fetch.
        if(!token.isNullOrBlank()){
            registerFcmToken(token)
            return
        }

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(::onFetchTokenForSync )
    }

    /**
     * Success and failure are only logged, so callers never learn the outcome.
     */
    private fun logRegisterSuccess(json:JsonObject){
        LogUtil.w("同步firebase  token成功-----$json")
    }


    private fun logDeleteSuccess(json:JsonObject){
        LogUtil.w("同步firebase  token成功-----$json")
    }

    private fun logRegisterFailure(e:Throwable){
        LogUtil.w("同步firebase  token失败-----${e.localizedMessage}")
    }

    private fun logDeleteFailure(e:Throwable){
        LogUtil.w("同步firebase  token失败-----${e.localizedMessage}")
    }
}
