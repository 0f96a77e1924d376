// Stand-in for the log SDK's manager (not served here): holds the one log writer the app sets up, and zips its logs.
package com.dravanex.plus.qnlogutils

object QNLogManager {

    private var writer: LogWriter? = null

    fun init(writer: LogWriter) {
        this.writer = writer
    }

    fun write(category: String, vararg msg: Any) {
        writer?.write(category, *msg)
    }

    /** Zips the logs of a category (all of them when empty) into path; complete hears whether it worked. */
    fun compressLogs(path: String, category: String, complete: (Boolean) -> Unit) {
        val w = writer
        if (w == null) {
            complete(false)
        } else {
            w.compress(path, category, complete)
        }
    }
}
