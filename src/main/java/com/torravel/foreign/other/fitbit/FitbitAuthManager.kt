package com.torravel.foreign.other.fitbit

import android.content.Context
import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.system.bizcase.UserService
import com.torravel.foreign.user.model.UserManager
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Observers for Fitbit token and profile responses. Each one writes the new values to AppConfig
 * before starting the next request.
 */
object FitbitAuthManager {

    /**
     * Results go back through the Ref holders, so a caller reading accessTokenRef.element after
     * onNext sees the refreshed values.
     */
    private class ReauthObserver(
        private val accessTokenRef: Ref.ObjectRef<String>,
        private val refreshTokenRef: Ref.ObjectRef<String>,
        private val expiresInRef: Ref.LongRef,
        private val service: UserService) : BaseSubscriber<JsonObject>() {

        override fun onNext(jsonObject: JsonObject) {
            Logger.d("he", "成功刷新授权")
            // Each get(...).asX throws if the field is missing or null, so a malformed response
            // stops onNext before AppConfig is written.
            accessTokenRef.element = jsonObject.get("access_token").asString
            refreshTokenRef.element = jsonObject.get("refresh_token").asString
            expiresInRef.element = jsonObject.get("expires_in").asLong
            setTokenType(jsonObject.get("token_type").asString)
            setUserId(jsonObject.get("user_id").asString)

            ConfigStore.put("fit_bit_access_token", accessTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token", refreshTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element)
            syncUserProfile(service, accessTokenRef.element)
        }

    }

    private class AuthObserver(private val accessTokenRef: Ref.ObjectRef<String>,
                               private val refreshTokenRef: Ref.ObjectRef<String>,
                               private val expiresInRef: Ref.LongRef,
                               private val service: UserService?,
                               private val birthdayMillis: Long,
                               private val gender: String?,
                               private val height: Float,
                               private val heightUnit: String?,
                               private val weight: Float,
                               private val enabled: Boolean,
                               private val context: Context?) : BaseSubscriber<JsonObject>() {


        override fun onNext(jsonObject: JsonObject) {
            Logger.d("he", "成功刷新授权")
            accessTokenRef.element = jsonObject.get("access_token").asString
            refreshTokenRef.element = jsonObject.get("refresh_token").asString
            expiresInRef.element = jsonObject.get("expires_in").asLong
            setTokenType(jsonObject.get("token_type").asString)
            setUserId(jsonObject.get("user_id").asString)

            ConfigStore.put("fit_bit_access_token", accessTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token", refreshTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element)
            // These reads come after the setters above so they return this response's values.
            ConfigStore.put("FIT_BIT_USERID", getUserId())
            ConfigStore.put("FIT_BIT_BEAR", getBearer())
            loadUserProfile(service, accessTokenRef.element, birthdayMillis, gender, height,
                    heightUnit, weight, enabled, context)
        }

    }

    private class TokenRefreshObserver(private val service: UserService,private val handler:Handler?) : BaseSubscriber<JsonObject>() {

        override fun onNext(jsonObject: JsonObject) {
            Logger.d("he", jsonObject)
            setAccessToken(jsonObject.get("access_token").asString)
            setRefreshToken(jsonObject.get("refresh_token").asString)
            setUserId(jsonObject.get("user_id").asString)
            setTokenType(jsonObject.get("token_type").asString)

            // This expires_in is multiplied by 1000 below, so 3600 stores now + 3,600,000.
            val expires_in = jsonObject.get("expires_in").asLong
            Logger.d("FITBIT_DEBUG", "fitbitGetHeader--expires_in:" + expires_in)
            // Only non-null tokens are written; otherwise the stored key keeps its previous value.
            accessToken?.let {
                ConfigStore.put("fit_bit_access_token", it)
            }
            refreshToken?.let {
                ConfigStore.put("fit_bit_refresh_token", it)
            }
            ConfigStore.put("FIT_BIT_USERID", getUserId())
            ConfigStore.put("FIT_BIT_BEAR", getBearer())
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
            // Runs last, after every value from this response has been stored.
            syncUserProfile(service, accessToken!!,handler)
        }

    }

    private class UserInfoObserver(private val service:UserService, private val tag:String,private val handler:Handler?)
        : BaseSubscriber<JsonObject>() {
        override fun onNext(jsonObject: JsonObject) {
            // The units come from the Fitbit profile and are sent back unchanged with the local
            // gender, birthday and height.
            val weightUnit = jsonObject.getAsJsonObject("user").get("weightUnit").asString
            val heightUnit = jsonObject.getAsJsonObject("user").get("heightUnit").asString
            Logger.log(logTag,"FitBit FITBIT_DEBUG","获取用户信息成功")
            val loginUserModel = UserManager.currentUser()
            if (loginUserModel != null) {

                val uploadRequestParams = RequestParams()
                // Any gender value other than 1 is sent as FEMALE.
                uploadRequestParams.put("gender", if (loginUserModel.gender == 1) "MALE" else "FEMALE")
                uploadRequestParams.put("birthday", DateUtils.formatBirthday(loginUserModel.birthday, DateUtils.BIRTHDAY_PATTERN))
                uploadRequestParams.put("height", loginUserModel.height)
                uploadRequestParams.put("heightUnit", heightUnit)
                uploadRequestParams.put("weightUnit", weightUnit)

                service.uploadUserInfo(uploadRequestParams, tag,getUserId(), getBearer())
                        .subscribe(SyncProfileObserver(handler))
            }else{
                // Without a logged-in user nothing is uploaded, but message 1 is still sent, the
                // same as after a successful sync.
                handler?.sendEmptyMessage(1)
            }
        }

        /**
         * Message 1 tells the handler the profile step has finished.
         */
        private class SyncProfileObserver(private val handler:Handler?) : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.d("FITBIT_DEBUG","同步用户信息成功")
                handler?.sendEmptyMessage(1)
            }
        }
    }

    /**
     * Message 2 is sent for any response; its body is not read.
     */
    private class HandlerMessageObserver(private val handler: Handler?) : BaseSubscriber<JsonObject>(){
        override fun onNext(t: JsonObject) {
            handler?.sendEmptyMessage(2)
        }
    }
}
