package com.torravel.foreign.measure.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reading a scale left for nobody (get_invalid_data): it waits until assigned to a user or deleted. */
class UnKnownData : Serializable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("weight")
    var weight: Float = 0f

    /** Seconds since 1970. */
    @SerializedName("time_stamp")
    var timeStamp: Long = 0

    @SerializedName("mac")
    var mac: String? = null
}
