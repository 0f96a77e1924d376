package com.torravel.health.base

import com.google.gson.annotations.SerializedName

/** The backend's response envelope: status code and message. */
open class BaseResult {
    @SerializedName("status_code")
    var code: Int = 0

    @SerializedName("status_message")
    var message: String? = null
}
