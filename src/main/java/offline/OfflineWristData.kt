package offline

import com.google.gson.annotations.SerializedName

/** One wristband day record as uploaded to the server; times in seconds. */
open class OfflineWristData {
    @SerializedName("record_id")
    var recordId: Long = 0

    @SerializedName("day_time_stamp")
    var dayTimeStamp: Long = 0

    @SerializedName("sleep_start_time")
    var sleepStartTime: Long = 0

    @SerializedName("sleep_end_time")
    var sleepEndTime: Long = 0
}
