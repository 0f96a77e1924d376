// Stand-in for the log SDK's writer contract (not served here): where logs go and how they are
// written, zipped and deleted per category.
package com.dravanex.plus.qnlogutils

interface LogWriter {
    val maxCacheNum: Int
    val rootPath: String
    var isShowLog: Boolean

    fun write(category: String, vararg msg: Any)

    fun compress(path: String, category: String, complete: (Boolean) -> Unit)

    fun delete(category: String)
}
