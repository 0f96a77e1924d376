/*
 * Decodes the wrist device's sync packets into one WristHealthData record per calendar day, held
 * in healthDataMap and keyed by that day's local midnight in milliseconds. Every decode method
 * branches on the packet index in byte 2. Index 1 is a header that sets the shared dayStartTime.
 * Index 2 carries totals, or marks the end of the stream when the packet is short, and the end
 * marker calls the matching save method. Other indexes carry detail records that build up in
 * fields. Because dayStartTime is shared by all streams, each stream's header, details and end
 * packet must arrive before another stream's header. getHealthDataList then drains the merged
 * records.
 */
package com.dravanex.wrist.decoder;

import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.WristByteUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance keeps the partial state of every stream between packets, so all packets of a sync
 * must go through the same instance in arrival order.
 */
public class WristDecodeHelper implements WristDecoder {
    private static final String TAG = "WristDecodeHelper";
    /**
     * Read only when a save method creates a new day record, to fill its user id; a null user
     * gives an empty id instead.
     */
    private WristBleUser user;
    /**
     * Progress counter that sync code can read: +1 per sport packet, +15 when the heart-rate
     * stream finishes and +5 when the sleep stream finishes.
     */
    public int syncProgress;
    //健康数据
    private Map<Long, WristHealthData> healthDataMap = new HashMap<>();
    //每次上传的开始时间，放在healthdata里面
    private long dayStartTime;
    //健康-运动数据 步数
    private int totalSteps;
    //健康-运动数据 卡路里
    private int totalCalories;
    //健康-运动数据 时间
    private int totalSportTime;
    //健康-运动数据  总距离
    private int totalDistance;
    //健康-运动数据  每条数据时间间隔
    private int sportInterval;
    //健康-运动数据 当前数组数量排序
    private int sportGroupIndex;

    //健康-运动数据  详细内容缓存
    private StringBuilder sportDetails = new StringBuilder();


    //健康-睡眠数据 深睡时长
    private int deepSleepDuration;
    //健康-睡眠数据 浅睡时长
    private int lightSleepDuration;
    //健康-睡眠数据 清醒时长
    private int awakeDuration;
    //健康-睡眠数据 累计睡眠分钟数
    private int sleepElapsedMinutes;
    //健康-睡眠数据 睡眠开始时间
    private long sleepStartTime;
    //健康-睡眠数据 睡眠结束时间
    private long sleepEndTime;
    //健康-睡眠数据 运动时长
    private int sleepExerciseDuration;

    //健康-睡眠数据 详细内容缓存
    private StringBuilder sleepDetails = new StringBuilder();


    //健康-睡眠数据 最后一包的包序号
    private int sleepLastPacketIndex;
    //健康-心率数据 累计偏移
    private int heartRateOffset;


    //健康-心率数据 当前心率
    private int currentHeartRate;
    //健康-心率数据 静息心率
    private int restingHeartRate;
    //健康-心率数据 总心率
    private int heartRateSum;
    //健康-心率数据 有效心率数组个数
    private int validHeartRateCount;

    //健康-心率数据 脂肪锻炼
    private int fatBurnHeartRate;
    //健康-心率数据 有氧锻炼
    private int aerobicHeartRate;
    //健康-心率数据 最大心率
    private int peakHeartRate;

    //健康-心率数据 最后一包的包序号
    private int heartRateLastPacketIndex;


    //健康-心率数据 详细内容缓存
    private StringBuilder heartRateDetails = new StringBuilder();

    //健康-心率数据 平均心率
    private int averageHeartRate;
    //运动-跑步数据
    private int runDuration;
    /**
     * These totals grow with every running detail packet and go back to zero only after
     * saveRunningData stores them. Their values are still there if the save guard rejects the day.
     */
    private int runSteps;
    private int runDistance;
    private int runCalories;
    private int runMaxHeartRate;
    /**
     * Gets one entry per running detail packet; it is passed to the day record and then cleared by
     * saveRunningData.
     */
    private List<WristDaySportDataDetail> runDetails = new ArrayList<>();
    //运动-行走数据
    private int walkDuration;
    /**
     * Walking totals follow the same add-up-then-reset scheme as running, with the maximum heart
     * rate kept through Math.max.
     */
    private int walkSteps;
    private int walkDistance;
    private int walkCalories;
    private int walkMaxHeartRate;
    private List<WristDaySportDataDetail> walkDetails = new ArrayList<>();
    //运动-球类运动
    private int ballDuration;
    /**
     * Ball, fitness and swim packets carry no steps or distance, so those three streams keep only
     * duration, calories and maximum heart rate.
     */
    private int ballCalories;
    private int ballMaxHeartRate;
    private List<WristDaySportDataDetail> ballDetails = new ArrayList<>();
    //运动-健身操
    private int fitnessDuration;
    private int fitnessMaxHeartRate;
    private int fitnessCalories;
    private List<WristDaySportDataDetail> fitnessDetails = new ArrayList<>();
    //运动-游泳数据
    private int swimDuration;
    private int swimCalories;
    private int swimMaxHeartRate;
    private List<WristDaySportDataDetail> swimDetails = new ArrayList<>();

    /**
     * The user may be null; day records are then created with an empty user id.
     */
    public WristDecodeHelper(WristBleUser wristBleUser) {
        this.user = wristBleUser;
    }

    /**
     * Changes the id only for day records created from now on; records already in healthDataMap
     * keep the id they were given.
     */
    public void setUser(WristBleUser wristBleUser) {
        this.user = wristBleUser;
    }

    /**
     * Handles the daily step stream. The header gives the date and the record interval, packet 2
     * gives the day totals or ends the stream, and every higher index holds packed 5-byte records.
     * Each record's steps, calories and distance go into sportDetails.
     */
    @Override
    public void decoderSportData(byte[] data) {
        // Counted before the packet is inspected, so header, totals and end packets each add 1 as
        // well.
        syncProgress++;
        QNLogger.debug(TAG, "decoderSportData--同步运动数据进度:", syncProgress);
        //判断包序号
        switch (data[2]) {
            // The year is built from bytes 4 and 5, with byte 5 passed first, the same order the
            // other streams use for their year.
            case 1:
                //当天数据
                int year = WristByteUtils.twoBytesToInt(data[5], data[4]);
                QNLogger.debug(TAG, "decoderSportData--当天运动数据:" + year + "年" + data[6] + " 月 " + data[7] + "日" + data[12] + " 条数据");
                //每条数据时间间隔
                sportInterval = data[10];
                // Reset here and not in the detail branch, so record offsets keep counting across
                // every detail packet of the day.
                sportGroupIndex = 0;
                // Every field down to milliseconds is set, so the result is exactly local midnight
                // of the reported date, and the same date gives the same map key in every stream.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // Calendar months start at 0, so a device month of 3 becomes 2 (March).
                calendar.set(Calendar.MONTH, data[6] - 1);
                calendar.set(Calendar.DATE, data[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayStartTime = calendar.getTime().getTime();
                //年份为0的时候代表当天没有数据
                if (year == 0) {
                    // A zero timestamp makes the save guard reject the day, so details decoded for
                    // it are thrown away at the end packet.
                    dayStartTime = 0;
                }
                break;
            case 2:
                // A long index-2 packet holds four 4-byte totals starting at offset 4, while a
                // short one (9 bytes or fewer) is the end-of-stream marker. The totals must
                // therefore arrive before the end marker for saveSportData to store them.
                if (data.length > 9) {
                    //当天总数据
                    totalSteps = WristByteUtils.bytesToInt(data, 4, 4);
                    totalCalories = WristByteUtils.bytesToInt(data, 8, 4);
                    totalDistance = WristByteUtils.bytesToInt(data, 12, 4);
                    totalSportTime = WristByteUtils.bytesToInt(data, 16, 4);
                    QNLogger.debug(TAG, "decoderSportData--当天运动数据;总步数:" + totalSteps + " 卡路里:" + totalCalories + "  总距离:" + totalDistance + "时间:" + totalSportTime);
                } else {
                    //同步完成
                    saveSportData();
                }
                break;
            // The first 4 bytes are the header and each following group of 5 bytes is one record.
            default:
                //运动详细数据，每组5个字节
                int jingpo = data.length - 4;
                // Integer division drops leftover bytes: a 20-byte packet gives (20-4)/5 = 3
                // records, and its last byte is ignored.
                int recoderLength = jingpo / 5;
                int group = data[2];

                for (int i = 0; i < recoderLength; i++) {
                    int index = i * 5 + 4;
                    // Bytes are masked as unsigned so that bytes above 0x7F do not bring sign bits
                    // into the shifts. The low 2 bits of the first byte are the mode.
                    int mode = WristByteUtils.toUnsignedInt(data[index]) & 0x03;
                    int stepBit = (WristByteUtils.toUnsignedInt(data[index]) & 0xFC) >> 2;
                    int stepsMid = WristByteUtils.toUnsignedInt(data[index + 1]) & 0x3F;
                    // Steps is a 14-bit value: the upper 6 bits of byte 0 are the low part and the
                    // low 6 bits of byte 1 the high part. For example, 0x29 and 0x02 give mode 1
                    // and steps 10 + (2<<6) = 138.
                    int stepQuantity = stepBit + (stepsMid << 6);

                    // A 4-bit value: bits 6-7 of byte 1 become bits 0-1 and bits 0-1 of byte 2
                    // become bits 2-3.
                    int time = ((WristByteUtils.toUnsignedInt(data[index + 1]) & 0xC0) >> 6) + ((WristByteUtils.toUnsignedInt(data[index + 2]) & 0x03) << 2);

                    int kaluliFront = (WristByteUtils.toUnsignedInt(data[index + 2]) & 0xFC) >> 2;
                    int kaluliLast = (WristByteUtils.toUnsignedInt(data[index + 3]) & 0x0F) << 6;
                    // Calories is 10 bits: the upper 6 bits of byte 2, plus the low nibble of byte
                    // 3 shifted up by 6.
                    int kaluli = kaluliFront + kaluliLast;

                    int distanceFront = (WristByteUtils.toUnsignedInt(data[index + 3]) & 0xF0) >> 4;
                    int distanceLast = (WristByteUtils.toUnsignedInt(data[index + 4]) & 0xFF) << 4;
                    // Distance is 12 bits: the high nibble of byte 3 is the low part and all of
                    // byte 4 the high part. For example, 0x30 and 0x01 give 3 + 16 = 19.
                    int distance = distanceFront + distanceLast;

                    QNLogger.debug(TAG, group + "组的第" + i + "分组数据，模式" + mode + "步数" + stepQuantity + "时间" + time + "卡路里" + kaluli + "距离" + distance);
                    // The offset in minutes of the end of this record within the day. With an
                    // interval of 15, the third record of the day gives 3*15 = 45. Records with
                    // zero steps still advance the index, so later offsets stay aligned.
                    int currentNumber = ++sportGroupIndex * sportInterval;
                    //缓存数据只缓存有运动的数据
                    if (stepQuantity != 0) {
                        // Each entry has the form "offset,interval,steps,calories,distance;", for
                        // example "45,15,138,20,19;".
                        sportDetails.append(currentNumber)
                                .append(",").append(sportInterval)
                                .append(",").append(stepQuantity)
                                .append(",").append(kaluli).append(",")
                                .append(distance).append(";");
                    }
                }
                // Packet index 34 only triggers a log of the totals here; saving waits for the
                // short index-2 packet.
                if (data[2] == 34) {
                    QNLogger.debug(TAG, "decoderSportData--运动总数据:", "步数 " + totalSteps, "时间 " + totalSportTime + "卡路里 " + totalCalories + "总距离 " + totalDistance);
                }
                break;
        }

    }

    /**
     * Handles the heart-rate stream. The header resets the running sums and gives the date, the
     * resting rate and the index of the last detail packet. Detail packets hold alternating offset
     * and rate bytes. Packet 2 gives the zone values or, when short, saves the day.
     */
    @Override
    public void decoderHeartRateData(byte[] data) {
        switch (data[2]) {
            case 1:
                //当天数据
                heartRateOffset = 0;
                // The sums are zeroed at the header so the average covers only this day's detail
                // packets.
                heartRateSum = 0;
                validHeartRateCount = 0;
                int year = WristByteUtils.twoBytesToInt(data[5], data[4]);
                QNLogger.debug(TAG, "decoderHeartRateData--" + year + " 年 "
                        + data[6] + " 月 " + data[7] + " 日", "平稳心率:" + data[10]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, data[6] - 1);
                calendar.set(Calendar.DATE, data[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayStartTime = calendar.getTime().getTime();
                // This value is built from the same two bytes as the year but with the arguments
                // in the opposite order. Only its zero test is used, to mark a day with no data.
                int variance = WristByteUtils.twoBytesToInt(data[4], data[5]);
                //如果年份为0证明当天没有数据
                if (variance == 0) {
                    dayStartTime = 0;
                }
                //最后一包的包序号
                heartRateLastPacketIndex = data[13];
                //静息心率
                restingHeartRate = data[10];
                // This break ends the header case; heartRateLastPacketIndex (byte 13) is the
                // detail packet on which the average is computed.
                break;
            case 2:
                // A long packet carries the three zone values in bytes 4-6; a short one ends the
                // stream, and saving happens before the progress bump.
                if (data.length > 9) {
                    fatBurnHeartRate = WristByteUtils.toUnsignedInt(data[4]);
                    aerobicHeartRate = WristByteUtils.toUnsignedInt(data[5]);
                    peakHeartRate = WristByteUtils.toUnsignedInt(data[6]);
                } else {
                    //同步完成
                    saveHeartRateData();
                    // This increase happens only on the end marker, so a sync that never sends it
                    // leaves progress short by 15.
                    syncProgress += 15;
                    QNLogger.debug(TAG, "decoderHeartRateData--同步心率数据进度:", syncProgress);
                }
                break;
            default:
                //心率数据，偏移与心率交替排列
                int markStatus = WristByteUtils.toUnsignedInt(data[3]);

                // Byte 3 gives how many payload bytes follow. Even positions are offset steps and
                // odd positions are rates, so an odd count leaves an offset without a rate.
                for (int i = 0; i < markStatus; i++) {
                    // Since 4 is even, this is simply the parity of i: i = 0, 2, … read offsets
                    // and i = 1, 3, … read rates.
                    int mark = (i + 4) % 2;
                    int second = WristByteUtils.toUnsignedInt(data[i + 4]);
                    if (mark == 0) {
                        // Offsets add up across packets until the save, so each rate gets the
                        // total offset so far. For example, bytes 5, 72, 10, 0 give offset 5 with
                        // rate 72, then offset 15 with rate 0.
                        heartRateOffset += second;
                    } else {
                        QNLogger.debug(TAG, "decoderHeartRateData--偏移" + heartRateOffset + "心率:" + second);
                        // Zero rates add nothing to the sum and are not counted, so they do not
                        // lower the average.
                        heartRateSum += second;
                        if (second > 0) {
                            validHeartRateCount++;
                        }
                        // The current rate is updated only when the last payload byte is a rate.
                        // In the 5, 72, 10, 0 example it becomes 0, because zero is not filtered
                        // out here.
                        if (i == markStatus - 1) {
                            currentHeartRate = second;
                        }
                        if (second > 0) {
                            heartRateDetails.append(heartRateOffset).append(",").append(second).append(";");
                        }
                    }
                }
                // The average is worked out only on the last packet, with integer division; a sum
                // of 215 over 3 valid rates gives 71. If there were no valid rates, the average
                // keeps its previous value, which is 0 after a save.
                if (data[2] == heartRateLastPacketIndex) {
                    if (validHeartRateCount != 0) {
                        averageHeartRate = heartRateSum / validHeartRateCount;
                    }
                    QNLogger.debug(TAG, "decoderHeartRateData--总的心率" + heartRateSum + "有效数组个数" + validHeartRateCount + "平均心率" + (validHeartRateCount != 0 ? heartRateSum / validHeartRateCount : 0) + "当前心率", currentHeartRate, "静息心率", restingHeartRate);
                    QNLogger.debug(TAG, "心率详情--脂肪锻炼 " + fatBurnHeartRate + "有氧锻炼 " + aerobicHeartRate + "峰值锻炼 " + peakHeartRate);
                }
                break;
        }
    }

    /**
     * Handles the sleep stream. The header gives the wake time, the total sleep minutes and the
     * last packet index. Detail packets hold mode and minute pairs that are added into per-mode
     * durations and a timeline string. A short index-2 packet saves the day.
     */
    @Override
    public void decoderSleepData(byte[] data) {
        switch (data[2]) {
            case 1:
                //当天数据
                lightSleepDuration = 0;
                // The per-mode durations are reset at the header, but sleepElapsedMinutes is not;
                // it is cleared only by a successful saveSleepData.
                deepSleepDuration = 0;
                awakeDuration = 0;
                sleepExerciseDuration = 0;
                int year = WristByteUtils.twoBytesToInt(data[5], data[4]);
                // Total sleep minutes, bytes 10-11, passed in the same high-index-first order as
                // the year.
                int totalTime = WristByteUtils.twoBytesToInt(data[11], data[10]);
                QNLogger.debug(TAG, "decoderSleepData--" + year
                        + " 年 " + data[6] + "月 " + data[7] + "日 " + data[8] + " 时 " + data[9] + "分", "总睡眠时长:" + totalTime);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, data[6] - 1);
                calendar.set(Calendar.DATE, data[7]);
                // Bytes 8 and 9 are the hour and minute of the end of sleep, so this timestamp is
                // the wake time on the reported date.
                calendar.set(Calendar.HOUR_OF_DAY, data[8]);
                calendar.set(Calendar.MINUTE, data[9]);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                sleepEndTime = calendar.getTime().getTime();
                // sleepExerciseDuration was zeroed above, so only totalTime moves the start back.
                // Ending at 07:30 with 480 minutes gives a start at 23:30 the night before. The
                // int product allows up to about 35,791 minutes before it overflows.
                sleepStartTime = sleepEndTime - (totalTime * 60 * 1000) - (sleepExerciseDuration * 60 * 1000);

                // Seconds and milliseconds are already 0, so clearing hour and minute yields the
                // day's midnight key, the same one the other streams use.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);

                dayStartTime = calendar.getTime().getTime();

                //当返回的数据年份为0的时候，表示当前天数并没有睡眠数据
                if (year == 0) {
                    sleepEndTime = 0;
                    sleepStartTime = 0;
                    dayStartTime = 0;
                }
                // Read for the summary log only; unlike the heart-rate stream, no total is
                // computed on the last packet.
                sleepLastPacketIndex = data[13];
                break;
            case 2:
                //同步完成
                if (data.length < 9) {
                    // Long index-2 packets fall through without effect; only the short end marker
                    // adds progress and saves.
                    syncProgress += 5;
                    QNLogger.debug(TAG, "decoderSleepData--同步睡眠数据进度", syncProgress);
                    saveSleepData();
                }
                break;

            default:
                //详细睡眠数据
                int dataCount = data[3];
                // Each mode byte is kept here until the next odd position supplies its minutes, so
                // pairs always arrive as mode then minutes.
                int sleepMode = 0;
                for (int i = 0; i < dataCount; i++) {
                    // The parity of i: even positions are modes and odd positions are minutes.
                    int mark = (i + 4) % 2;
                    int minute = WristByteUtils.toUnsignedInt(data[i + 4]);
                    if (mark == 0) {
                        sleepMode = minute;
                    } else {
                        // Minutes of every mode, including unknown ones, add to the elapsed time,
                        // so each timeline entry marks where that segment ends.
                        sleepElapsedMinutes += minute;
                        QNLogger.debug(TAG, "decoderSleepData--睡眠模式:" + sleepMode + "睡眠时间:" + minute);

                        switch (sleepMode) {
                            case 2:
                                //浅睡
                                lightSleepDuration += minute;
                                break;
                            case 3:
                                //深睡
                                deepSleepDuration += minute;
                                break;
                            case 1:
                                //清醒
                                awakeDuration += minute;
                                break;
                            case 4:
                                //活动
                                sleepExerciseDuration += minute;
                                break;
                        }
                        // Each entry has the form "elapsedMinutes,mode;". For example, mode 2 for
                        // 30 minutes followed by mode 3 for 45 gives "30,2;75,3;".
                        sleepDetails.append(sleepElapsedMinutes).append(",").append(sleepMode).append(";");
                    }
                }
                // Reaching the last packet only logs the per-mode totals; the values are stored
                // when the end marker arrives.
                if (data[2] == sleepLastPacketIndex) {
                    QNLogger.debug(TAG, "decoderSleepData--数据详情--", "浅睡:" + lightSleepDuration + ";深睡:" + deepSleepDuration + ";清醒:" + awakeDuration + ";运动:" + sleepExerciseDuration);
                }
                break;
        }

    }

    /**
     * Returns every day record merged so far, in HashMap iteration order, which has no set order.
     * It then empties the map, so each record is returned once.
     */
    @Override
    public ArrayList<WristHealthData> getHealthDataList() {
        ArrayList<WristHealthData> list = new ArrayList<>();
        if (healthDataMap.size() > 0) {
            for (long time : healthDataMap.keySet()) {
                list.add(healthDataMap.get(time));
            }
        }
        // Runs even when the map is empty. After this, the next save for the same day creates a
        // new record instead of merging.
        healthDataMap.clear();
        return list;
    }


    /**
     * Stores the sport totals and the detail string into the day record, then clears them for the
     * next day. A zero or future dayStartTime stores nothing.
     */
    private void saveSportData() {
        // Rejects the no-data marker (0) and dates ahead of the device clock of the phone.
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {
            WristHealthData wristHealthData;
            // The sport, heart, sleep and activity streams of one day share a midnight key, so
            // whichever saves first creates the record and the rest fill in their fields.
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                // The user is read at save time, not at header time.
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }

            wristHealthData.setTotalDistance(totalDistance);
            wristHealthData.setTotalCalories(totalCalories);
            wristHealthData.setTotalSteps(totalSteps);
            wristHealthData.setTotalSportTime(totalSportTime);
            // The buffer is turned into a string before it is cleared, so the record gets its own
            // copy of the text.
            wristHealthData.setSportDetails(sportDetails.toString());

            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.debug(TAG, "saveSportDataToDb--运动数据创建成功", "时间戳 ", dayStartTime,
                    "步数 ", totalSteps, "卡路里 ", totalCalories, "distanceData:" + totalDistance);

            // The totals are cleared only on this path; on the rejected path they stay and are
            // overwritten by the next long index-2 packet.
            totalDistance = 0;
            totalCalories = 0;
            totalSteps = 0;
            totalSportTime = 0;
            sportInterval = 0;
            sportGroupIndex = 0;
            dayStartTime = 0;
            if (!TextUtils.isEmpty(wristHealthData.getSportDetails())) {
                // Deleting the length of the string just stored empties the whole buffer, since
                // nothing was appended in between.
                sportDetails.delete(0, wristHealthData.getSportDetails().length());
            }
            return;
        }
        // A rejected day still drops its detail buffer, so its records do not leak into the next
        // day's string.
        String cache = sportDetails.toString();
        if (!TextUtils.isEmpty(cache)) {
            sportDetails.delete(0, cache.length());
        }
    }

    /**
     * Stores heart-rate results for the day and resets the stream. The average must already have
     * been computed on the last detail packet, because this method only copies averageHeartRate.
     */
    private void saveHeartRateData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {
            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setCurrentHeartRate(currentHeartRate);
            wristHealthData.setAverageHeartRate(averageHeartRate);
            wristHealthData.setRestingHeartRate(restingHeartRate);
            wristHealthData.setPeakHeartRate(peakHeartRate);
            wristHealthData.setAerobicHeartRate(aerobicHeartRate);
            wristHealthData.setFatBurnHeartRate(fatBurnHeartRate);
            wristHealthData.setHeartRateDetails(heartRateDetails.toString());
            healthDataMap.put(dayStartTime, wristHealthData);

            QNLogger.info(TAG, "saveHeartRateDataToDb--心率数据创建成功", "时间戳:", dayStartTime, "平均心率 ", averageHeartRate, "静息心率 ", restingHeartRate, "最大心率 ", peakHeartRate);
            currentHeartRate = 0;
            averageHeartRate = 0;
            restingHeartRate = 0;
            peakHeartRate = 0;
            aerobicHeartRate = 0;
            fatBurnHeartRate = 0;
            // Offset, sum and count are cleared here as well as at the next header, so a stream
            // that skips the header still starts clean.
            heartRateOffset = 0;
            validHeartRateCount = 0;
            heartRateLastPacketIndex = 0;
            heartRateSum = 0;
            if (!TextUtils.isEmpty(wristHealthData.getHeartRateDetails())) {
                heartRateDetails.delete(0, wristHealthData.getHeartRateDetails().length());
            }
            return;
        }
        // On a rejected day only the detail text is dropped; the rates and zone values stay until
        // the next header or a successful save.
        String cache = heartRateDetails.toString();
        if (!TextUtils.isEmpty(cache)) {
            heartRateDetails.delete(0, cache.length());
        }
    }

    /**
     * Stores the sleep window, the per-mode durations and the timeline, then resets the stream for
     * the next day.
     */
    private void saveSleepData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setSleepStartTime(sleepStartTime);
            wristHealthData.setSleepEndTime(sleepEndTime);
            wristHealthData.setDeepSleepDuration(deepSleepDuration);
            wristHealthData.setLightSleepDuration(lightSleepDuration);
            wristHealthData.setAwakeDuration(awakeDuration);
            wristHealthData.setSleepExerciseDuration(sleepExerciseDuration);
            wristHealthData.setSleepDetails(sleepDetails.toString());

            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.debug(TAG, "saveSleepDataToDb--睡眠数据创建成功", "时间戳 ", dayStartTime,
                    "睡眠开始时间 ", sleepStartTime, "睡眠结束时间 ", sleepEndTime);

            sleepStartTime = 0;
            sleepEndTime = 0;
            deepSleepDuration = 0;
            lightSleepDuration = 0;
            awakeDuration = 0;
            sleepExerciseDuration = 0;
            // Clearing the elapsed minutes here is what restarts the next day's timeline at 0,
            // since the header does not clear it.
            sleepElapsedMinutes = 0;
            sleepLastPacketIndex = 0;
            if (!TextUtils.isEmpty(wristHealthData.getSleepDetails())) {
                sleepDetails.delete(0, wristHealthData.getSleepDetails().length());
            }
            return;
        }
        String cache = sleepDetails.toString();
        if (!TextUtils.isEmpty(cache)) {
            sleepDetails.delete(0, cache.length());
        }
    }

    /**
     * Decodes walking records: header, then one record per packet with bit-packed times, duration
     * and steps, then a short index-2 end marker. Each record is added to the walking totals and
     * stored as a detail.
     */
    public void decodeWalkData(final byte[] bt_data) {
        // Index 1 sets the date; it must come before the records because their start and end times
        // are built from dayStartTime.
        if (bt_data[2] == 1) {
            //第一包，当天行走数据
            int sportTime = WristByteUtils.twoBytesToInt(bt_data[5], bt_data[4]);
            QNLogger.info(TAG, "decodeWalkData--当天行走数据:" + sportTime + "年" + bt_data[6]
                    + " 月 " + bt_data[7] + "日" + bt_data[8] + " 条数据");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, sportTime);
            calendar.set(Calendar.MONTH, bt_data[6] - 1);
            calendar.set(Calendar.DATE, bt_data[7]);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartTime = calendar.getTime().getTime();
            //年份为0的时候代表当天没有数据
            if (sportTime == 0) {
                dayStartTime = 0;
            }
        } else if (bt_data[2] == 2 && bt_data.length < 9) {
            QNLogger.info(TAG, "decodeWalkData--同步行走数据完成");
            saveWalkData();
        } else {
            //第二包，具体数据
            int sportType = bt_data[3] & 0xFF;
            // The upper 6 bits of byte 4; its low 2 bits belong to the start hour below.
            int sportMode = (bt_data[4] & 0xFC) >> 2;
            //开始时间的时、分按位拆分在多个字节中
            Calendar startCalendar = Calendar.getInstance();
            // Times are set on the day's midnight; on a no-data day (dayStartTime 0) they land on
            // the epoch date instead.
            startCalendar.setTime(new Date(dayStartTime));
            // The start hour is 5 bits: bits 5-7 of byte 5 become hour bits 2-4 and bits 0-1 of
            // byte 4 become bits 0-1. For example, 0x05 and 0x4A give 8 + 1 = 9. Masking after int
            // promotion drops the sign bits of negative bytes.
            startCalendar.set(Calendar.HOUR_OF_DAY, ((bt_data[5] & 0xE0) >> 3) + (bt_data[4] & 0x03));
            // The start minute is 6 bits: the low 5 bits of byte 5 plus bit 7 of byte 6 as the
            // value 32. For example, 0x4A and 0x80 give 10 + 32 = 42.
            startCalendar.set(Calendar.MINUTE, ((bt_data[6] & 0x80) >> 2) + (bt_data[5] & 0x1F));
            long startTime = startCalendar.getTime().getTime();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(dayStartTime));
            // The end hour is bits 2-6 of byte 6. Calendar is lenient by default, so a value over
            // 23 rolls forward into the next day.
            endCalendar.set(Calendar.HOUR_OF_DAY, (bt_data[6] & 0x7C) >> 2);
            // The end minute is 6 bits: the high nibble of byte 7 gives bits 2-5 and the low 2
            // bits of byte 6 give bits 0-1.
            endCalendar.set(Calendar.MINUTE, ((bt_data[7] & 0xF0) >> 2) + (bt_data[6] & 0x3));
            long endTime = endCalendar.getTime().getTime();
            // Duration is 16 bits: the low nibble of byte 7 gives bits 0-3, byte 8 gives bits 4-11
            // and the high nibble of byte 13 lands on bits 12-15. For example, 0x03 and 0x02 with
            // 0x00 give 35.
            int duration = ((bt_data[13] & 0xF0) << 8) + ((bt_data[8] & 0xFF) << 4) + (bt_data[7] & 0xF);
            int avgSpeed = bt_data[9] & 0xFF;
            int maxSpeed = bt_data[10] & 0xFF;
            // Steps is 20 bits: byte 11 is the low byte, byte 12 the middle byte and the low
            // nibble of byte 13 the top 4 bits. Byte 13 is split between duration and steps.
            int steps = ((bt_data[13] & 0xF) << 16) + ((bt_data[12] & 0xFF) << 8) + (bt_data[11] & 0xFF);
            int distance = WristByteUtils.threeBytesToInt(bt_data[16], bt_data[15], bt_data[14]);
            int calories = WristByteUtils.twoBytesToInt(bt_data[18], bt_data[17]);
            int maxHr = bt_data[19] & 0xFF;

            //当前数据保存到内存中
            walkSteps += steps;
            walkDuration += duration;
            walkDistance += distance;
            walkCalories += calories;
            // The daily maximum is the largest per-record value, not a sum.
            walkMaxHeartRate = Math.max(walkMaxHeartRate, maxHr);
            //上面的总数据和这里对应，这里是详细数据
            WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
            wristDaySportDataDetail.setSportType(sportType);
            wristDaySportDataDetail.setSportMode(sportMode);
            wristDaySportDataDetail.setStartTime(startTime);
            wristDaySportDataDetail.setEndTime(endTime);

            wristDaySportDataDetail.setDuration(duration);
            wristDaySportDataDetail.setSteps(steps);
            wristDaySportDataDetail.setDistance(distance);
            wristDaySportDataDetail.setCalories(calories);
            wristDaySportDataDetail.setMaxHeartRate(maxHr);
            wristDaySportDataDetail.setAverageSpeed(avgSpeed);
            wristDaySportDataDetail.setMaxSpeed(maxSpeed);

            // The record is kept in memory only; it reaches a day record when the end marker calls
            // saveWalkData.
            walkDetails.add(wristDaySportDataDetail);

        }
    }

    /**
     * Decodes running records with the same packet layout and bit packing as walking, adding into
     * the running totals and detail list.
     */
    public void decodeRunningData(final byte[] bt_data) {
        if (bt_data[2] == 1) {
            //第一包，当天跑步数据
            int sportTime = WristByteUtils.twoBytesToInt(bt_data[5], bt_data[4]);
            QNLogger.info(TAG, "decodeRunningData--当天跑步数据:" + sportTime + "年" + bt_data[6]
                    + " 月 " + bt_data[7] + "日" + bt_data[8] + " 条数据");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, sportTime);
            calendar.set(Calendar.MONTH, bt_data[6] - 1);
            calendar.set(Calendar.DATE, bt_data[7]);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartTime = calendar.getTime().getTime();
            //年份为0的时候代表当天没有数据
            if (sportTime == 0) {
                dayStartTime = 0;
            }
        } else if (bt_data[2] == 2 && bt_data.length < 9) {
            QNLogger.info(TAG, "decodeRunningData--同步跑步数据完成");
            saveRunningData();
        } else {
            //第二包，具体数据
            int sportType = bt_data[3] & 0xFF;
            int sportMode = (bt_data[4] & 0xFC) >> 2;
            //开始时间的时、分按位拆分在多个字节中
            Calendar startCalendar = Calendar.getInstance();
            // Start and end times depend on the header having set dayStartTime for this stream
            // first.
            startCalendar.setTime(new Date(dayStartTime));
            startCalendar.set(Calendar.HOUR_OF_DAY, ((bt_data[5] & 0xE0) >> 3) + (bt_data[4] & 0x03));
            startCalendar.set(Calendar.MINUTE, ((bt_data[6] & 0x80) >> 2) + (bt_data[5] & 0x1F));
            long startTime = startCalendar.getTime().getTime();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(dayStartTime));
            endCalendar.set(Calendar.HOUR_OF_DAY, (bt_data[6] & 0x7C) >> 2);
            endCalendar.set(Calendar.MINUTE, ((bt_data[7] & 0xF0) >> 2) + (bt_data[6] & 0x3));
            long endTime = endCalendar.getTime().getTime();
            int duration = ((bt_data[13] & 0xF0) << 8) + ((bt_data[8] & 0xFF) << 4) + (bt_data[7] & 0xF);
            int avgSpeed = bt_data[9] & 0xFF;
            int maxSpeed = bt_data[10] & 0xFF;
            int steps = ((bt_data[13] & 0xF) << 16) + ((bt_data[12] & 0xFF) << 8) + (bt_data[11] & 0xFF);
            int distance = WristByteUtils.threeBytesToInt(bt_data[16], bt_data[15], bt_data[14]);
            int calories = WristByteUtils.twoBytesToInt(bt_data[18], bt_data[17]);
            int maxHr = bt_data[19] & 0xFF;

            //当前数据保存到内存中
            runSteps += steps;
            runDuration += duration;
            runDistance += distance;
            runCalories += calories;
            runMaxHeartRate = Math.max(runMaxHeartRate, maxHr);
            //上面的总数据和这里对应，这里是详细数据
            WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
            wristDaySportDataDetail.setSportType(sportType);
            wristDaySportDataDetail.setSportMode(sportMode);
            wristDaySportDataDetail.setStartTime(startTime);
            wristDaySportDataDetail.setEndTime(endTime);

            wristDaySportDataDetail.setDuration(duration);
            wristDaySportDataDetail.setSteps(steps);
            wristDaySportDataDetail.setDistance(distance);
            wristDaySportDataDetail.setCalories(calories);
            wristDaySportDataDetail.setMaxHeartRate(maxHr);
            wristDaySportDataDetail.setAverageSpeed(avgSpeed);
            wristDaySportDataDetail.setMaxSpeed(maxSpeed);

            runDetails.add(wristDaySportDataDetail);

        }
    }

    /**
     * Decodes swim records. Here the times are plain hour and minute bytes, and the packet carries
     * no steps or distance.
     */
    public void decodeSwimData(final byte[] bt_data) {
        if (bt_data[2] == 1) {
            //第一包，当天游泳运动数据
            int sportTime = WristByteUtils.twoBytesToInt(bt_data[5], bt_data[4]);
            QNLogger.info(TAG, "decodeSwimData--当天游泳运动数据:" + sportTime + "年" + bt_data[6]
                    + " 月 " + bt_data[7] + "日" + bt_data[8] + " 条数据");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, sportTime);
            calendar.set(Calendar.MONTH, bt_data[6] - 1);
            calendar.set(Calendar.DATE, bt_data[7]);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartTime = calendar.getTime().getTime();
            //年份为0的时候代表当天没有数据
            if (sportTime == 0) {
                dayStartTime = 0;
            }
        } else if (bt_data[2] == 2 && bt_data.length < 9) {
            QNLogger.info(TAG, "decodeSwimData--同步游泳运动数据完成");
            saveSwimData();
        } else {
            //第二包，具体数据
            Calendar startCalendar = Calendar.getInstance();
            // Bytes 4-7 are used as signed values without masking; hour and minute values stay
            // below 128, so they read directly.
            startCalendar.setTime(new Date(dayStartTime));
            startCalendar.set(Calendar.HOUR_OF_DAY, bt_data[4]);
            startCalendar.set(Calendar.MINUTE, bt_data[5]);
            long startTime = startCalendar.getTime().getTime();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(dayStartTime));
            endCalendar.set(Calendar.HOUR_OF_DAY, bt_data[6]);
            endCalendar.set(Calendar.MINUTE, bt_data[7]);
            long endTime = endCalendar.getTime().getTime();
            // Duration uses two bytes and calories three, each passed highest index first, as the
            // other multi-byte fields are.
            int duration = WristByteUtils.twoBytesToInt(bt_data[9], bt_data[8]);
            int maxHr = bt_data[10] & 0xFF;
            int calories = WristByteUtils.threeBytesToInt(bt_data[13], bt_data[12], bt_data[11]);
            int avgSpeed = bt_data[14] & 0xFF;
            int maxSpeed = bt_data[15] & 0xFF;

            //当前数据保存到内存中
            swimDuration += duration;
            swimCalories += calories;
            swimMaxHeartRate = Math.max(swimMaxHeartRate, maxHr);
            //上面的总数据和这里对应，这里是详细数据
            WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
            wristDaySportDataDetail.setStartTime(startTime);
            wristDaySportDataDetail.setEndTime(endTime);

            wristDaySportDataDetail.setDuration(duration);
            wristDaySportDataDetail.setCalories(calories);
            wristDaySportDataDetail.setMaxHeartRate(maxHr);
            wristDaySportDataDetail.setAverageSpeed(avgSpeed);
            wristDaySportDataDetail.setMaxSpeed(maxSpeed);

            swimDetails.add(wristDaySportDataDetail);

        }
    }

    /**
     * 当天球类运动的数据
     */
    public void decodeBallData(final byte[] bt_data) {
        //包序号为 1，代表当天同步运动数据
        if (bt_data[2] == 1) {
            /**
             * bt_data[4]-bt_data[5]  当天的 年
             * bt_data[6]  月份
             * bt_data[7]  日期
             * bt_data[8]  内容数据条数
             */
            int year = WristByteUtils.twoBytesToInt(bt_data[5], bt_data[4]);
            // Byte 8 is read only for this log; the number of records actually stored depends on
            // how many detail packets arrive.
            QNLogger.info(TAG, "decodeBallData--当天球类运动数据:" + year + "年" + bt_data[6]
                    + " 月 " + bt_data[7] + "日" + bt_data[8] + " 条数据");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, bt_data[6] - 1);
            calendar.set(Calendar.DATE, bt_data[7]);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartTime = calendar.getTime().getTime();
            //年份为0的时候代表当天没有数据
            if (year == 0) {
                dayStartTime = 0;
            }
        } else if (bt_data[2] == 2 && bt_data.length < 9) {
            QNLogger.info(TAG, "decodeBallData--同步球类运动数据完成");
            saveBallData();
        } else {
            /**
             * bt_data[4]  开始时
             * bt_data[5]  开始分
             * bt_data[6]  结束时
             * bt_data[7]  结束分
             * bt_data[8]-bt_data[9]  持续时间
             * bt_data[10]  最大心率
             * bt_data[11]-bt_data[13]  能量消耗
             */
            Calendar startCalendar = Calendar.getInstance();
            // The start and end times are built on the day's midnight, so ball records belong to
            // the date from this stream's header.
            startCalendar.setTime(new Date(dayStartTime));
            startCalendar.set(Calendar.HOUR_OF_DAY, bt_data[4]);
            startCalendar.set(Calendar.MINUTE, bt_data[5]);
            long startTime = startCalendar.getTime().getTime();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(dayStartTime));
            endCalendar.set(Calendar.HOUR_OF_DAY, bt_data[6]);
            endCalendar.set(Calendar.MINUTE, bt_data[7]);
            long endTime = endCalendar.getTime().getTime();
            // Uses the same duration, heart-rate and calorie layout as the swim record; bytes
            // 14-15 hold average and maximum speed.
            int duration = WristByteUtils.twoBytesToInt(bt_data[9], bt_data[8]);
            int maxHr = bt_data[10] & 0xFF;
            int calories = WristByteUtils.threeBytesToInt(bt_data[13], bt_data[12], bt_data[11]);
            int avgSpeed = bt_data[14] & 0xFF;
            int maxSpeed = bt_data[15] & 0XFF;

            //当前数据保存到内存中
            ballDuration += duration;
            ballCalories += calories;
            ballMaxHeartRate = Math.max(ballMaxHeartRate, maxHr);
            //上面的总数据和这里对应，这里是详细数据
            WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
            wristDaySportDataDetail.setStartTime(startTime);
            wristDaySportDataDetail.setEndTime(endTime);

            wristDaySportDataDetail.setDuration(duration);
            wristDaySportDataDetail.setCalories(calories);
            wristDaySportDataDetail.setMaxHeartRate(maxHr);
            wristDaySportDataDetail.setAverageSpeed(avgSpeed);
            wristDaySportDataDetail.setMaxSpeed(maxSpeed);

            ballDetails.add(wristDaySportDataDetail);
        }
    }

    /**
     * 当天健身操的数据
     */
    public void decodeFitnessData(final byte[] bt_data) {
        // Decodes fitness records with the same layout as ball and swim packets, adding into the
        // fitness totals and detail list.
        if (bt_data[2] == 1) {
            int year = WristByteUtils.twoBytesToInt(bt_data[5], bt_data[4]);
            QNLogger.info(TAG, "decodeFitnessData--当天健身数据:" + year + "年" + bt_data[6]
                    + " 月 " + bt_data[7] + "日" + bt_data[8] + " 条数据");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, bt_data[6] - 1);
            calendar.set(Calendar.DATE, bt_data[7]);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dayStartTime = calendar.getTime().getTime();
            //年份为0的时候代表当天没有数据
            if (year == 0) {
                dayStartTime = 0;
            }
        } else if (bt_data[2] == 2 && bt_data.length < 9) {
            QNLogger.debug(TAG, "decodeFitnessData--同步健身数据完成");
            saveFitnessData();
        } else {
            // A record that arrives with no header in front of it inherits whatever dayStartTime
            // the previous stream left behind.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(dayStartTime));
            startCalendar.set(Calendar.HOUR_OF_DAY, bt_data[4]);
            startCalendar.set(Calendar.MINUTE, bt_data[5]);
            long startTime = startCalendar.getTime().getTime();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(dayStartTime));
            endCalendar.set(Calendar.HOUR_OF_DAY, bt_data[6]);
            endCalendar.set(Calendar.MINUTE, bt_data[7]);
            long endTime = endCalendar.getTime().getTime();
            int duration = WristByteUtils.twoBytesToInt(bt_data[9], bt_data[8]);
            int maxHr = bt_data[10] & 0xFF;
            int calories = WristByteUtils.threeBytesToInt(bt_data[13], bt_data[12], bt_data[11]);
            int avgSpeed = bt_data[14] & 0xFF;
            int maxSpeed = bt_data[15] & 0xFF;

            //当前数据保存到内存中
            fitnessDuration += duration;
            fitnessCalories += calories;
            fitnessMaxHeartRate = Math.max(fitnessMaxHeartRate, maxHr);
            //上面的总数据和这里对应，这里是详细数据
            WristDaySportDataDetail wristDaySportDataDetail = new WristDaySportDataDetail();
            wristDaySportDataDetail.setStartTime(startTime);
            wristDaySportDataDetail.setEndTime(endTime);

            wristDaySportDataDetail.setDuration(duration);
            wristDaySportDataDetail.setCalories(calories);
            wristDaySportDataDetail.setMaxHeartRate(maxHr);
            wristDaySportDataDetail.setAverageSpeed(avgSpeed);
            wristDaySportDataDetail.setMaxSpeed(maxSpeed);

            fitnessDetails.add(wristDaySportDataDetail);
        }
    }

    /**
     * Copies the ball totals and detail list into the day record, then resets them. On a rejected
     * day nothing is touched, so the totals carry over to the next header.
     */
    private void saveBallData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setBallDuration(ballDuration);
            wristHealthData.setBallCalories(ballCalories);
            wristHealthData.setBallMaxHeartRate(ballMaxHeartRate);
            // The record is given the same list object that is cleared below, not a new list.
            wristHealthData.setBallDetails(ballDetails);
            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.info(TAG, "球类运动数据创建成功", "时间戳:", dayStartTime, "时长 ", ballDuration, "最大心率 ", ballMaxHeartRate, "消耗卡路里 ", ballCalories);
            ballDuration = 0;
            ballCalories = 0;
            ballMaxHeartRate = 0;
            ballDetails.clear();
        }
    }

    /**
     * Stores the fitness totals and details for the day; the flow and guard are the same as for
     * ball data.
     */
    private void saveFitnessData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setFitnessDuration(fitnessDuration);
            wristHealthData.setFitnessCalories(fitnessCalories);
            wristHealthData.setFitnessMaxHeartRate(fitnessMaxHeartRate);
            wristHealthData.setFitnessDetails(fitnessDetails);
            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.info(TAG, "运动健身数据创建成功", "时间戳:", dayStartTime, "时长 ", fitnessDuration, "最大心率 ", fitnessMaxHeartRate, "消耗卡路里 ", fitnessCalories);
            fitnessDuration = 0;
            fitnessCalories = 0;
            fitnessMaxHeartRate = 0;
            fitnessDetails.clear();
        }
    }

    /**
     * Stores the running totals, including steps and distance, into the day record, then resets
     * the running accumulators and list.
     */
    private void saveRunningData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setRunDuration(runDuration);
            wristHealthData.setRunSteps(runSteps);
            wristHealthData.setRunDistance(runDistance);
            wristHealthData.setRunCalories(runCalories);
            wristHealthData.setRunMaxHeartRate(runMaxHeartRate);
            wristHealthData.setRunDetails(runDetails);
            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.info(TAG, "运动跑步数据创建成功", "时间戳:", dayStartTime, "步数 ", runSteps, "跑步距离 ", runDistance, "消耗卡路里 ", runCalories);
            runDuration = 0;
            runSteps = 0;
            runDistance = 0;
            runCalories = 0;
            runMaxHeartRate = 0;
            runDetails.clear();
        }
    }

    /**
     * Stores the swim totals and details into the day record and resets them; a zero or future day
     * leaves them unchanged.
     */
    private void saveSwimData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setSwimDuration(swimDuration);
            wristHealthData.setSwimCalories(swimCalories);
            wristHealthData.setSwimMaxHeartRate(swimMaxHeartRate);
            wristHealthData.setSwimDetails(swimDetails);
            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.info(TAG, "游泳运动数据创建成功", "时间戳:", dayStartTime, "时长 ", swimDuration, "最大心率 ", swimMaxHeartRate, "消耗卡路里 ", swimCalories);
            swimDuration = 0;
            swimCalories = 0;
            swimMaxHeartRate = 0;
            swimDetails.clear();
        }
    }

    /**
     * Stores the walking totals, including steps and distance, and the detail list into the day
     * record, then resets them for the next walking stream.
     */
    private void saveWalkData() {
        if (dayStartTime != 0 && dayStartTime <= System.currentTimeMillis()) {

            WristHealthData wristHealthData;
            if (healthDataMap.containsKey(dayStartTime)) {
                wristHealthData = healthDataMap.get(dayStartTime);
            } else {
                wristHealthData = new WristHealthData();
                wristHealthData.setUserId(user != null ? user.getUserId() : "");
                wristHealthData.setDate(dayStartTime);
            }
            wristHealthData.setWalkDuration(walkDuration);
            wristHealthData.setWalkSteps(walkSteps);
            wristHealthData.setWalkDistance(walkDistance);
            wristHealthData.setWalkCalories(walkCalories);
            wristHealthData.setWalkMaxHeartRate(walkMaxHeartRate);
            wristHealthData.setWalkDetails(walkDetails);
            healthDataMap.put(dayStartTime, wristHealthData);
            QNLogger.info(TAG, "运动行走数据创建成功", "时间戳:", dayStartTime, "步数 ", walkSteps, "跑步距离 ", walkDistance, "消耗卡路里 ", walkCalories);
            walkDuration = 0;
            walkSteps = 0;
            walkDistance = 0;
            walkCalories = 0;
            walkMaxHeartRate = 0;
            walkDetails.clear();
        }
    }

}
