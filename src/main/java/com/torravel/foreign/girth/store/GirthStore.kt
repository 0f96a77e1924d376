/*
 * Keeps a local store of a user's girth records and girth goals in step with the backend, and
 * answers queries from it. syncRecords and syncSettings fetch JSON on the io scheduler and write
 * rows through DAOs that are fetched from DaoManager on each access. The companion functions read,
 * save and delete through the shared INSTANCE, and map rows to OnGirthModel through GirthMapper.
 * Record sync is incremental: it sends the cursor stored for the user, applies deletions and then
 * upserts, and only after that saves the new cursor. The upload functions return Observables that
 * run on io and deliver on the main thread, and the caller must subscribe to them.
 */
package com.torravel.foreign.girth.store

import android.content.Context
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.measure.dao.GirthGoalDao
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.base.http.util.HttpUtils
import com.torravel.foreign.girth.mapper.GirthMapper
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import measure.GirthMeasuredData
import model.GirthGoal
import java.util.Date

/**
 * Subclasses share these handles; the DAOs are those of the database DaoManager holds now.
 */
open class GirthStore {
    protected val girthMeasuredDataDao
        get() = DaoManager.instance().getGirthMeasuredDataDao()

    protected val girthGoalDao
        get() = DaoManager.instance().getGirthGoalDao()

    /**
     * lazy calls ApiClient.getInstance() once, on first use, and reuses the result, unlike the DAO
     * getters above.
     */
    protected val apiConnection by lazy {
        ApiClient.getInstance()
    }


    /**
     * Downloads the user's girth records changed since the last sync (girths, deleted_girth_ids,
     * last_updated_at) and applies them to the local table, in the background.
     */
    fun syncRecords(userId: Long, context: Context) {
        // The block runs on an io thread once subscribed, and its true result or any exception it
        // throws goes to the BaseObserver.
        Observable.fromCallable {
            val params = RequestParams()
            params.putLong("user_id", userId)
            // Sends 0 when no cursor has yet been stored for this user.
            params.putLong("last_updated_at", ConfigStore.getLong(KEY_GIRTH_LAST_UPDATED, 0L, userId))
            // A null reply becomes an empty object, so the steps below find no arrays and no
            // last_updated_at, and neither the table nor the cursor changes.
            val reply = apiConnection.get(ApiConfig.baseUrl + "girths/download.json", params) ?: JsonObject()
            // Deletions run before upserts, so a girth id that appears in both lists ends up
            // stored; each id removes every local row with that GirthId.
            reply.getAsJsonArray("deleted_girth_ids")?.forEach { id ->
                girthMeasuredDataDao.queryBuilder().where(GirthMeasuredDataDao.Properties.GirthId.eq(id.asLong))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            }
            // Each downloaded girth reuses the recordId of the local row with the same GirthId, so
            // insertOrReplace overwrites that row instead of adding a second one; an unseen girth
            // keeps a null recordId.
            reply.getAsJsonArray("girths")?.forEach { e ->
                val record = toGirthMeasuredData(e.asJsonObject)
                val old = girthMeasuredDataDao.queryBuilder()
                    .where(GirthMeasuredDataDao.Properties.GirthId.eq(record.girthId)).limit(1).unique()
                record.recordId = old?.recordId
                girthMeasuredDataDao.insertOrReplace(record)
            }
            // The cursor is saved last, so if any write above throws, the callable fails first and
            // the next sync sends the old cursor again.
            if (reply.has("last_updated_at")) {
                ConfigStore.put(KEY_GIRTH_LAST_UPDATED, reply.get("last_updated_at").asLong, userId, 1)
            }
            true
        }.subscribeOn(Schedulers.io()).subscribe(BaseObserver<Boolean>())
    }

    /** The user's record made at a time (epoch seconds), or null. */
    fun findRecordAt(userId: Long, timeStamp: Long): GirthMeasuredData? =
        girthMeasuredDataDao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(timeStamp))
            .limit(1).unique()

    /** Downloads the user's girth goals (girth_goals) and replaces the local ones, in the background. */
    fun syncSettings(userId: Long, context: Context) {
        Observable.fromCallable {
            val params = RequestParams()
            params.putLong("user_id", userId)
            // A null reply or a reply without girth_goals leaves the local goals untouched.
            val goals = apiConnection.get(ApiConfig.baseUrl + "girth_goals/download.json", params)?.getAsJsonArray("girth_goals")
            if (goals != null) {
                // All of the user's goals are deleted and every downloaded one is inserted, so the
                // local set mirrors the list, and an empty array clears it.
                girthGoalDao.queryBuilder().where(GirthGoalDao.Properties.UserId.eq(userId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
                goals.forEach { e ->
                    val o = e.asJsonObject
                    girthGoalDao.insert(GirthGoal().apply {
                        girthGoalId = o.long("girth_goal_id")
                        // Falls back to the requesting user when the item has no user_id or it is
                        // JSON null.
                        this.userId = o.long("user_id") ?: userId
                        girthType = o.get("girth_type")?.asString
                        setupGoalAt = o.long("setup_goal_at")
                        goalValue = o.float("goal_value")
                        goalUnit = o.int("goal_unit")
                        initialValue = o.float("initial_value")
                        initialUnit = o.int("initial_unit")
                        finishGoalAt = o.long("finish_goal_at")
                        finishValue = o.float("finish_value")
                        finishUnit = o.int("finish_unit")
                        status = 1
                    })
                }
            }
            true
        }.subscribeOn(Schedulers.io()).subscribe(BaseObserver<Boolean>())
    }

    /** A downloaded girth (keys as in OnGirthModel) as a local record; left parts take the plain names. */
    private fun toGirthMeasuredData(o: JsonObject) = GirthMeasuredData().apply {
        // The helper readers turn missing or JSON-null keys into null fields instead of throwing.
        girthId = o.long("girth_id")
        userId = o.long("user_id")
        timeStamp = o.long("time_stamp")
        timeZone = o.get("time_zone")?.takeUnless { it.isJsonNull }?.asString
        mac = o.get("mac")?.takeUnless { it.isJsonNull }?.asString
        scaleName = o.get("scale_name")?.takeUnless { it.isJsonNull }?.asString
        internalModel = o.get("internal_model")?.takeUnless { it.isJsonNull }?.asString
        neckValue = o.float("neck_value"); neckUnit = o.int("neck_unit")
        shoulderValue = o.float("shoulder_value"); shoulderUnit = o.int("shoulder_unit")
        armValue = o.float("left_arm_value"); armUnit = o.int("left_arm_unit")
        rightArmValue = o.float("right_arm_value"); rightArmUnit = o.int("right_arm_unit")
        chestValue = o.float("chest_value"); chestUnit = o.int("chest_unit")
        waistValue = o.float("waist_value"); waistUnit = o.int("waist_unit")
        hipValue = o.float("hip_value"); hipUnit = o.int("hip_unit")
        thighValue = o.float("left_thigh_value"); thighUnit = o.int("left_thigh_unit")
        rightThighValue = o.float("right_thigh_value"); rightThighUnit = o.int("right_thigh_unit")
        calfValue = o.float("left_calf_value"); calfUnit = o.int("left_calf_unit")
        rightCalfValue = o.float("right_calf_value"); rightCalfUnit = o.int("right_calf_unit")
        abdomenValue = o.float("abdomen_value"); abdomenUnit = o.int("abdomen_unit")
        // The WHR unit fields are set to fixed values, not read from the reply.
        whrValue = o.float("whr_value"); whrUnit = 1; whrUnitAlt = 0
    }

    /**
     * Returns the element unless it is absent or JSON null; the typed readers then convert it, and
     * a value Gson cannot convert makes them throw.
     */
    private fun JsonObject.num(key: String) = get(key)?.takeUnless { it.isJsonNull }
    private fun JsonObject.long(key: String): Long? = num(key)?.asLong
    private fun JsonObject.int(key: String): Int? = num(key)?.asInt
    private fun JsonObject.float(key: String): Float? = num(key)?.asFloat

    companion object {
        /**
         * The cursor is stored per user, because every read and write of this key passes the
         * userId.
         */
        private const val KEY_GIRTH_LAST_UPDATED = "key_girth_last_updated_at"

        @JvmField
        val INSTANCE = GirthStore()

        /** A user's girth records, oldest first. */
        @JvmStatic
        fun getGirths(userId: Long): ArrayList<OnGirthModel> {
            val records = INSTANCE.girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId))
                .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp).list()
            return ArrayList(records.map { GirthMapper.toGirthModel(it) })
        }

        /** A user's records that measured the girth type (index as GirthConst), newest first. */
        @JvmStatic
        fun getGirthModels(userId: Long, type: Int): List<OnGirthModel> =
            getGirths(userId).filter { typeValue(it, type) > 0 }.reversed()

        /**
         * Indices 0 to 11 pick a body part. Any other index, such as 12 or -1, reads whrValue, and
         * a null whrValue counts as 0, so getGirthModels drops that record.
         */
        private fun typeValue(m: OnGirthModel, type: Int): Float = when (type) {
            0 -> m.neckValue
            1 -> m.shoulderValue
            2 -> m.chestValue
            3 -> m.waistValue
            4 -> m.abdomenValue
            5 -> m.hipValue
            6 -> m.leftArmValue
            7 -> m.rightArmValue
            8 -> m.leftThighValue
            9 -> m.rightThighValue
            10 -> m.leftCalfValue
            11 -> m.rightCalfValue
            else -> m.whrValue ?: 0f
        }

        /** The user's newest goal for a girth type (GirthConst.typeStrValues), or null. */
        @JvmStatic
        fun getGoal(userId: Long, girthType: String): GirthGoal? =
            INSTANCE.girthGoalDao.queryBuilder()
                .where(GirthGoalDao.Properties.UserId.eq(userId), GirthGoalDao.Properties.GirthType.eq(girthType))
                .orderDesc(GirthGoalDao.Properties.SetupGoalAt).limit(1).unique()

        /** Stores a girth record made on this phone. */
        @JvmStatic
        fun saveRecord(record: GirthMeasuredData) {
            // A plain insert, with no check for an existing row at the same time or girth id.
            INSTANCE.girthMeasuredDataDao.insert(record)
        }

        /** Stores a goal in place of the user's earlier goal for the same type. */
        @JvmStatic
        fun saveGoal(goal: GirthGoal) {
            // Deletes every goal of the same user and type before inserting, so getGoal can only
            // find this one afterwards.
            INSTANCE.girthGoalDao.queryBuilder()
                .where(GirthGoalDao.Properties.UserId.eq(goal.userId), GirthGoalDao.Properties.GirthType.eq(goal.girthType))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            INSTANCE.girthGoalDao.insert(goal)
        }

        /** A user's girth records made on the day holding [date], oldest first. */
        @JvmStatic
        fun findByDate(userId: Long, date: Date): List<OnGirthModel> {
            // Builds a half-open range in epoch seconds from the start of the day to the start of
            // the next. Example: a start of 1,700,000,000,000 ms on a 24-hour day gives day
            // 1,700,000,000 and next 1,700,086,400, so a record at exactly next falls on the
            // following day. The filter runs in memory over all of the user's records.
            val start = com.torravel.foreign.calendar.DateUtils.getStartOfDay(date)
            val day = start / 1000
            val next = com.torravel.foreign.domain.other.data.DateUtils.addDays(Date(start), 1).time / 1000
            return getGirths(userId).filter { it.timeStamp >= day && it.timeStamp < next }
        }

        /** All of a user's girth records. */
        @JvmStatic
        fun findItems(userId: Long): List<OnGirthModel> = getGirths(userId)

        /** Deletes the user's local record made at a time (epoch seconds). */
        @JvmStatic
        fun deleteByUserAndTime(userId: Long, timeStamp: Long) {
            // Removes every local row that matches both the user and the time stamp; nothing is
            // sent to the backend.
            INSTANCE.girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(timeStamp))
                .buildDelete().executeDeleteWithoutDetachingEntities()
        }

        /** Deletes records on the backend by their girth ids (comma-separated). */
        @JvmStatic
        fun uploadGirth(ids: String): Observable<JsonObject> =
            Observable.fromCallable {
                // The ids are sent as given. A null reply becomes an IOException, which reaches
                // the subscriber's onError on the main thread.
                val params = RequestParams()
                params.put("girth_ids", ids)
                INSTANCE.apiConnection.post(ApiConfig.baseUrl + "girths/delete.json", params)
                    ?: throw java.io.IOException("girth delete failed")
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /** Uploads goals (a JSON array of OnUploadGirthGoalModel); answers their new girth_goal_ids. */
        @JvmStatic
        fun uploadGoal(goalsJson: String): Observable<GirthUploadModel> =
            Observable.fromCallable {
                val params = RequestParams()
                params.put("girth_goals", goalsJson)
                // A null reply throws in the same way; otherwise HttpUtils.fromJson parses the
                // reply into a GirthUploadModel.
                val reply = INSTANCE.apiConnection.post(ApiConfig.baseUrl + "girth_goals/upload.json", params)
                    ?: throw java.io.IOException("girth goal upload failed")
                HttpUtils.fromJson(reply, GirthUploadModel::class.java)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
