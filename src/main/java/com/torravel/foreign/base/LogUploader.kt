/*
 * Packs the BLE detection logs into a zip and uploads it to a Qiniu storage space. The upload call
 * first builds a token: a JSON policy holding the space name and a seven-day deadline is URL-safe
 * Base64 encoded, signed with HMAC-SHA1, and joined as "accessKey:signature:policy". It then
 * compresses the log directory into log.zip and puts that file under a name built from the app
 * version, user, device model and time. The log directory is read by reflection from QNLogManager,
 * and the zip sits in that directory's parent.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.user.model.UserManager
import com.dravanex.qnble.utils.QNLogger
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import java.io.File
import java.lang.reflect.AccessibleObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.LinkedHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject

object LogUploader {

    const val TAG = "BleDetectionLoggerImpl"

    private val HMAC_SHA1_ALGORITHM = "HmacSHA1"

    private const val ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY"

    private const val SECRET_KEY = "YOUR_QINIU_SECRET_KEY"

    private const val NAME_SPACE = "oversea-debug"


    /**
     * 一天的秒数
     */
    private val ONE_DAY_SECOND = 3600 * 24L


    /**
     * The upload manager is built on first use with the same configuration the image uploader
     * uses, then reused for every later upload.
     */
    private val mManager: UploadManager by lazy { UploadManager(com.torravel.health.other.image.ImageUploader.uploadConfiguration()) }

    /**
     * 生成上传Token
     */
    private fun createUploadToken(): String {
        var token = ""
        try {
            val policy = JSONObject(LinkedHashMap<Any?, Any?>())
            policy.put("scope", NAME_SPACE)
            //有效期 7天
            val deadline = System.currentTimeMillis() / 1000 + (7 * ONE_DAY_SECOND)
            policy.put("deadline", deadline)

            // The trim removes leading and trailing characters at or below a space, so whitespace
            // and control characters are not signed.
            val json = policy.toString().trim { it <= ' ' }
            QNLogger.log(TAG, "json:$json")
            val encodedPutPolicy = urlSafeBase64(json)
            QNLogger.log(TAG, "encodedPutPolicy:$encodedPutPolicy")
            // The policy is signed in its already encoded form, and the same encoded string ends
            // the token.
            val signed = hmacSha1(encodedPutPolicy, SECRET_KEY)!!
            token = "$ACCESS_KEY:$signed:$encodedPutPolicy"
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return token
    }


    /**
     * 使用HMAC-SHA1签名方法对encodedPutPolicy进行签名
     */
    fun hmacSha1(data: String, key: String): String? {
        var result: ByteArray? = null
        try {
            val mac = Mac.getInstance(HMAC_SHA1_ALGORITHM)
            val signingKey = SecretKeySpec(key.toByteArray(), mac.algorithm)
            mac.init(signingKey)
            result = mac.doFinal(data.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        if (result != null) {
            val signed = Base64.encodeToString(result, Base64.URL_SAFE or Base64.NO_WRAP)
            return signed
        }
        return null
    }

    /**
     * Removes the log.zip that upload writes, if it exists.
     */
    fun deleteZip() {
        val file = File(zipPath())
        if (file.exists()) {
            file.delete()
        }
    }


    fun catalogPath(): String {
        var path: String? = null
        // Reads a private static string field of QNLogManager by reflection. Any failure leaves
        // path null, so the app's files directory is used instead.
        try {
            val field = com.dravanex.plus.qnlogutils.QNLogManager::class.java.getDeclaredField("enerOener00o")
            AccessibleObject.setAccessible(arrayOf(field), true)
            val s = field.get(com.dravanex.plus.qnlogutils.QNLogManager) as? String
            path = s;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The "logger" folder is appended to whichever base path was chosen.
        return  "" + (path?:  BaseApplication.appContext.filesDir.path) + File.separator + "logger"
    }

    fun upload(callback: UpCompletionHandler) {
        val token = createUploadToken()
        // The put starts as soon as compressLogs returns. The empty lambda means nothing waits on
        // its callback.
        com.dravanex.plus.qnlogutils.QNLogManager.compressLogs(zipPath(), "") {}
        mManager.put(File(zipPath()), zipFileName(), token, callback, null)
    }

    private fun zipPath(): String {
        // For a log directory of /data/files/logger, the parent is /data/files, giving
        // /data/files/log.zip.
        return File(catalogPath()).parent + File.separator + "log.zip"
    }

    private fun zipFileName(): String {
        // A signed-in user is required here. The email is used when present, otherwise the account
        // name.
        val user = UserManager.currentUser()!!
        var email = user.email
        if (TextUtils.isEmpty(email)) {
            email = UserManager.currentUser()!!.accountName
        }
        // The name joins app version, user, device model and formatted time with hyphens, so every
        // upload is keyed per user, device and moment.
        val fileName =
            "blecheck-" + ApiConfig.appVersion + "-" + email + "-" + Build.MODEL + "-" + DateUtils.formatWithPattern(
                Date(),
                DateUtils.DATE_TIME_PATTERN
            ) + ".zip"
        return fileName
    }


    fun urlSafeBase64(s: String): String {
        return Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

}
