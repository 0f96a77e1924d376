/*
 * Keeps a Fitbit OAuth session (access and refresh tokens, token type and user id) in memory, with
 * ConfigStore as the persistent fallback, and uses it to call the Fitbit endpoints on UserService.
 * setCredentials is where a token response enters: it fills the in-memory fields and stores them
 * along with an absolute expiry time in milliseconds, and null clears all of them.
 * uploadMeasureData checks that expiry and, once it has passed, refreshes through UserService
 * before posting body logs with the new token. syncUserProfile chains two requests: it fetches the
 * Fitbit profile for its units, then uploads the current app user's profile with those units, and
 * a Handler gets message 1 when the chain ends. Requests are fire-and-forget subscriptions to
 * BaseSubscriber subclasses, and each shown subclass overrides only onNext.
 */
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
import measure.MeasuredData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FitbitAuthManager {

    /**
     * Used as the log tag by UserInfoObserver.
     */
    val logTag = "FitbitAuthManager"

    /**
     * A null value here means the getters fall back to ConfigStore, so a value stored by an
     * earlier session still applies until one is set in memory.
     */
    private var accessTokenValue: String? = null
    private var refreshTokenValue: String? = null
    private var tokenTypeValue: String? = null
    private var userIdValue: String? = null

    /** In memory once set, else the stored value; null when not connected. */
    val accessToken: String?
        get() = accessTokenValue ?: ConfigStore.getString("fit_bit_access_token", "").ifEmpty { null }

    /**
     * Uses the same fallback as accessToken, and a stored empty string becomes null, which
     * uploadMeasureData treats as having no refresh token.
     */
    val refreshToken: String?
        get() = refreshTokenValue ?: ConfigStore.getString("fit_bit_refresh_token", "").ifEmpty { null }

    /**
     * Like the other three setters, this changes memory only and writes nothing to ConfigStore, so
     * setCredentials must persist the value.
     */
    fun setAccessToken(token: String) {
        accessTokenValue = token
    }

    fun setRefreshToken(token: String) {
        refreshTokenValue = token
    }

    fun setTokenType(type: String) {
        tokenTypeValue = type
    }

    fun setUserId(id: String) {
        userIdValue = id
    }

    /**
     * Returns an empty string when no id is set in memory or stored.
     */
    fun getUserId(): String = userIdValue ?: ConfigStore.getString("FIT_BIT_USERID", "")

    /** The token type sent before the access token in the Authorization header. */
    fun getBearer(): String = tokenTypeValue ?: ConfigStore.getString("FIT_BIT_BEAR", "Bearer")

    /**
     * Applies a token response (access_token, refresh_token, token_type, user_id, expires_in in
     * seconds) and stores it; null forgets every Fitbit token, in memory and stored.
     */
    fun setCredentials(credentials: JsonObject?) {
        // The null branch resets memory and also removes every stored key, including the expiry
        // time, so a later getLong on that key falls back to its default.
        if (credentials == null) {
            accessTokenValue = null
            refreshTokenValue = null
            tokenTypeValue = null
            userIdValue = null
            listOf("fit_bit_access_token", "fit_bit_refresh_token", "fit_bit_refresh_token_time",
                    "FIT_BIT_USERID", "FIT_BIT_BEAR").forEach { ConfigStore.remove(it) }
            return
        }
        // Gson's get returns null for a missing member, so a response without any of these five
        // fields throws here, before anything is stored. The setters run before the puts so that
        // getUserId and getBearer return the new values.
        setAccessToken(credentials.get("access_token").asString)
        setRefreshToken(credentials.get("refresh_token").asString)
        setTokenType(credentials.get("token_type").asString)
        setUserId(credentials.get("user_id").asString)
        ConfigStore.put("fit_bit_access_token", accessTokenValue)
        ConfigStore.put("fit_bit_refresh_token", refreshTokenValue)
        ConfigStore.put("FIT_BIT_USERID", getUserId())
        ConfigStore.put("FIT_BIT_BEAR", getBearer())
        // This is an absolute deadline, not a duration. For example, expires_in 28800 stores the
        // current time plus 28,800,000 ms, which uploadMeasureData compares with the clock.
        ConfigStore.put("fit_bit_refresh_token_time",
                System.currentTimeMillis() + credentials.get("expires_in").asLong * 1000)
    }

    /** Reads the Fitbit profile's units, then sends the current user's profile back (see UserInfoObserver). */
    @JvmOverloads
    fun syncUserProfile(service: UserService, accessToken: String, handler: Handler? = null) {
        // The access token and handler travel inside UserInfoObserver so that the second request
        // can reuse them after the profile arrives.
        service.fetchUserInfo(getUserId(), accessToken, getBearer())
                .subscribe(UserInfoObserver(service, accessToken, handler))
    }

    /** Sends the given profile values to Fitbit and sets the Fitbit switch to enabled. */
    fun loadUserProfile(service: UserService?, accessToken: String, birthdayMillis: Long, gender: String?,
                        height: Float, heightUnit: String?, weight: Float, enabled: Boolean, context: Context?) {
        // The switch is stored before the request is made, so it reflects enabled whether or not
        // the upload succeeds.
        ConfigStore.put("fit_bit_switch", enabled)
        val params = RequestParams()
        // Only non-null strings and positive numbers are sent. For example, height 0 or
        // birthdayMillis 0 leaves that field out of the request.
        gender?.let { params.put("gender", it) }
        if (birthdayMillis > 0) params.put("birthday", DateUtils.formatBirthday(Date(birthdayMillis)))
        if (height > 0) params.put("height", height)
        heightUnit?.let { params.put("heightUnit", it) }
        if (weight > 0) params.put("weight", weight)
        (service ?: UserService()).uploadUserInfo(params, accessToken, getUserId(), getBearer())
                .subscribe(BaseSubscriber<JsonObject>())
    }

    /**
     * Posts each measurement's weight to the weightType log and its body fat to the fatType log.
     * An expired token is refreshed first. Does nothing when Fitbit is not connected.
     */
    fun uploadMeasureData(list: List<MeasuredData>, weightType: String, fatType: String, context: Context) {
        // Returns without any request when no token is found in memory or in ConfigStore.
        val token = accessToken ?: return
        val service = UserService()
        // The upload takes the token as a parameter so the same code can run with the current
        // token or with the one returned by a refresh.
        val upload = { accessToken: String ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
            list.forEach { data ->
                val time = Date(data.timeStamp.toLong())
                // The timestamp is read as epoch milliseconds and formatted in the device's
                // default time zone. Locale.US keeps the digits in ASCII. Each measurement
                // produces its own request, and the results are ignored.
                val weightParams = RequestParams()
                weightParams.put("weight", data.weight.toFloat())
                weightParams.put("date", dateFormat.format(time))
                weightParams.put("time", timeFormat.format(time))
                service.uploadBodyLog(weightType, weightParams, getUserId(), accessToken, getBearer())
                        .subscribe(HandlerMessageObserver(null))
                // Body fat is posted only when it is positive. For example, bodyfat 0 sends only
                // the weight log.
                if (data.bodyfat.toFloat() > 0) {
                    val fatParams = RequestParams()
                    fatParams.put("fat", data.bodyfat.toFloat())
                    fatParams.put("date", dateFormat.format(time))
                    fatParams.put("time", timeFormat.format(time))
                    service.uploadBodyLog(fatType, fatParams, getUserId(), accessToken, getBearer())
                            .subscribe(HandlerMessageObserver(null))
                }
            }
        }
        val refresh = refreshToken
        // Uploads straight away while the clock is before the stored deadline, or when no refresh
        // token exists. For example, a missing deadline reads as 0, so with a refresh token
        // present this takes the refresh path.
        if (System.currentTimeMillis() < ConfigStore.getLong("fit_bit_refresh_token_time", 0L) || refresh == null) {
            upload(token)
        } else {
            // setCredentials persists the new tokens and deadline before the upload. The upload
            // then uses accessTokenValue, which setCredentials has just set. The measurements are
            // posted only if onNext delivers a response.
            service.refreshToken(refresh).subscribe(object : BaseSubscriber<JsonObject>() {
                override fun onNext(t: JsonObject) {
                    setCredentials(t)
                    upload(accessTokenValue!!)
                }
            })
        }
    }

    /** Revokes the token at Fitbit, forgets it here and turns the Fitbit switch off. */
    fun unbind(context: Context) {
        // The token is read before setCredentials(null) clears it; reversing these two lines would
        // leave nothing to revoke.
        accessToken?.let { UserService().revokeToken(it).subscribe(BaseSubscriber<JsonObject>()) }
        setCredentials(null)
        // The switch is turned off even though the revoke request is still pending.
        ConfigStore.put("fit_bit_switch", false)
    }

    private class ReauthObserver(
        private val accessTokenRef: Ref.ObjectRef<String>,
        private val refreshTokenRef: Ref.ObjectRef<String>,
        private val expiresInRef: Ref.LongRef,
        private val service: UserService) : BaseSubscriber<JsonObject>() {

        override fun onNext(jsonObject: JsonObject) {
            Logger.d("he", "成功刷新授权")
            accessTokenRef.element = jsonObject.get("access_token").asString
            refreshTokenRef.element = jsonObject.get("refresh_token").asString
            expiresInRef.element = jsonObject.get("expires_in").asLong
            setTokenType(jsonObject.get("token_type").asString)
            setUserId(jsonObject.get("user_id").asString)

            ConfigStore.put("fit_bit_access_token", accessTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token", refreshTokenRef.element)
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element * 1000)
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
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element * 1000)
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

            val expires_in = jsonObject.get("expires_in").asLong
            Logger.d("FITBIT_DEBUG", "fitbitGetHeader--expires_in:" + expires_in)
            accessToken?.let {
                ConfigStore.put("fit_bit_access_token", it)
            }
            refreshToken?.let {
                ConfigStore.put("fit_bit_refresh_token", it)
            }
            ConfigStore.put("FIT_BIT_USERID", getUserId())
            ConfigStore.put("FIT_BIT_BEAR", getBearer())
            ConfigStore.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
            syncUserProfile(service, accessToken!!,handler)
        }

    }

    /**
     * The tag parameter holds the access token passed from syncUserProfile and is sent as the
     * token of the upload.
     */
    private class UserInfoObserver(private val service:UserService, private val tag:String,private val handler:Handler?)
        : BaseSubscriber<JsonObject>() {
        override fun onNext(jsonObject: JsonObject) {
            // Both units come from the user object of the Fitbit profile response. A response
            // without them throws before any upload starts.
            val weightUnit = jsonObject.getAsJsonObject("user").get("weightUnit").asString
            val heightUnit = jsonObject.getAsJsonObject("user").get("heightUnit").asString
            Logger.log(logTag,"FitBit FITBIT_DEBUG","获取用户信息成功")
            val loginUserModel = UserManager.currentUser()
            // With no logged-in user the upload is skipped, but message 1 is still sent so the
            // waiting handler hears the same signal as on success.
            if (loginUserModel != null) {

                val uploadRequestParams = RequestParams()
                // Gender 1 maps to MALE and every other value maps to FEMALE.
                uploadRequestParams.put("gender", if (loginUserModel.gender == 1) "MALE" else "FEMALE")
                uploadRequestParams.put("birthday", DateUtils.formatBirthday(loginUserModel.birthday))
                uploadRequestParams.put("height", loginUserModel.height)
                // The app's height value is sent together with the unit string read from Fitbit,
                // not with a unit of the app's own.
                uploadRequestParams.put("heightUnit", heightUnit)
                uploadRequestParams.put("weightUnit", weightUnit)

                service.uploadUserInfo(uploadRequestParams, tag,getUserId(), getBearer())
                        .subscribe(SyncProfileObserver(handler))
            }else{
                handler?.sendEmptyMessage(1)
            }
        }

        /**
         * Sends message 1 once the profile upload has returned a response.
         */
        private class SyncProfileObserver(private val handler:Handler?) : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.d("FITBIT_DEBUG","同步用户信息成功")
                handler?.sendEmptyMessage(1)
            }
        }
    }

    /**
     * Sends message 2 for each response. uploadMeasureData passes a null handler, so those uploads
     * signal nothing.
     */
    private class HandlerMessageObserver(private val handler: Handler?) : BaseSubscriber<JsonObject>(){
        override fun onNext(t: JsonObject) {
            handler?.sendEmptyMessage(2)
        }
    }
}
