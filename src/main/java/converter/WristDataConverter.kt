/*
 * Converts wrist band data between the app's WristDataModel, WristRecord item lists, the
 * WristDataInfo entity, the SDK's WristHealthData and the server's wristband list bean. Sleep
 * items are folded into a semicolon-terminated string of cumulative durations with state codes.
 * Sport items become minute offsets from the day's midnight, each with a duration and a step
 * count, and toSportData parses that sport string back into items. The remaining functions copy
 * fields one by one between model, entity and source beans, scaling seconds to milliseconds where
 * the server sends seconds. Of these functions, only toSportData modifies its argument.
 */
package converter

import android.text.TextUtils
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristRecord
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.dravanex.wrist.model.response.WristHealthData
import wrist.WristDataInfo
import java.util.ArrayList
import java.util.Date

/**
 * 手环数据转换工具类
 */
class WristDataConverter {


    /**
     * Every conversion is a companion function that keeps no state, so callers use
     * WristDataConverter.toSleepModel(...) and the others without creating an instance.
     */
    companion object {
        /**
         * 将WristRecord转换为WristDataModel，专门用于睡眠数据
         * @param sleepData 睡眠数据
         * @param userId 用户ID
         * @param date 日期
         * @return 转换后的WristDataModel对象
         */
        fun toSleepModel(sleepData: WristRecord, userId: Long, date: Date): WristDataModel {
            val model = WristDataModel()
            
            // 睡眠统计数据
            var totalSoberTime = 0
            var totalLightTime = 0
            var totalDeepTime = 0
            // The type codes are sober 1, light 2 and deep 3. The variable keeps its value across
            // iterations, so an item with any other type adds to no total but still appends a
            // point under the previous item's code.
            var lastSleepType = 1 // 默认为清醒
            
            // 遍历睡眠任务点
            for ((index, item) in sleepData.items.withIndex()) {
                // 更新开始和结束时间
                if (index == 0) {
                    // The start time comes from the first item only. The end time is overwritten
                    // on every pass, so it ends as the last item's end. With no items both times
                    // stay as the new model set them, all totals are 0 and no points are added.
                    model.startTime = DateUtils.parseDateWithPattern(item.startTime, DateUtils.DATE_TIME_PATTERN).time
                }
                model.endTime = DateUtils.parseDateWithPattern(item.endTime, DateUtils.DATE_TIME_PATTERN).time
                
                // 统计各状态时长
                val duration = item.value
                when (item.type) {
                    "light" -> {
                        totalLightTime += duration
                        lastSleepType = 2
                    }
                    "deep" -> {
                        totalDeepTime += duration
                        lastSleepType = 3
                    }
                    "sober" -> {
                        totalSoberTime += duration
                        lastSleepType = 1
                    }
                }
                
                // Each point is cumulativeValue,typeCode; and its number adds this item's value to
                // the previous point's number. For example, light 30, deep 20, sober 10 gives
                // "30,2;50,3;60,1;".
                if (model.sleepPoints.length > 0) {
                    // 获取上一个项目
                    val previousTimeAndType = model.sleepPoints.split(";")
                        .let { it[it.size - 1 - 1] } // 字符串以分号结尾，split后最后一项为空，故取倒数第二项
                        .split(",")
                    
                    // The previous cumulative number is read back from the string itself rather
                    // than kept in a running variable.
                    val previousStartTime = previousTimeAndType[0].toInt()
                    val newStartTime = previousStartTime + duration
                    
                    model.sleepPoints = "${model.sleepPoints + newStartTime},$lastSleepType;"
                } else {
                    // For the first point, the number is just the first item's own value, counted
                    // from zero.
                    model.sleepPoints = "${model.sleepPoints + duration},${lastSleepType};"
                }
            }
            
            // 当天零点时间戳
            model.dayTimestamp = DateUtils.startOfDayMillis(date)
            // These totals are plain sums of item values per type, in whatever unit the items
            // carry.
            model.soberTime = totalSoberTime  // 清醒时间
            model.lightTime = totalLightTime   // 浅睡时间
            model.deepTime = totalDeepTime   // 深睡时间
            model.syncStatus = 1L                          // 同步状态
            model.userId = userId                      // 用户ID
            
            return model
        }


        /**
         * 将WristRecord转换为WristDataModel，专门用于运动数据
         * @param sportData 运动数据
         * @param userId 用户ID
         * @param date 日期
         * @return 转换后的WristDataModel对象
         */
        fun toSportModel(sportData: WristRecord, userId: Long, date: Date): WristDataModel {
            val model = WristDataModel()

            // 计算当天开始时间（分钟数）
            val startMinutesInDay = (DateUtils.startOfDayMillis(date) / (60 * 1000)).toInt()
            
            // 初始化变量
            var startTimeInt = 0
            // These hold the epoch minutes of the first item's start and the last item's end. Both
            // stay 0 when there are no items, which gives sportDuration 0.
            var endTimeInt = 0

            // 遍历运动任务点
            for ((index, item) in sportData.items.withIndex()) {
                // 解析运动时间
                val thisStartTime = DateUtils.parseDateWithPattern(item.startTime, DateUtils.DATE_TIME_PATTERN).time
                // Times are truncated to whole epoch minutes before subtraction, so seconds are
                // dropped.
                val thisStartTimeInt = (thisStartTime / (60 * 1000)).toInt()

                // 记录第一个开始时间
                if (index == 0) {
                    // Only the first item sets the start, and endTimeInt takes the last item's end
                    // rather than the maximum, so items must arrive in time order for
                    // sportDuration to span them, gaps included.
                    startTimeInt = thisStartTimeInt
                }

                // 解析结束时间
                val thisEndTime = DateUtils.parseDateWithPattern(item.endTime, DateUtils.DATE_TIME_PATTERN).time
                // Each point appended is offsetFromMidnight,durationMinutes,steps;. For example,
                // an item from 08:00 to 08:30 with 500 steps gives "480,30,500;". If a second item
                // runs from 09:00 to 09:10, sportDuration becomes 70.
                endTimeInt = (thisEndTime / (60 * 1000)).toInt()

                // 获取运动步数
                val stepCount = item.value
                // 构建下一个点数值
                val nextPointCodes = "${model.sportPoints}${thisStartTimeInt - startMinutesInDay},${endTimeInt - thisStartTimeInt},$stepCount;"

                // 更新模型
                model.sportPoints = nextPointCodes

            }

            // 设置运动总时长（分钟）
            model.sportDuration = endTimeInt - startTimeInt
            
            // 设置其他字段
            model.dayTimestamp = DateUtils.startOfDayMillis(date)
            model.syncStatus = 1L            // 同步状态
            model.userId = userId        // 用户ID
            
            return model
        }
        
        /**
         * 将WristDataModel转换为WristRecord
         * @param wristData 手环数据模型
         * @return 运动数据
         */
        fun toSportData(wristData: WristDataModel): WristRecord {
            val tasks = ArrayList<WristRecord.Item>()
            // Offsets in sportPoints count minutes after this day timestamp, which reverses the
            // midnight subtraction done in toSportModel.
            val wristStartTime = wristData.dayTimestamp
            
            // 处理点数字符串前后的分号
            if (wristData.sportPoints.startsWith(";")) {
                // One leading and one trailing semicolon are trimmed and the result is written
                // back to wristData, so this read changes the caller's model. Empty segments left
                // inside, such as from ";;", are skipped below.
                val newPointCodeValue = wristData.sportPoints.substring(1)
                wristData.sportPoints = newPointCodeValue
            }
            if (wristData.sportPoints.endsWith(";")) {
                val newPointCodeValue = wristData.sportPoints.substring(0, wristData.sportPoints.length - 1)
                wristData.sportPoints = newPointCodeValue
            }
            
            // 遍历点数字符串数组
            for (oneTaskPoint in wristData.sportPoints.split(";")) {
                if (!TextUtils.isEmpty(oneTaskPoint)) {
                    val taskPoint = oneTaskPoint.split(",")
                    // Only the offset and step fields are used: the duration field is ignored and
                    // the end time is left empty. For example, "480,30,500" gives an item of 500
                    // steps starting 8 hours after dayTimestamp. A point with fewer than three
                    // fields throws IndexOutOfBoundsException, and a non-numeric field throws
                    // NumberFormatException.
                    val startTimeMS = wristStartTime + taskPoint[0].toInt() * 60 * 1000
                    val startTimeString = DateUtils.formatDateTimeString(Date(startTimeMS))
                    val stepCount = taskPoint[2].toInt()
                    
                    // 创建运动数据点
                    tasks.add(WristRecord.Item(
                        stepCount,                        // 步数
                        "sport",                          // 运动类型
                        startTimeString,                  // 开始时间
                        ""                                // 结束时间
                    ))
                }
            }
            
            return WristRecord(tasks)
        }

        /**
         * [WristDataInfo] -> [WristDataModel].
         */
        fun toWristDataModel(
            info: WristDataInfo
        ): WristDataModel = WristDataModel().apply {
            // This is a straight field copy, except that null record strings become empty strings,
            // so stepRecord, sleepRecord and heartRateRecord are never null after it.
            serverId = info.server_row_id
            userId = info.b_user_id
            dayTimeStamp = info.day_time_stamp
            // distance goes through toInt, which drops any fractional part, so a round trip
            // through modelToEntity can lose it.
            distance = info.distance.toInt()
            burnCalories = info.burn_calories
            walkStep = info.walk_step
            totalActiveTime = info.total_active_time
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
         * [WristDataModel] -> [WristDataInfo].
         */
        fun modelToEntity(
            model: WristDataModel
        ): WristDataInfo = WristDataInfo().apply {
            // This is the reverse copy of toWristDataModel. It calls neither initDefault nor a
            // sync-status setter, so those entity fields keep whatever WristDataInfo() gives them.
            setServer_row_id(model.serverId)
            setB_user_id(model.userId)
            setDay_time_stamp(model.dayTimeStamp)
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
         * SDK-level `WristHealthData` -> [WristDataInfo].
         */
        fun healthDataToEntity(
            bean: WristHealthData
        ): WristDataInfo = WristDataInfo().apply {
            // initDefault runs first so that fields not set below keep their defaults. The entity
            // is then marked unsynced and given server row id 0, unlike recordToEntity, which
            // takes its id from the server bean.
            initDefault()
            markUnsynced()
            setServer_row_id(0)
            //An empty user id is filled with the currently logged in user's id.
            val userID = bean.userId
            if (TextUtils.isEmpty(userID)) {
                // The !! throws NullPointerException when no user is logged in. A non-empty id
                // that is not a number makes toLong throw NumberFormatException.
                val currentUser = UserManager.getCurrentUser()!!
                setB_user_id(currentUser.serverId)
            } else {
                setB_user_id(userID.toLong())
            }
            // The SDK's date and sleep times are stored unchanged, with no seconds-to-milliseconds
            // scaling as in recordToEntity.
            setDay_time_stamp(bean.date)
            setDistance(bean.totalDistance.toDouble())
            setBurn_calories(bean.totalCalories)
            setWalk_step(bean.totalSteps)
            setStep_record(bean.sportDetails)
            setSleep_start_time(bean.sleepStartTime)
            setSleep_end_time(bean.sleepEndTime)
            setDeep_sleep_time(bean.deepSleepDuration)
            setLight_sleep_time(bean.lightSleepDuration)
            setConscious_sleep_time(bean.awakeDuration)
            setSleep_record(bean.sleepDetails)
            setCurrent_heart_rate(bean.currentHeartRate)
            setAverage_heart_rate(bean.averageHeartRate)
            setRest_heart_rate(bean.restingHeartRate)
            setHeart_rate_record(bean.heartRateDetails)
            setTotal_active_time(bean.totalSportTime)
            setPeak_exercise(bean.peakHeartRate)
            setCardiopul_monary_exercise(bean.aerobicHeartRate)
            setFat_exercise(bean.fatBurnHeartRate)
        }

        /**
         * [OnWristBandListBean.WristbandsBean] -> [WristDataInfo].
         */
        fun recordToEntity(
            bean: OnWristBandListBean.WristbandsBean
        ): WristDataInfo = WristDataInfo().apply {
            // This builds an entity from a server list record: ids come from the bean, sync status
            // is set to 1 directly instead of through markUnsynced, and the three timestamps are
            // scaled from seconds. For example, 86400 becomes 86400000.
            initDefault()
            setServer_row_id(bean.id)
            setB_user_id(bean.bUserId)
            setDay_time_stamp(bean.dayTimeStamp * 1000L)//seconds -> milliseconds
            setSync_status(1)
            setDistance(bean.distance)
            setBurn_calories(bean.burnCalories)
            setWalk_step(bean.walkStep)
            setStep_record(bean.sportRecord)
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
            setCardiopul_monary_exercise(bean.cardiopulMonaryExercise)
            setFat_exercise(bean.fatExercise)
        }
    }
}
