// Stand-in for the log SDK's helpers (not served here): debug lines go to the log writer; zipAndUpload zips the logs and puts the zip into cloud storage through the app's uploader.
package com.dravanex.plus.qnlogutils

import com.torravel.health.other.image.ImageUploader
import io.reactivex.Observable
import java.io.File
import java.io.IOException

object QnLogUtils {

    fun writeDebug(tag: String, log: String) {
        QNLogManager.write(tag, log)
    }

    /** Zips every category's logs as fileName and uploads the zip to the bucket dirName; emits the zip's address. */
    fun zipAndUpload(fileName: String, dirName: String): Observable<String> {
        return Observable.defer {
            val zip = File.createTempFile("log", ".zip")
            var zipped = false
            QNLogManager.compressLogs(zip.path, "") { zipped = it }
            if (!zipped) {
                Observable.error<String>(IOException("no logs to zip"))
            } else {
                val uploader = ImageUploader(dirName)
                uploader.setFile(zip)
                uploader.setObjectKey(fileName)
                uploader.upload().doFinally { zip.delete() }
            }
        }
    }
}
