/*
 * Uploads a log file through the Qiniu UploadManager and exposes the result as an RxJava
 * Observable of the stored key. uploadFile records the compressed file in shared fields, then
 * builds an Observable that runs putFile on the io scheduler and delivers on the Android main
 * thread. The upload callback feeds onUploadComplete, which emits the response key or a
 * LogUploadException. Only after a key is emitted are the compressed file and, when logging is
 * enabled, the source file deleted. A missing token is replaced by one signed locally from the
 * namespace.
 */
package com.dravanex.plus.qnlogutils

import com.qiniu.android.common.Zone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.LinkedHashMap

object QNLogUploader {

    private val TAG = "UploadUtils"
    /**
     * mPath and mFile hold the name and File from the latest uploadFile call; the overloads
     * without a file argument read mFile, so they act on whatever was set last.
     */
    private var mPath: String = ""
    private var mFile: File? = null
    private val ONE_DAY_SECOND: Long = 86400

    /**
     * UploadManager为单例
     */
    private val mUploadManager by lazy {
        // Built on first use with default configuration and reused for every upload without a
        // zone; zoned uploads build their own manager.
        UploadManager(
            Configuration.Builder()
                .build()
        )
    }

    fun uploadFile(
        srcPath: String,
        relativePath: String,
        nameSpace: String,
        zone: Zone? = null,
        token: String? = null
    ): Observable<String> {
        // relativePath is the compressed file that is uploaded; srcPath is only logged here and
        // possibly deleted later.
        val file = File(relativePath)
        mFile = file
        mPath = file.name
        QNLogger.log("地址是", "压缩前路径:$srcPath    压缩后路径:$relativePath")
        // Deletion sits in doOnNext, so files are removed only after a key is emitted; on error
        // both stay on disk.
        return createObservable(nameSpace, zone, token, file)
            .doOnNext { deleteFile(srcPath, file) }
    }

    private fun createObservable(nameSpace: String, zone: Zone? = null, token: String? = null): Observable<String> {
        return createObservable(nameSpace, zone, token, mFile)
    }

    private fun createObservable(nameSpace: String, zone: Zone?, token: String?, file: File?): Observable<String> {
        return Observable.create(
            ObservableOnSubscribe<String> {
                putFile(file, zone, token, nameSpace, it)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { logUploadSuccess(it) }
            .doOnError { onUploadError(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUploadComplete(
        emitter: ObservableEmitter<String>,
        key: String?,
        info: ResponseInfo?,
        response: JSONObject?
    ) {
        QNLogger.log(
            TAG,
            "info:$info    response:$response"
        )
        // A null info or response, a 401 and every other non-OK status all end in
        // LogUploadException; only an OK response emits its "key" field.
        when {
            info == null || response == null -> {
                emitter.onError(LogUploadException())
            }

            else -> when {
                info.isOK -> {
                    emitter.onNext(response.getString("key"))
                }

                info.statusCode == 401 -> {
                    // 未授权
                    emitter.onError(LogUploadException())
                }

                else -> {
                    emitter.onError(LogUploadException())
                }
            }
        }
    }

    class LogUploadException : RuntimeException()

    private fun putFile(zone: Zone?, token: String?, nameSpace: String, emitter: ObservableEmitter<String>) {
        putFile(mFile, zone, token, nameSpace, emitter)
    }

    private fun putFile(file: File?, zone: Zone?, token: String?, nameSpace: String, emitter: ObservableEmitter<String>) {
        // A null or missing file skips the upload and reaches the onError below; the return after
        // put keeps a started upload from also erroring.
        file?.run {
            if (exists()) {
                val uploadManager = when {
                    zone == null -> {
                        QNLogger.log(TAG, "上传地区: 未指定")
                        mUploadManager
                    }

                    else -> {
                        // Log the zone information for debugging purposes.
                        val zoneInfo = zone.getZonesInfo(null).zonesInfo
                        if (zoneInfo.isNotEmpty()) {
                            QNLogger.log(TAG, "上传地区: ${zoneInfo[0].regionId}")
                        }
                        // A new manager is built per call so the given zone applies only to this
                        // upload.
                        UploadManager(Configuration.Builder().zone(zone).build())
                    }
                }
                // The object key is the file's name, and the callback result decides what the
                // emitter receives.
                uploadManager.put(
                    this,
                    name,
                    token ?: generateToken(nameSpace),
                    { key, info, response -> onUploadComplete(emitter, key, info, response) },
                    null
                )
                return
            }
        }
        emitter.onError(LogUploadException())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun deleteFile(srcPath: String, key: String) {
        deleteFile(srcPath, mFile)
    }

    private fun deleteFile(srcPath: String, file: File?) {
        file?.run {
            FileUtils.delete(this)
        }
        // The compressed file goes whenever it is non-null, but the source only when
        // QNLogger.isEnabled() is true.
        if (QNLogger.isEnabled()) {
            FileUtils.delete(File(srcPath))
        }
    }

    /**
     * 生成上传token
     */
    fun generateToken(nameSpace: String): String {
        var result = ""
        try {
            // LinkedHashMap keeps insertion order, so the JSON lists scope before deadline.
            val resultJson = JSONObject(LinkedHashMap<Any, Any?>())
            resultJson.put("scope", nameSpace)
            // Unix seconds plus 7 × 86400 = 604800; at 1,000,000 seconds the deadline is
            // 1,604,800.
            val deadline = System.currentTimeMillis() / 1000 + 7 * ONE_DAY_SECOND
            resultJson.put("deadline", deadline)
            val json = resultJson.toString()
            val putPolicyString = json.trim()
            QNLogger.log(TAG, "json:$putPolicyString")
            val encodedPutPolicy = UrlSafeBase64.encode(putPolicyString)
            QNLogger.log(TAG, "encodedPutPolicy:$encodedPutPolicy")
            val hmacValue = UrlSafeBase64.hmacSha1(encodedPutPolicy, QiniuCredentials.secretKey())
            // The token is accessKey, the hmacSha1 result over the encoded policy and secretKey(),
            // and the encoded policy, joined by colons.
            result = QiniuCredentials.accessKey() + ":" + hmacValue!! + ":" + encodedPutPolicy
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
        return result
    }

    /**
     * 日志上传成功
     */
    @Suppress("UNUSED_PARAMETER")
    private fun logUploadSuccess(key: String) {
        QNLogger.log(TAG, "上传日志成功")
    }

    /**
     * 日志上传失败
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onUploadError(throwable: Throwable) {
        // Runs as a doOnError side effect; the error still reaches the subscriber.
        LogUploadException()
    }
}
