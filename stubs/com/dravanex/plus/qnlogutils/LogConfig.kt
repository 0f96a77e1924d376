// Stand-in for the log SDK's settings (not served here): the signing algorithm its uploads use
// and the time format of log lines.
package com.dravanex.plus.qnlogutils

object LogConfig {
    var hmacAlgorithm: String = "HmacSHA1"

    var dateFormat: String = "yyyy-MM-dd HH:mm:ss.SSS"
}
