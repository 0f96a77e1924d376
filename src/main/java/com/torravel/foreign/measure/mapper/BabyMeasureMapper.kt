/*
 * Converts baby measurement data between three shapes: the stored BabyMeasuredData record,
 * BabyMeasureDataModel, and the UploadBabyMeasureDataBean used for upload. It also builds a fresh
 * weight-only record. Each conversion copies fields one to one, with no unit change. The two
 * upload conversions leave out growth_record_id because the upload bean is never given one.
 */
package com.torravel.foreign.measure.mapper

import com.torravel.foreign.domain.other.data.DateUtils.getDayStartSeconds
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import measure.BabyMeasuredData
import java.util.Date

object BabyMeasureMapper {
    fun createRecord(userId: Long, weight: Float, growthRecordId: Long): BabyMeasuredData =
        BabyMeasuredData().apply {
            this.userId = userId
            // Both timestamps come from this one Date, so they describe the same instant:
            // record_timestamp through getDayStartSeconds, and timestamp as whole seconds.
            val now = Date()
            record_timestamp = getDayStartSeconds(now)
            // Integer division drops the milliseconds; for example, 1700000123456 ms becomes
            // 1700000123 s.
            timestamp = now.time / 1000
            this.weight = weight
            // Only weight is supplied by the caller, so height and headline are zeroed, and
            // picture and mac are set to empty strings rather than null.
            height = 0f
            headline = 0f
            picture = ""
            growth_record_id = growthRecordId
            mac = ""
        }

    fun toRecord(data: BabyMeasureDataModel): BabyMeasuredData =
        BabyMeasuredData().apply {
            userId = data.userId
            record_timestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            growth_record_id = data.growthRecordId
            mac = data.mac
        }

    /**
     * growth_record_id is not copied, so it cannot be recovered from an upload bean;
     * recordToUploadBean below behaves the same way.
     */
    fun toUploadBean(data: BabyMeasureDataModel): UploadBabyMeasureDataBean =
        UploadBabyMeasureDataBean().apply {
            user_id = data.userId
            record_timestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            mac = data.mac
        }

    fun toModel(data: BabyMeasuredData): BabyMeasureDataModel =
        BabyMeasureDataModel().apply {
            userId = data.userId
            recordTimestamp = data.record_timestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            growthRecordId = data.growth_record_id
            mac = data.mac
        }

    fun recordToUploadBean(data: BabyMeasuredData): UploadBabyMeasureDataBean =
        UploadBabyMeasureDataBean().apply {
            user_id = data.userId
            record_timestamp = data.record_timestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            mac = data.mac
        }
}
