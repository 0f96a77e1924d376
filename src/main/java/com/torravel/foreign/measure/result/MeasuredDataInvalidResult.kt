package com.torravel.foreign.measure.result

import com.google.gson.annotations.SerializedName
import com.torravel.health.base.BaseResult

/** Response of the unassigned (invalid) measurements request. */
class MeasuredDataInvalidResult : BaseResult() {
    @SerializedName("measurements")
    var measurements: List<UnKnownData> = ArrayList()
}
