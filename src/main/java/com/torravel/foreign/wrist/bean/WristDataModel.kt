package com.torravel.foreign.wrist.bean

/**
 * One stored band day (or a week/month group of days) as the wrist screens read it. Times are
 * milliseconds, sleep and active times minutes. The screens use two vocabularies for the same
 * values (steps/step, calories/calorie, dateMillis/dayTimeStamp, dateString/dateRange,
 * deepSleep/deepSleepTime, ...): each pair reads and writes one value.
 *
 * The 14-argument form (grouped sleep rows) gives steps, distance, deepSleep, lightSleep, awake
 * and label after the eight leading values.
 */
class WristDataModel(
    var id: Long = 0,
    var serverId: Long = 0,
    var dayTimeStamp: Long = 0,
    var step: Long = 0,
    var calorie: Int = 0,
    var duration: Int = 0,
    var heartRate: Int = 0,
    var dateRange: String = "",
    stepsArg: Long = 0,
    distanceArg: Int = 0,
    deepSleepArg: Int = 0,
    lightSleepArg: Int = 0,
    awakeArg: Int = 0,
    var label: String = ""
) : Comparable<WristDataModel> {

    var userId: Long = 0
    var distance: Int = distanceArg
    var deepSleepTime: Int = deepSleepArg
    var lightSleepTime: Int = lightSleepArg
    var consciousSleepTime: Int = awakeArg
    var sleepStartTime: Long = 0
    var sleepEndTime: Long = 0
    var stepRecord: String = ""
    var sleepRecord: String = ""
    var heartRateRecord: String = ""
    var currentHeartRate: Int = 0
    var restHeartRate: Int = 0
    var peakExercise: Int = 0
    var cardiopulmonaryExercise: Int = 0
    var fatExercise: Int = 0

    /** Days merged into a group head (0 for a single day). */
    var count: Int = 0

    init {
        if (stepsArg != 0L) step = stepsArg
    }

    var steps: Long
        get() = step
        set(value) { step = value }
    var walkStep: Int
        get() = step.toInt()
        set(value) { step = value.toLong() }
    var calories: Int
        get() = calorie
        set(value) { calorie = value }
    var burnCalories: Int
        get() = calorie
        set(value) { calorie = value }
    var totalActiveTime: Int
        get() = duration
        set(value) { duration = value }
    var sportTime: Int
        get() = duration
        set(value) { duration = value }
    var dateMillis: Long
        get() = dayTimeStamp
        set(value) { dayTimeStamp = value }
    var dateString: String
        get() = dateRange
        set(value) { dateRange = value }

    fun getDate(): String = dateRange

    var averageHeartRate: Int
        get() = heartRate
        set(value) { heartRate = value }
    var avgHeartRate: Int
        get() = heartRate
        set(value) { heartRate = value }
    var avgHeart: Int
        get() = heartRate
        set(value) { heartRate = value }
    var heartData: String
        get() = heartRateRecord
        set(value) { heartRateRecord = value }

    /** Highest heart-rate sample of the day ("minute,rate;..."), 0 without samples. */
    val maxHeart: Int
        get() = heartSamples().maxOrNull() ?: 0

    /** Lowest non-zero heart-rate sample of the day, 0 without samples. */
    val minHeart: Int
        get() = heartSamples().filter { it != 0 }.minOrNull() ?: 0

    private fun heartSamples(): List<Int> = heartRateRecord.split(";")
        .mapNotNull { it.split(",").getOrNull(1)?.trim()?.toIntOrNull() }

    var deepSleep: Int
        get() = deepSleepTime
        set(value) { deepSleepTime = value }
    var lightSleep: Int
        get() = lightSleepTime
        set(value) { lightSleepTime = value }
    var awake: Int
        get() = consciousSleepTime
        set(value) { consciousSleepTime = value }
    var wakeUpTime: Int
        get() = consciousSleepTime
        set(value) { consciousSleepTime = value }
    var shallowSleepTime: Long
        get() = lightSleepTime.toLong()
        set(value) { lightSleepTime = value.toInt() }

    /** Light-sleep minutes: the home card adds it to deep and awake time for the night. */
    var sleepDuration: Int
        get() = lightSleepTime
        set(value) { lightSleepTime = value }
    var beginSleepTime: Long
        get() = sleepStartTime
        set(value) { sleepStartTime = value }
    var endSleepTime: Long
        get() = sleepEndTime
        set(value) { sleepEndTime = value }

    /** Length of the night in milliseconds, from falling asleep to waking. */
    val sleepTotalTime: Long
        get() = sleepEndTime - sleepStartTime

    /** 1 once the day is on the server. */
    var syncStatus: Long = 0

    var dayTimestamp: Long
        get() = dayTimeStamp
        set(value) { dayTimeStamp = value }
    var startTime: Long
        get() = sleepStartTime
        set(value) { sleepStartTime = value }
    var endTime: Long
        get() = sleepEndTime
        set(value) { sleepEndTime = value }
    var sleepPoints: String
        get() = sleepRecord
        set(value) { sleepRecord = value }
    var sportPoints: String
        get() = stepRecord
        set(value) { stepRecord = value }
    var sportDuration: Int
        get() = duration
        set(value) { duration = value }
    var soberTime: Int
        get() = consciousSleepTime
        set(value) { consciousSleepTime = value }
    var lightTime: Int
        get() = lightSleepTime
        set(value) { lightSleepTime = value }
    var deepTime: Int
        get() = deepSleepTime
        set(value) { deepSleepTime = value }

    /** Newest day first: the week and month groups start from today and walk back. */
    override fun compareTo(other: WristDataModel): Int = other.dayTimeStamp.compareTo(dayTimeStamp)

    override fun toString(): String =
        "WristDataModel(day=$dayTimeStamp, steps=$step, deep=$deepSleepTime, light=$lightSleepTime, awake=$consciousSleepTime, heart=$heartRate)"
}
