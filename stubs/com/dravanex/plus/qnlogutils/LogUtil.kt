// Stand-in for the log SDK's debug logger (not served here): writes to the Android log.
package com.dravanex.plus.qnlogutils

object LogUtil {
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }
}
