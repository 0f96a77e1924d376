package converter

import android.text.TextUtils
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDataResponse
import com.dravanex.wrist.model.response.WristHealthData
import entity.WristDataEntity

/**
 * Wristband model converter.
 */
object WristDataConverter {

    /**
     * [WristDataEntity] -> [WristDataModel].
     */
    fun toWristDataModel(
        info: WristDataEntity
    ): WristDataModel = WristDataModel().apply {
        serverId = info.server_id
        userId = info.b_user_id
        dayTimeStamp = info.day_time_stamp
        // Fractional distance is truncated, not rounded: 1234.9 becomes 1234, and converting back
        // gives 1234.0.
        distance = info.distance.toInt()
        burnCalories = info.burn_calories
        walkStep = info.walk_step
        totalActiveTime = info.total_active_time
        // A null record becomes an empty string, so the model never holds null here; the sleep and
        // heart rate records below do the same.
        stepRecord = info.step_record ?: ""
        sleepStartTime = info.sleep_start_time
        sleepEndTime = info.sleep_end_time
        deepSleepTime = info.deep_sleep_time
        lightSleepTime = info.light_sleep_time
        consciousSleepTime = info.conscious_sleep_time
        sleepRecord = info.sleep_record ?: ""
        currentHeartRate = info.current_heart_rate
        averageHeartRate = info.average_heart_rate
        restHeartRate = info.rest_heart_rate
        heartRateRecord = info.heart_rate_record ?: ""
        peakExercise = info.peak_exercise
        cardiopulmonaryExercise = info.cardiopul_monary_exercise
        fatExercise = info.fat_exercise
    }

    /**
     * [WristDataModel] -> [WristDataEntity].
     */
    fun modelToEntity(
        model: WristDataModel
    ): WristDataEntity = WristDataEntity().apply {
        setServer_id(model.serverId)
        setB_user_id(model.userId)
        setDay_time_stamp(model.dayTimeStamp)
        // The model holds distance as a whole number, so any fraction in the original entity is
        // lost on a round trip.
        setDistance(model.distance.toDouble())
        setBurn_calories(model.burnCalories)
        setWalk_step(model.walkStep)
        setTotal_active_time(model.totalActiveTime)
        setStep_record(model.stepRecord)
        setSleep_start_time(model.sleepStartTime)
        setSleep_end_time(model.sleepEndTime)
        setDeep_sleep_time(model.deepSleepTime)
        setLight_sleep_time(model.lightSleepTime)
        setConscious_sleep_time(model.consciousSleepTime)
        setSleep_record(model.sleepRecord)
        setCurrent_heart_rate(model.currentHeartRate)
        setAverage_heart_rate(model.averageHeartRate)
        setRest_heart_rate(model.restHeartRate)
        setHeart_rate_record(model.heartRateRecord)
        setPeak_exercise(model.peakExercise)
        setCardiopul_monary_exercise(model.cardiopulmonaryExercise)
        setFat_exercise(model.fatExercise)
    }

    /**
     * SDK-level `WristHealthData` -> [WristDataEntity].
     */
    fun healthDataToEntity(
        bean: WristHealthData
    ): WristDataEntity = WristDataEntity().apply {
        // Defaults are applied first so that every setter below overrides them; any field not set
        // here keeps its default.
        initDefault()
        // Device data is marked unsynced and given server id 0, unlike server records, which keep
        // their own id and sync status.
        markUnsynced()
        setServer_id(0)
        //An empty user id is filled with the currently logged in user's id.
        val userID = bean.enerRentenia()
        if (TextUtils.isEmpty(userID)) {
            // This branch requires a logged-in user; with none, the !! throws
            // NullPointerException.
            val currentUser = UserStore.getCurrentUser()!!
            setB_user_id(currentUser.serverId)
        } else {
            // A non-numeric user id throws NumberFormatException.
            setB_user_id(userID.toLong())
        }
        setDay_time_stamp(bean.enerOener0oOo())
        setDistance(bean.enerOenerOOo().toDouble())
        setBurn_calories(bean.enerOener0OOo())
        setWalk_step(bean.OooOOOo())
        setStep_record(bean.OooO0Oo())
        setSleep_start_time(bean.OooO0OO())
        setSleep_end_time(bean.OooO00o())
        setDeep_sleep_time(bean.enerO00oOoOo())
        setLight_sleep_time(bean.enerO00o0ooo())
        setConscious_sleep_time(bean.enerSyvaNix())
        setSleep_record(bean.OooO0O0())
        setCurrent_heart_rate(bean.enerSyvaNixO())
        setAverage_heart_rate(bean.enerPribeLix())
        setRest_heart_rate(bean.enerO0o0Oo())
        setHeart_rate_record(bean.enerO00O00oO())
        setTotal_active_time(bean.OooO())
        setPeak_exercise(bean.enerO0O0ooO())
        setCardiopul_monary_exercise(bean.enerDalteTix())
        setFat_exercise(bean.enerRenvaTra())
    }

    /**
     * [WristDataResponse.Record] -> [WristDataEntity].
     */
    fun recordToEntity(
        bean: WristDataResponse.Record
    ): WristDataEntity = WristDataEntity().apply {
        initDefault()
        setServer_id(bean.serverId)
        setB_user_id(bean.userId)
        // All three times from the server are in seconds, so 1000 becomes 1,000,000.
        setDay_time_stamp(bean.dayTimeStamp * 1000L)//seconds -> milliseconds
        // This overrides the sync status set by initDefault with the one from the server record.
        setSync_status(bean.syncStatus)
        setDistance(bean.distance)
        setBurn_calories(bean.burnCalories)
        setWalk_step(bean.walkStep)
        setStep_record(bean.stepRecord)
        setSleep_start_time(bean.sleepStartTime * 1000L)//seconds -> milliseconds
        setSleep_end_time(bean.sleepEndTime * 1000L)//seconds -> milliseconds
        setDeep_sleep_time(bean.deepSleepTime)
        setLight_sleep_time(bean.lightSleepTime)
        setConscious_sleep_time(bean.consciousSleepTime)
        setSleep_record(bean.sleepRecord)
        setCurrent_heart_rate(bean.currentHeartRate)
        setAverage_heart_rate(bean.averageHeartRate)
        setRest_heart_rate(bean.restHeartRate)
        setHeart_rate_record(bean.heartRateRecord)
        setTotal_active_time(bean.totalActiveTime)
        setPeak_exercise(bean.peakExercise)
        setCardiopul_monary_exercise(bean.cardiopulmonaryExercise)
        setFat_exercise(bean.fatExercise)
    }
}
