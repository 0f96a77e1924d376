// Stand-in for the log SDK's file helper (not served here): one log file per day in a category
// folder, keeping at most maxCacheNum of them.
package com.dravanex.plus.qnlogutils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogFileManager {

    fun makeDir(path: String) {
        File(path).mkdirs()
    }

    /** The day's file in dir; the oldest files beyond maxCacheNum are deleted. */
    fun getLogFile(dir: String, date: Date, maxCacheNum: Int): File {
        val name = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + ".log"
        val file = File(dir, name)
        val others = File(dir).listFiles { f -> f.isFile && f.name != name }?.sortedBy { it.name } ?: emptyList()
        val extra = others.size + 1 - maxCacheNum
        if (extra > 0) others.take(extra).forEach { it.delete() }
        return file
    }

    /** Deletes the files under dir last changed before date. */
    fun cleanOld(dir: File, date: Date) {
        dir.walkBottomUp().filter { it.isFile && it.lastModified() < date.time }.forEach { it.delete() }
    }
}
