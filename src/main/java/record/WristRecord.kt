/*
 * Adds the day's activity, sleep-stage, heart-rate and exercise values to OfflineWristData's
 * record id and its day and sleep times. Gson's SerializedName maps each value to its snake_case
 * server key. The three record fields are strings and are null when absent, while the numeric
 * fields default to 0. toString prints only the id, day, steps and sleep window.
 */
package record

import com.google.gson.annotations.SerializedName
import offline.OfflineWristData

/** One stored wristband day as uploaded to the server: the day's times plus its step, sleep and heart data. */
class WristRecord : OfflineWristData() {
    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("burn_calories")
    var burnCalories: Int = 0

    @SerializedName("walk_step")
    var walkStep: Int = 0

    @SerializedName("total_active_time")
    var totalActiveTime: Int = 0

    @SerializedName("sport_record")
    var sportRecord: String? = null

    @SerializedName("deep_sleep_time")
    var deepSleepTime: Int = 0

    @SerializedName("light_sleep_time")
    var lightSleepTime: Int = 0

    @SerializedName("conscious_sleep_time")
    var consciousSleepTime: Int = 0

    @SerializedName("sleep_record")
    var sleepRecord: String? = null

    @SerializedName("current_heart_rate")
    var currentHeartRate: Int = 0

    @SerializedName("average_heart_rate")
    var averageHeartRate: Int = 0

    @SerializedName("rest_heart_rate")
    var restHeartRate: Int = 0

    @SerializedName("heart_rate_record")
    var heartRateRecord: String? = null

    @SerializedName("peak_exercise")
    var peakExercise: Int = 0

    @SerializedName("cardiopul_monary_exercise")
    var cardiopulMonaryExercise: Int = 0

    @SerializedName("fat_exercise")
    var fatExercise: Int = 0

    /**
     * Keeps log lines short by leaving out the record strings and the heart and exercise values.
     */
    override fun toString() =
        "WristRecord(recordId=$recordId, dayTimeStamp=$dayTimeStamp, walkStep=$walkStep, sleepStartTime=$sleepStartTime, sleepEndTime=$sleepEndTime)"
}
