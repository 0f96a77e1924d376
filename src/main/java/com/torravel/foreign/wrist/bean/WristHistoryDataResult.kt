/*
 * Holds the three row types of the band's history lists (heart rate, sleep, sport), each
 * Parcelable so a row can ride in an Intent extra to its detail screen. A row is a single day, or
 * a week header when its isHeader or isTitle flag is set. Each type writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order, so adding or moving a field means
 * changing both sides together.
 */
package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable

/** Rows of the band's history lists (week headers and days), handed on to the detail screens. */
class WristHistoryDataResult {

    /** One day of heart rate (samples "minute,rate;...") or, with isHeader, a week header. */
    class BraceletHeartData(
        var maxHeart: Int,
        var minHeart: Int,
        var avgHeart: Int,
        var heartData: String,
        var dayStr: String,
        var isHeader: Boolean,
        var isLast: Boolean
    ) : Parcelable {

        /** The day (yyyy-MM-dd) the detail screen shows. */
        val date: String
            get() = dayStr

        /**
         * Booleans go as ints, 1 or 0, and are read back by comparing with 1; the sequence here
         * (three ints, two strings, two ints) is exactly what createFromParcel consumes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(maxHeart); dest.writeInt(minHeart); dest.writeInt(avgHeart)
            dest.writeString(heartData); dest.writeString(dayStr)
            dest.writeInt(if (isHeader) 1 else 0); dest.writeInt(if (isLast) 1 else 0)
        }

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        override fun describeContents(): Int = 0

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is the form the Android Parcelable
             * machinery looks up.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<BraceletHeartData> {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order; a null string becomes "" to fit the non-null properties.
                override fun createFromParcel(p: Parcel) = BraceletHeartData(p.readInt(), p.readInt(), p.readInt(),
                    p.readString() ?: "", p.readString() ?: "", p.readInt() == 1, p.readInt() == 1)

                override fun newArray(size: Int): Array<BraceletHeartData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One night: start and end (ms, or seconds from older rows), length in ms, the sleep record
     * ("minute,type;..."), light/deep/awake minutes, the light-sleep duration and the day.
     */
    class BraceletSleepData(
        var startTime: Long,
        var endTime: Long,
        var totalSleepTime: Long,
        var segments: String,
        var lightSleepMinutes: Long,
        var deepSleepMinutes: Long,
        var wakeUpMinutes: Long,
        var sleepDuration: Long,
        var date: String,
        var isHeader: Boolean,
        var isLast: Boolean
    ) : Parcelable {

        /**
         * The order is three longs, the segment string, four minute longs, the date, then the two
         * flags; the CREATOR below reads them in that sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(startTime); dest.writeLong(endTime); dest.writeLong(totalSleepTime)
            dest.writeString(segments)
            dest.writeLong(lightSleepMinutes); dest.writeLong(deepSleepMinutes); dest.writeLong(wakeUpMinutes)
            dest.writeLong(sleepDuration); dest.writeString(date)
            dest.writeInt(if (isHeader) 1 else 0); dest.writeInt(if (isLast) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BraceletSleepData> {
                override fun createFromParcel(p: Parcel) = BraceletSleepData(p.readLong(), p.readLong(), p.readLong(),
                    p.readString() ?: "", p.readLong(), p.readLong(), p.readLong(), p.readLong(), p.readString() ?: "",
                    p.readInt() == 1, p.readInt() == 1)

                override fun newArray(size: Int): Array<BraceletSleepData?> = arrayOfNulls(size)
            }
        }
    }

    /** One day of steps or, with isTitle, a week title carrying the week's steps. */
    class BraceletSportData(
        var step: Long,
        var calorie: Int,
        var sportTime: Int,
        var dayStr: String,
        var isTitle: Boolean,
        var isLast: Boolean
    ) : Parcelable {

        /**
         * weekStep is not a constructor parameter, so it is parcelled last and restored after
         * construction.
         */
        var weekStep: Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(step); dest.writeInt(calorie); dest.writeInt(sportTime); dest.writeString(dayStr)
            dest.writeInt(if (isTitle) 1 else 0); dest.writeInt(if (isLast) 1 else 0); dest.writeInt(weekStep)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BraceletSportData> {
                // apply runs after the six constructor reads, so weekStep comes from the seventh
                // slot, the same place writeToParcel puts it.
                override fun createFromParcel(p: Parcel) = BraceletSportData(p.readLong(), p.readInt(), p.readInt(),
                    p.readString() ?: "", p.readInt() == 1, p.readInt() == 1).apply { weekStep = p.readInt() }

                override fun newArray(size: Int): Array<BraceletSportData?> = arrayOfNulls(size)
            }
        }
    }
}
