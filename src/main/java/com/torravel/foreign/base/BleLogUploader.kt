/*
 * Uploads Bluetooth debug logs and also acts as the sink for those logs. Incoming debug messages
 * go through writeLog into the log utility. When uploadBleLog runs with the config flag on and a
 * current user present, it zips the logs. The value the zip step emits is then posted as file_url,
 * together with the user's id and account name, to the save_errors endpoint. The single listener
 * set through setListener is told of each response on the main thread.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.user.model.UserManager as CurUser
import com.torravel.health.base.BaseResponse
import com.dravanex.plus.qnlogutils.QnLogUtils
import com.dravanex.qnble.utils.BleLogWriter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import model.User
import debuglog.BleDebugCallback
import logging.LogUtils

/**
 * 蓝牙调试日志上传
 */
object BleLogUploader : BleDebugCallback, BleLogWriter {
    private const val TAG = "ble"

    private val URL_COMMONS_SAVE_ERRORS = "${ApiConfig.baseUrl}commons/save_errors.json"

    private val api by lazy {
        ApiClient.getInstance()
    }
    private val userRepository by lazy { UserRepositoryImpl() }

    private var mListener: UploadListener? = null

    /**
     * 上传日志
     */
    override fun uploadBleLog() {
        // With the flag missing or false, the method returns at once and nothing is zipped or
        // sent.
        if (!ConfigStore.getBoolean("key_ble_debug_enable", false, 0L)) {
            return
        }
        // 获取当前用户id
        val userInfo: User = userRepository.findCurrentUser() ?: return
        val userId: Long? = userInfo.id
        val loginName = userInfo.accountName
        // This timestamp is taken when the upload is requested, before zipping, not when the post
        // finishes.
        val errorAppearTime = DateUtils.formatWithPattern(Date(), DateUtils.DATE_TIME_PATTERN)

        QnLogUtils.zipAndUpload(fileName = buildLogFileName(), dirName = "app-log")
            .observeOn(Schedulers.io())
            .flatMap { createUploadObservable(userId, loginName, errorAppearTime, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleResponse(it) }
            .subscribe({ logSuccess(it) }, { logUploadError(it) })
    }

    /**
     * 文件名
     */
    private fun buildLogFileName(): String {
        // The name prefers email, then display name, then "noUser". For example, an empty email
        // with a display name gives "<name>-<app key>-log-<model>-<time>.zip".
        val name = if (CurUser.curUser != null) {
            var userId = CurUser.curUser!!.email
            if (TextUtils.isEmpty(userId)) {
                userId = CurUser.curUser!!.displayName
            }
            userId
        } else {
            ""
        }
        return (if (TextUtils.isEmpty(name)) "noUser" else name) + "-" + HttpConfig.APP_KEY + "-" + "log-" + Build.MODEL + "-" + DateUtils.formatWithPattern(
            Date(),
            DateUtils.DATE_TIME_PATTERN
        ) + ".zip"

    }

    private fun createUploadObservable(
        userId: Long?,
        email: String?,
        errorAppearTime: String,
        fileUrl: String
    ): Observable<BaseResponse> {
        val array = ArrayList<Any>()
        val hashMap = HashMap<String, String>()
        // A null id is written as the string "null".
        hashMap["user_Id"] = userId.toString()
        // A null account name throws here, and flatMap turns that into an error for
        // logUploadError.
        hashMap["email"] = email!!
        hashMap["error_appear_at"] = errorAppearTime
        // Only spaces are escaped, and each one becomes %20.
        hashMap["file_url"] = fileUrl.replace(" ", "%20")
        array.add(hashMap)
        // The body is a JSON array holding exactly one error object.
        val body = Gson().toJson(array)
        return Observable.create { postErrors(body, it) }
    }

    private fun postErrors(errorsJson: String, emitter: ObservableEmitter<BaseResponse>) {
        val params = RequestParams()
        params.put("errors_json", errorsJson)
        val jsonObject = api.postJson(URL_COMMONS_SAVE_ERRORS, params)
        // If postJson throws, Observable.create routes the exception to onError, so the emitter
        // calls are skipped.
        emitter.onNext(JsonUtils.fromJson(jsonObject, BaseResponse::class.java))
        emitter.onComplete()
    }

    private fun logUploadError(e: Throwable) {
        LogUtils.log("he", "上传蓝牙调试失败：${e.localizedMessage}")
    }

    private fun handleResponse(response: BaseResponse) {
        mListener?.onUploadSuccess()
        LogUtils.log("he", "上传蓝牙调试成功")
    }

    private fun logSuccess(response: BaseResponse) {
        LogUtils.log("he", "上传蓝牙调试成功")
    }

    override fun writeLog(log: String) {
        QnLogUtils.writeDebug(TAG, log)
    }

    override fun logLevel(): Int {
        return 1
    }

    override fun onLogMessage(message: String?) {
        // Null messages are dropped rather than written.
        message?.also { writeLog(it) }
    }

    fun setListener(listener: UploadListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.mListener = listener
    }

    interface UploadListener {
        fun onUploadSuccess()
    }
}
