/*
 * Appends timestamped lines to per-category log files under rootPath/logger, and can zip or prune
 * either one category folder or the whole logger folder. write joins the message, creates the
 * folders, asks LogFileManager for the file for the current date within maxCacheNum, then appends
 * under an exclusive file lock.
 */
package com.dravanex.plus.qnlogutils

import android.text.TextUtils
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QnLogger : LogWriter {

    override val maxCacheNum: Int
    override val rootPath: String
    override var isShowLog = true

    constructor(maxCacheNum: Int, rootPath: String) {
        this.maxCacheNum = maxCacheNum
        this.rootPath = rootPath
    }

    override fun write(category: String, vararg msg: Any) {
        val m = joinMessages(msg)
        val rootPathDir = "${rootPath}/$rootLogDirName"
        LogFileManager.makeDir(rootPathDir)
        val log_dir_p = "${rootPathDir}/$category"
        LogFileManager.makeDir(log_dir_p)
        val date = Date()
        // The same Date picks the file and stamps the line, so both always agree.
        val file = LogFileManager.getLogFile(log_dir_p, date, maxCacheNum)
        try {
            RandomAccessFile(file, "rw").use { raf ->
            raf.seek(file.length())
            val channel = raf.channel;
            channel.force(true);
            // lock() blocks until this process holds an exclusive lock on the whole file.
            val lock = channel.lock()
            val content = "[" + SimpleDateFormat(
                LogConfig.dateFormat, Locale.CHINA
            ).format(date) + "] : " + m + "\n"
            channel.write(ByteBuffer.wrap(content.toByteArray(Charsets.UTF_8)));
            lock.release();          // 释放锁
            channel.close();         // 关闭通道
            }
        } catch (e: Exception) {
            android.util.Log.e("LoggerImpl", "写文件出错：$e")
        }
        if (isShowLog) android.util.Log.d(category, if (m == null) "" else m)
    }

    override fun compress(path: String, category: String, complete: (Boolean) -> Unit) {
        // An empty category selects the logger root, so the whole log tree is zipped.
        val log_path_p =
            if (TextUtils.isEmpty(category)) {
                "${rootPath}/$rootLogDirName"
            } else {
                "${rootPath}/$rootLogDirName/$category"
            }
        try {
            // Any exception is caught and reported as complete(false), and the callback runs on
            // the caller's thread.
            ZipUtils.compress(log_path_p, path)
            complete(true)
        } catch (e: Exception) {
            android.util.Log.e("logger", "文件压缩出错：$e")
            complete(false)
        }
    }

    override fun delete(category: String) {
        val log_path_p =
            if (TextUtils.isEmpty(category)) {
                "${rootPath}/$rootLogDirName"
            } else {
                "${rootPath}/$rootLogDirName/$category"
            }
        // Date() here is the reference point LogFileManager uses to judge which files are old.
        LogFileManager.cleanOld(File(log_path_p), Date())
    }

    /**
     * Only one array level is flattened, and every part gains a trailing space: ("a", arrayOf(1,
     * 2)) gives "a 1 2 ".
     */
    fun joinMessages(messages: Array<out Any>): String {
        val builder = StringBuilder()
        for (message in messages) {
            if (message is Array<*>) {
                for (msg in message) {
                    builder.append(msg.toString()).append(' ')
                }
            } else {
                builder.append(message.toString()).append(' ')
            }
        }
        return builder.toString()
    }

    companion object {
        const val rootLogDirName = "logger"
    }
}
