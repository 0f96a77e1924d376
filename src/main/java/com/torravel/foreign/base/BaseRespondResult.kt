/*
 * Server response envelope that Gson fills from JSON: a status code, a message, a typed data
 * payload and error text; Serializable.
 */
package com.torravel.foreign.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseRespondResult<T> : Serializable {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_message")
    var statusMessage: String? = null

    @SerializedName("data")
    var data: T? = null

    /**
     * With no SerializedName here, Gson matches the JSON key errors.
     */
    var errors: String? = null

    /**
     * Prints data under the label alarmClockData.
     */
    override fun toString(): String {
        return "BaseRespondResult{" +
                "status_code=" + statusCode +
                ", status_message='" + statusMessage + '\''.toString() +
                ", alarmClockData=" + data +
                ", errors='" + errors + '\''.toString() +
                '}'.toString()
    }
}
