package com.torravel.foreign.base

import com.google.gson.annotations.SerializedName

/** The backend envelope with its payload under "data". */
class HttpResult<T> {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_message")
    var message: String = ""

    @SerializedName("data")
    var data: T? = null
}
