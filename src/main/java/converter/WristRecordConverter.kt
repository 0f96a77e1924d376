/*
 * Copies a stored wristband day row into a new upload record field by field. Each numeric field
 * that is null becomes zero. The step, sleep and heart-rate record fields pass through unchanged,
 * so a null there stays null.
 */
package converter

import record.WristRecord
import wrist.WristDataInfo

/** Stored wristband day row to the record that is uploaded. */
object WristRecordConverter {

    fun convert(info: WristDataInfo): WristRecord {
        val record = WristRecord()
        record.recordId = info.server_row_id ?: 0
        record.dayTimeStamp = info.day_time_stamp ?: 0
        record.sleepStartTime = info.sleep_start_time ?: 0
        record.sleepEndTime = info.sleep_end_time ?: 0
        // Distance falls back to 0.0 rather than 0 because it is a double.
        record.distance = info.distance ?: 0.0
        record.burnCalories = info.burn_calories ?: 0
        record.walkStep = info.walk_step ?: 0
        record.totalActiveTime = info.total_active_time ?: 0
        // The step record lands in sportRecord under a different name.
        record.sportRecord = info.step_record
        record.deepSleepTime = info.deep_sleep_time ?: 0
        record.lightSleepTime = info.light_sleep_time ?: 0
        record.consciousSleepTime = info.conscious_sleep_time ?: 0
        record.sleepRecord = info.sleep_record
        record.currentHeartRate = info.current_heart_rate ?: 0
        record.averageHeartRate = info.average_heart_rate ?: 0
        record.restHeartRate = info.rest_heart_rate ?: 0
        record.heartRateRecord = info.heart_rate_record
        record.peakExercise = info.peak_exercise ?: 0
        record.cardiopulMonaryExercise = info.cardiopul_monary_exercise ?: 0
        record.fatExercise = info.fat_exercise ?: 0
        return record
    }
}
