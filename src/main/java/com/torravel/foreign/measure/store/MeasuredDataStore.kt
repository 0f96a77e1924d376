/*
 * Keeps a user's body-measurement records in a local greenDAO table and synchronizes them with the
 * server. Each network call is a private worker that builds RequestParams, calls ApiClient, parses
 * the response, emits one value and completes; a public method wraps it in Observable.create and
 * returns it through applySchedulers. Pulls and uploads then pass the server result to
 * SynDataAction through doOnNext. SynDataAction stores the per-user sync times that getSyncTimes
 * reads back for the next request, inserts or replaces rows through normalizeAndInsert, broadcasts
 * new rows of the current user and deletes rows the server lists as deleted. The remaining methods
 * are local queries, some built with greenDAO and some as raw SQL read by column position.
 */
package com.torravel.foreign.measure.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appconfig.AppConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiUrls
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.measure.dao.MeasuredDataListResult
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.mapper.MeasuredDataMapper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.result.MeasuredDataInvalidResult
import com.torravel.health.base.BaseResult
import de.greenrobot.dao.query.CountQuery
import de.greenrobot.dao.query.Query
import de.greenrobot.dao.query.WhereCondition
import measure.MeasuredData
import functions.ResultConsumer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.LogUtils
import urls.UrlConstants
import java.util.Calendar
import java.util.Date
import java.util.HashMap

//测量数据 仓库
object MeasuredDataStore : BizCase() {

    //本地dao
    val measuredDataDao : MeasuredDataDao by lazy { DaoManager.instance.daoSession.measuredDataDao }

    //model转换器
    val modelMapper : MeasuredDataMapper = MeasuredDataMapper()

    /**
     * 用户仓库
     */
    val mUserRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    /**
     * 请求测量数据列表 url
     */
    val URL_MEASUREMENTS_LIST : String = ApiUrls.API_BASE_URL + "measurements/list_measurement.json"
    /**
     * 同步测量数据 url
     */
    val URL_MEASUREMENTS_SYNCHRONIZE : String = ApiUrls.API_BASE_URL + "measurements/synchronize_measurement.json"
    /**
     * 删除测量数据 url
     */
    val URL_MEASUREMENTS_DELETE_HISTORIES : String = ApiUrls.API_V2_BASE_URL + "measurements/delete_histories.json"
    /**
     * 获取无效数据 url
     */
    val URL_MEASUREMENTS_GET_INVALID_DATA : String = ApiUrls.API_V2_BASE_URL + "measurements/get_invalid_data.json"
    /**
     * 给无效数据分配用户 url
     */
    val URL_MEASUREMENTS_ASSIGN_INVALID_DATA : String = ApiUrls.API_V2_BASE_URL + "measurements/assign_invalid_data.json"
    /**
     * 删除无效数据 url
     */
    val URL_MEASUREMENTS_DELETE_INVALID_DATA : String = ApiUrls.API_V2_BASE_URL + "measurements/delete_invalid_data.json"

    /**** 定义读取 测量数据 接口 */
    private val api : ApiClient by lazy { ApiClient.getInstance() }

    /**
     * 查询离线数据
     */
    private val offlineDataQuery : Query<MeasuredData> by lazy {
        // A ServerId of 0 marks a row the server has not assigned an id to, so this query selects
        // the offline records. It is built once, on first use, and reused after that.
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(0)).build()
    }

    /**
     * 查询离线数据条数
     */
    private val offlineDataCountQuery : CountQuery<MeasuredData> by lazy {
        // Uses the same ServerId = 0 condition as offlineDataQuery but only counts rows. The count
        // runs again each time allOfflineMeasuredDataCount is read.
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(0)).buildCount()
    }

    /**
     * 离线数据条数
     */
    val allOfflineMeasuredDataCount : Long
        get() = offlineDataCountQuery.count()

    /**
     * Sends a GET with an empty parameter set and parses the response map into
     * MeasuredDataInvalidResult.
     */
    private fun fetchInvalidData(emmiter: ObservableEmitter<MeasuredDataInvalidResult>) {
        val postParams = RequestParams()
        val resultMap = api.get(URL_MEASUREMENTS_GET_INVALID_DATA, postParams)
        // With a null response nothing is emitted and the stream completes without a value.
        if (resultMap != null) {
            val measuredDataInvalidList = JsonUtils.fromJson(resultMap, MeasuredDataInvalidResult::class.java)
            emmiter.onNext(measuredDataInvalidList)
        }
        emmiter.onComplete()
    }

    /**
     * Normalizes units before storing. A timestamp below 50000000000 is multiplied by 1000, so
     * 1600000000 becomes 1600000000000, while a value such as 1600000000000 is already above the
     * threshold and is kept. A bmr below 400 is multiplied by 10, so 150.5 becomes 1505.
     */
    private fun normalizeAndInsert(md: MeasuredData, thirdSyncList : MutableList<MeasuredData>, replace: Boolean = false) {
        if (md.timeStamp < 50000000000L) {
            md.timeStamp = md.timeStamp * 1000
        }
        if (md.bmr < 400F) {
            md.bmr = md.bmr * 10
        }
        //已存在相同serverId的数据则跳过
        val count = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(md.serverId)).buildCount().count()
        // A local row already holds this serverId. Without replace, the server copy is dropped and
        // nothing else happens.
        if (count > 0) {
            // a row the server reports as updated replaces the local one, keeping its local id
            if (replace) {
                // The count above found a row with this serverId, so the lookup returns it. The
                // server copy takes that row's local id, so update() overwrites the existing row
                // instead of adding a new one. Replaced rows return here and are never added to
                // thirdSyncList.
                md.id = findByServerId(md.serverId)!!.id
                measuredDataDao.update(md)
            }
            return
        }

        // Reached only when no local row has this serverId, so the row is inserted as new.
        measuredDataDao.insert(md)

        // Rows are stored for every user, but only rows of the signed-in user are collected for
        // the broadcast in SynDataAction. Each call creates a new UserRepositoryImpl instead of
        // using mUserRepository.
        if (md.userId == UserRepositoryImpl().findCurrentUser().serverId) {
            thirdSyncList.add(md)
        }
    }

    /**
     * 获取测量数据列表
     */
    private fun fetchMeasurementList(userServerId: Long, previousAt: Long?, lastAt: Long?, emmiter: ObservableEmitter<MeasuredDataListResult>) {
        //发起http 请求
        val postParams = RequestParams()
        // user_id is always sent. previous_created_at and last_at are added only when getSyncTimes
        // found stored non-zero values, so the first pull for a user sends only user_id.
        postParams.putLong("user_id", userServerId)
        if (previousAt != null) {
            postParams.putLong("previous_created_at", previousAt)
        }
        if (lastAt != null) {
            postParams.putLong("last_at", lastAt)
        }
        //map 结果
        val resultMap = api.get(URL_MEASUREMENTS_LIST, postParams)
        //结果对象
        val measuredDataListResult = JsonUtils.fromJson(resultMap, MeasuredDataListResult::class.java)
        // The parsed result is emitted to the SynDataAction that pullMeasurements attaches with
        // doOnNext, which runs before the subscriber receives the result.
        emmiter.onNext(measuredDataListResult)
        emmiter.onComplete()

    }

    /**
     * 保存测量数据 异步
     */
    private fun saveMeasuredDataList(mdList: List<MeasuredDataModel>, userId: Long, emmiter: ObservableEmitter<Long>) {
        // Writes all rows in one transaction. insertOrReplace overwrites a row whose primary key
        // matches, so saving a model that already has a local id updates that row. The userId is
        // emitted afterward for the subscriber.
        measuredDataDao.insertOrReplaceInTx(mdList.map { modelMapper.toData(it) })
        emmiter.onNext(userId)
        emmiter.onComplete()
    }

    /**
     * 上传测量数据,并返回一个结果回调
     */
    private fun uploadMeasurements(
        updateDataString: String, userServerId: Long, previousAt: Long?, emmiter: ObservableEmitter<MeasuredDataListResult>) {
        //发起http 请求
        val postParams = RequestParams()
        // measurements carries the JSON array that syncMeasurements builds. The argument named
        // previousAt receives syncMeasurements' last sync time and is sent as last_at; it is left
        // out when no time is stored.
        postParams.putString("measurements", updateDataString)
        postParams.putLong("user_id", userServerId)
        if (previousAt != null) {
            postParams.putLong("last_at", previousAt)
        }
        //map 结果
        val resultMap = api.post(URL_MEASUREMENTS_SYNCHRONIZE, postParams)
        //结果对象
        val measuredDataListResult = JsonUtils.fromJson(resultMap, MeasuredDataListResult::class.java)
        emmiter.onNext(measuredDataListResult)
        emmiter.onComplete()

    }

    /**
     * 更新数据
     */
    private fun saveSyncResults(entities: List<MeasuredData>, syncResult: MeasuredDataListResult) {
        // Copies server ids by position: the i-th uploaded entity gets the serverId of the i-th
        // entry in measuredDataListValue. With entities [A, B] and a returned list [s1, s2], A
        // takes s1's serverId and B takes s2's. The server list therefore has to be in upload
        // order and at least as long as entities.
        entities.forEachIndexed { index, measuredData ->
            measuredData.serverId = syncResult.measuredDataListValue[index].serverId
        }

        when {
            (entities[0].id == 0L) -> {
                LogUtils.d("hdr", "插入数据", entities.map { md -> md.id.toString() + " " + md.serverId + " " + md.syncStatus })
                measuredDataDao.insertInTx(entities)
            }
            (entities[0].id == -1L) -> {
                // An id of -1 writes the batch with insertOrReplaceInTx, which overwrites rows
                // whose key matches and inserts the others.
                LogUtils.d("hdr", "异常数据", entities.map { md -> md.id.toString() + " " + md.serverId + " " + md.syncStatus })
                measuredDataDao.insertOrReplaceInTx(entities)
            }
            (entities[0].serverId == 0L) -> {
                // The server did not assign an id to the first entity, so nothing is written and
                // the rows keep their current local state.
                LogUtils.d("hdr", "serverId 等于 0 不更新", entities.map { md -> md.id.toString() + " " + md.serverId + " " + md.syncStatus })
            }
            else -> { //上传成功更新
                // The rows already exist locally, so updateInTx writes the newly copied serverIds
                // onto them by their local ids in one transaction.
                LogUtils.d("hdr", "更新数据的serverId", entities.map { md -> md.id.toString() + " " + md.serverId + " " + md.syncStatus })
                measuredDataDao.updateInTx(entities)
            }
        }

    }

    /**
     * 请求删除服务端测量数据
     */
    private fun requestDeleteHistories(serverIds: List<Long>, emmiter: ObservableEmitter<Int>) {
        val postParams = RequestParams()
        // Server ids are joined with commas, so [12, 34] becomes "12,34". deleteMeasuredData has
        // already filtered out local-only rows with serverId 0, so a list of only local rows sends
        // an empty string.
        postParams.putString("ids", serverIds.joinToString(","))
        val resultMap = api.delete(URL_MEASUREMENTS_DELETE_HISTORIES, postParams)
        val result = JsonUtils.fromJson(resultMap, BaseResult::class.java)
        // Only the response code is emitted. deleteMeasuredData deletes the local rows in doOnNext
        // whatever this code is.
        emmiter.onNext(result.code)
        emmiter.onComplete()
    }

    /**
     * 请求删除无效数据
     */
    private fun requestDeleteInvalidData(ids: String, emmiter: ObservableEmitter<Int>) {
        val postParams = RequestParams()
        // ids is sent exactly as the caller formatted it.
        postParams.putString("ids", ids)
        val resultMap = api.delete(URL_MEASUREMENTS_DELETE_INVALID_DATA, postParams)
        val result = JsonUtils.fromJson(resultMap, BaseResult::class.java)
        emmiter.onNext(result.code)
        emmiter.onComplete()
    }

    /**
     * 请求给无效数据分配用户
     */
    private fun requestAssignInvalidData(ids: String, userId: Long, emmiter: ObservableEmitter<Int>) {
        val postParams = RequestParams()
        postParams.putString("ids", ids)
        // assign_user_id names the user the invalid records are assigned to, and ids lists the
        // records.
        postParams.putLong("assign_user_id", userId)
        val resultMap = api.post(URL_MEASUREMENTS_ASSIGN_INVALID_DATA, postParams)
        val result = JsonUtils.fromJson(resultMap, BaseResult::class.java)
        emmiter.onNext(result.code)
        emmiter.onComplete()
    }

    /**
     * 请求上传缓存的测量数据
     */
    private fun requestUploadCache(json: String, emmiter: ObservableEmitter<JsonObject>) {
        val postParams = RequestParams()
        postParams.putString("cache_measurements", json)
        // The raw JsonObject response is emitted without parsing, and the caller reads it
        // directly.
        val resultMap = api.post(UrlConstants.CACHE_MEASUREMENTS_URL, postParams)
        emmiter.onNext(resultMap)
        emmiter.onComplete()
    }

    /**
     * 保存测量结果的最后时间段
     */
    fun saveSyncTimes(userId: Long, measuredDataListResult: MeasuredDataListResult) {
        // The last sync time is stored on every successful result under a key kept per userId.
        ConfigStore.put("key_sp_last_syn_time_", measuredDataListResult.lastAt, userId, 1)
        if (measuredDataListResult.newDataList.isNotEmpty()) {
            // The previous time changes only when new data arrived. If previousFlagValue is 0, it
            // is stored one less than previousCreatedAt, so 1700 is stored as 1699; any other flag
            // stores the value unchanged.
            ConfigStore.put("key_sp_previous_time_", if (measuredDataListResult.previousFlagValue == 0) measuredDataListResult.previousCreatedAt - 1L else measuredDataListResult.previousCreatedAt, userId, 1)
        }
    }

    /**
     * 读取保存的同步时间(最后同步时间, 上一次时间)
     */
    fun getSyncTimes(userId: Long): Pair<Long?, Long?> {
        // 0 is the default and means nothing has been stored yet.
        val lastSyncTime = ConfigStore.getLong("key_sp_last_syn_time_", 0L, userId)
        val previousTime = ConfigStore.getLong("key_sp_previous_time_", 0L, userId)
        // Zero values become null so the fetch methods leave the parameter out. The pair is
        // ordered (last sync time, previous time), which is the order callers destructure it in.
        return (if (lastSyncTime == 0L) null else lastSyncTime) to (if (previousTime != 0L) previousTime else null)
    }

    /**
     * 获取无效数据 async
     */
    fun fetchInvalidDataAsync(): Observable<MeasuredDataInvalidResult> {
        // Observable.create runs the lambda once per subscription, so nothing is sent before
        // subscribe and every new subscription sends a new request.
        val observable = Observable.create<MeasuredDataInvalidResult> { emmiter -> fetchInvalidData(emmiter) }
        return applySchedulers(observable)
    }

    /**
     * 删除无效数据
     */
    fun deleteInvalidData(ids: String): Observable<Int> {
        // The request runs only when a subscriber subscribes and emits the server's response code.
        val observable = Observable.create<Int> { emmiter -> requestDeleteInvalidData(ids, emmiter) }
        return applySchedulers(observable)
    }

    /**
     * 给无效数据分配用户
     */
    fun assignInvalidData(ids: String, userId: Long): Observable<Int> {
        // Sends one request per subscription with ids and the assigned userId, and emits the
        // response code.
        val observable = Observable.create<Int> { emmiter -> requestAssignInvalidData(ids, userId, emmiter) }
        return applySchedulers(observable)
    }

    /**
     * 上传缓存的测量数据
     */
    fun uploadCacheMeasurements(json: String): Observable<JsonObject> {
        // json is passed through unchanged as cache_measurements. The subscriber receives the
        // unparsed response.
        val observable = Observable.create<JsonObject> { emmiter -> requestUploadCache(json, emmiter) }
        return applySchedulers(observable)
    }

    /**
     * 从服务端拉取测量数据
     */
    fun pullMeasurements(userId: Long): Observable<MeasuredDataListResult> {
        // The sync times are read when pullMeasurements is called, not at subscription, so
        // subscribing later still sends the values read here.
        val (lastAt, previousAt) = getSyncTimes(userId)
        val observable = Observable.create<MeasuredDataListResult> { emmiter -> fetchMeasurementList(userId, previousAt, lastAt, emmiter) }
            .doOnNext(SynDataAction(userId))
        // SynDataAction is attached before the schedulers are applied, so it runs for each emitted
        // result before the subscriber sees it.
        return applySchedulers(observable)
    }

    /**
     * 上传测量数据并保存同步结果
     */
    fun syncMeasurements(userId: Long, mdList: List<MeasuredDataModel>): Observable<MeasuredDataListResult> {
        // Each model becomes a parameter map, and Gson serializes the list with DATE_FORMAT_JSON
        // for Date fields.
        val uploadList = mdList.map { modelMapper.toParamMap(it) }
        val updateDataString = GsonBuilder().setDateFormat(DateUtils.DATE_FORMAT_JSON).create().toJson(uploadList)
        // Only the last sync time is sent on upload. The stored previous time is not used here.
        val (lastAt, _) = getSyncTimes(userId)
        // entities is built once, before the request. saveSyncResults writes server ids into these
        // same objects and then persists them.
        val entities = mdList.map { modelMapper.toData(it) }
        // Uploaded rows get their serverIds written before SynDataAction runs. If the server
        // returns them among the new or updated data, the serverId check in normalizeAndInsert
        // then finds them: new ones are skipped, updated ones are replaced by the server's copy.
        val observable = Observable.create<MeasuredDataListResult> { emmiter -> uploadMeasurements(updateDataString, userId, lastAt, emmiter) }
            .doOnNext { result -> saveSyncResults(entities, result) }
            .doOnNext(SynDataAction(userId))
        return applySchedulers(observable)
    }

    /**
     * 异步保存测量数据
     */
    fun saveMeasuredDataAsync(context: Context, userId: Long, mdList: List<MeasuredDataModel>) {
        // The insert runs on the io scheduler, and MeasureStore.UploadSubscriber receives the
        // emitted userId on the main thread. The subscriber gets the records mapped again from
        // mdList. The method returns nothing and does not keep the subscription.
        Observable.create<Long> { emmiter -> saveMeasuredDataList(mdList, userId, emmiter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MeasureStore.UploadSubscriber(context, mdList.map { modelMapper.toData(it) }))
    }

    /**
     * 异步保存单条测量数据
     */
    fun saveMeasuredData(context: Context, md: MeasuredDataModel) {
        // Wraps one model in a list and takes the userId from the model itself.
        saveMeasuredDataAsync(context, md.userId, listOf(md))
    }

    /**
     * 删除测量数据,本地模式下只删除本地数据
     */
    fun deleteMeasuredData(list: List<MeasuredDataModel>): Observable<Int> {
        // Rows without a serverId are left out of the server request. Both branches below still
        // delete every listed row locally by its local id.
        val serverIds = list.filter { it.serverId != 0L }.map { it.serverId }
        // In local mode with an offline user, no request is made. The observable emits 20000, the
        // code SynDataAction treats as success, and it is returned without applySchedulers, so the
        // delete runs on the subscribing thread.
        if (AppConfig.isLocalMode() && !mUserRepository.isOnlineUser()) {
            return Observable.just(20000).doOnNext {
                // Deletes the rows by local id with SQL and leaves entities already loaded in
                // greenDAO's session attached.
                measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.Id.`in`(list.map { it.id })).buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            }
        }
        val observable = Observable.create<Int> { emmiter -> requestDeleteHistories(serverIds, emmiter) }
            .doOnNext {
                // The local delete runs after the server responds, for any emitted code.
                measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.Id.`in`(list.map { it.id })).buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            }
        return applySchedulers(observable)
    }

    /**
     * 获取所有离线数据
     */
    fun listOfflineData(): List<MeasuredDataModel> {
        // Returns every row whose ServerId is 0, mapped to models in query order.
        return offlineDataQuery.list().map { modelMapper.toModel(it)!! }
    }

    /**
     * 获取最后一个 有效测量数据
     */
    fun findLatestValid(userId: Long) : MeasuredData?{

        // BETWEEN includes both ends, so a bodyfat of 0 or 75 qualifies, and water must be
        // positive. The newest row by TimeStamp is returned, or null if none matches.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.between( 0, 75 ), MeasuredDataDao.Properties.Water.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取该用户在指定时间范围内 第一个 有效测量数据
     */
    fun findInTimeRange(userId: Long, startTime: Long, endTime: Long): MeasuredData? {


        // Column names come from the DAO properties, so the raw SQL follows the mapped schema.
        // Several of the variables below hold the same column name.
        val serverIdField: String = MeasuredDataDao.Properties.ServerId.columnName
        val weightField: String = MeasuredDataDao.Properties.Weight.columnName
        val bodyfatField: String = MeasuredDataDao.Properties.Bodyfat.columnName
        val bmiField: String = MeasuredDataDao.Properties.Bmi.columnName
        val timestampField: String = MeasuredDataDao.Properties.TimeStamp.columnName

        val tableName5 : String = MeasuredDataDao.Properties.UserId.columnName

        val bodyfatField6 : String = MeasuredDataDao.Properties.Bodyfat.columnName

        val bodyfatField7 : String = MeasuredDataDao.Properties.Bodyfat.columnName

        val timestampField8 : String = MeasuredDataDao.Properties.TimeStamp.columnName

        val timestampField9 : String = MeasuredDataDao.Properties.TimeStamp.columnName

        val timestampField10 : String = MeasuredDataDao.Properties.TimeStamp.columnName


        // Selects this user's rows with bodyfat strictly between 0 and 75 and a timestamp in the
        // inclusive range [startTime, endTime], oldest first. Only five columns are read.
        val cursor = DaoManager.instance.daoSession.database.rawQuery(" select "+serverIdField+","+weightField+","+bodyfatField+","+bmiField+","+timestampField+" from MEASURED_DATA where " + tableName5 + " = "+userId+" and "+bodyfatField6+" > 0 and "+bodyfatField7+" < 75 and (" + timestampField8 + " >= " + startTime + ") and ("+timestampField9+" <= "+endTime+" )  order by  "+timestampField10+" asc ",null)

        val measuredDataList : MutableList<MeasuredData> = mutableListOf()

        // Columns are read by position in the order of the select list: serverId, weight, bodyfat,
        // bmi, timestamp. Every other field of the record keeps its default value.
        while (cursor.moveToNext()){
            val measuredData = MeasuredData()

            measuredData.serverId = cursor.getLong(0)

            measuredData.weight = cursor.getFloat(1)

            measuredData.bodyfat = cursor.getFloat(2)

            measuredData.bmi = cursor.getFloat(3)

            measuredData.timeStamp = cursor.getLong(4)

            measuredDataList += measuredData
        }

        cursor.close()

        // The whole range is read, but only the earliest row is returned. An empty range gives
        // null.
        return measuredDataList.firstOrNull()
    }

    /**
     * 获取最后的相同秤的测量记录
     */
    fun findLatestByMac(userId: Long, mac: String) : MeasuredData?{

        // Returns the newest row of this user from the given mac where Bodyfat_left_arm is
        // positive.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat_left_arm.gt(0) , MeasuredDataDao.Properties.Mac.eq(mac)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取最后的并且小于该时间的测量记录
     */
    fun findLatestBefore(userId: Long, timestamp: Long) : MeasuredData?{

        // The comparison is strict, so a row at exactly timestamp is not returned.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.lt(timestamp)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取本地最后的 测量分类的测量记录 步骤:1.如果onlyBleEightScale=true，查询分类为 1，3的最后一次测量记录，2.其它，查询分类为 0 的最后一次测量记录
     */
    fun findLatestByCategory(userId: Long, onlyBleEightScale: Boolean): MeasuredData? {
        // Both branches add conditions to the same builder, and greenDAO joins all of them with
        // AND: Bodyfat_left_arm is positive, and Category is 1 or 3 when onlyBleEightScale is set,
        // otherwise 0.
        val predicate = MeasuredDataDao.Properties.UserId.eq(userId)
        val base = measuredDataDao.queryBuilder()
            .where(predicate, MeasuredDataDao.Properties.Bodyfat_left_arm.gt(0))
        return (if (onlyBleEightScale) {
            base.where(MeasuredDataDao.Properties.Category.`in`(1, 3))
        } else {
            base.where(MeasuredDataDao.Properties.Category.eq(0))
        }).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取一周前离指定日期最近的一条历史测量体脂数据
     */
    fun findNearestToDate(userId: Long, date: Date):MeasuredData?{
        // Example: for date = the 15th at 10:30, referenceDate is the 8th at 10:30 and
        // referenceDateStart is the 8th at 00:00:01. The milliseconds of date are kept because
        // MILLISECOND is never set.
        val tempCal=Calendar.getInstance()
        tempCal.time=date
        val dateMeasured =tempCal.time
        val referenceDate= DateUtils.addDays(tempCal.time, -7)
        tempCal.time=referenceDate
        tempCal.set(Calendar.HOUR_OF_DAY, 0)
        tempCal.set(Calendar.MINUTE, 0)
        tempCal.set(Calendar.SECOND, 1)
        // Step one returns the earliest valid row between referenceDateStart and referenceDate on
        // the reference day, which in the example is between 00:00:01 and 10:30 on the 8th.
        val referenceDateStart = tempCal.time
        //优先检索参照日期的有效数据
        var nearestData=measuredDataDao.queryBuilder()
            .where(
                MeasuredDataDao.Properties.UserId.eq(userId),
                //起始时间为参照日期当天的0时0分1秒
                MeasuredDataDao.Properties.TimeStamp.between(referenceDateStart.time, referenceDate.time),
                MeasuredDataDao.Properties.Bodyfat.gt(0), MeasuredDataDao.Properties.Bodyfat.lt(75))
            .orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        //若查询不到，则检索参照日期之前最新一条有效数据
        if (nearestData == null) {
            // Step two returns the newest valid row before the reference day begins, that is,
            // before the 8th at 00:00:01.
            nearestData = measuredDataDao.queryBuilder()
                .where(
                    MeasuredDataDao.Properties.UserId.eq(userId),
                    MeasuredDataDao.Properties.TimeStamp.lt(referenceDateStart.time),
                    MeasuredDataDao.Properties.Bodyfat.gt(0), MeasuredDataDao.Properties.Bodyfat.lt(75))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        }
        //若查询不到，则检索参照日期到被测日期前一天之间最早的一条数据
        if (nearestData == null) {
            // Step three returns the earliest valid row from referenceDate up to the end of the
            // day before date, from the 8th at 10:30 to the 14th at 23:59:59.
            tempCal.time=dateMeasured
            // On the 1st, DAY_OF_MONTH becomes 0, which the lenient Calendar rolls to the last day
            // of the previous month.
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.get(Calendar.DAY_OF_MONTH) - 1)
            tempCal.set(Calendar.HOUR_OF_DAY, 23)
            tempCal.set(Calendar.MINUTE, 59)
            tempCal.set(Calendar.SECOND, 59)
            var dateMeasuredOnDayBefore = tempCal.time
            nearestData = measuredDataDao.queryBuilder()
                .where(
                    MeasuredDataDao.Properties.UserId.eq(userId),
                    MeasuredDataDao.Properties.TimeStamp.le(dateMeasuredOnDayBefore.time),
                    MeasuredDataDao.Properties.TimeStamp.ge(referenceDate.time),
                    MeasuredDataDao.Properties.Bodyfat.gt(0), MeasuredDataDao.Properties.Bodyfat.lt(75))
                .orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        }
            // The result is null when none of the three steps finds a row. Every step requires
            // bodyfat strictly between 0 and 75.
            return nearestData
    }

    /**
     * 获取最后一条有效测量记录
     */
    fun findLatestValidAlt(userId: Long) : MeasuredData? {

        // Uses the same conditions and ordering as findLatestValid.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.between( 0, 75 ), MeasuredDataDao.Properties.Water.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 根据时间戳获取本地的测量记录
     */
    fun findByUserAndTimestamp(userId: Long, timestamp: Long): MeasuredData? {

        // Only an exact timestamp match is returned. When several rows match, limit(1) returns
        // whichever row the database gives first.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
    }

    /**
     * 根据serverId获取本地的测量记录
     */
    fun findByServerId(serverId: Long): MeasuredData? {
        // A serverId of 0 matches any offline row, because those rows keep ServerId 0.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(serverId)).limit(1).unique()
    }

    /**
     * 获取最后一个 相同模型的测量记录
     */
    fun findLatestByModel(
        internalModel: String,
        personType: Int,
        userId: Long,
        needModel: Boolean = true
    ): MeasuredData? {
        // With needModel, rows must match internalModel. Without it, the model is ignored but rows
        // with Method 0, 1 or 7 are excluded. Both branches require positive bodyfat and return
        // the newest row.
        return if (needModel) {
            measuredDataDao.queryBuilder().where(
                MeasuredDataDao.Properties.PersonType.eq(personType),
                MeasuredDataDao.Properties.UserId.eq(userId),
                MeasuredDataDao.Properties.InternalModel.eq(internalModel),
                MeasuredDataDao.Properties.Bodyfat.gt(0)
            )
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        } else {
            measuredDataDao.queryBuilder().where(
                MeasuredDataDao.Properties.PersonType.eq(personType),
                MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0),
                MeasuredDataDao.Properties.Method.notIn(0, 1, 7)
            )
                .orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
        }
    }

    /**
     * 根据时间戳获取测量记录
     */
    fun findAtTimestamp(userId: Long, timestamp: Long): MeasuredData? {

        // Performs the same exact-timestamp lookup as findByUserAndTimestamp, through a built
        // Query.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(timestamp)).orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
    }

    /**
     * 获取对比用的测量记录,找不到时取指定日期前的记录
     */
    fun findByDateOrSyncId(userId: Long, date: Date, timestamp: Long = 0): MeasuredData? {

        //保存的对比数据serverId
        val  syncDataId = ConfigStore.getLong("key_measure_fragment_vs_id_", 0L, userId)

        // An online user looks up the serverId stored per user under key_measure_fragment_vs_id_,
        // and a stored 0 means no row is chosen. Any other user is matched by timestamp alone,
        // without a userId condition, and the default timestamp is 0.
        val measuredData = if (mUserRepository.isOnlineUser()) {
            if (syncDataId != 0L) {
                measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(syncDataId)).limit(1)
                    .unique()
            } else {
                null
            }
        } else {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1)
                .unique()
        }

        if (measuredData != null) {
            return measuredData
        }

        // When no row was chosen, the result falls back to findLastBeforeDate, which also stores
        // the found row's serverId in ConfigStore.
        return findLastBeforeDate(userId, date)
    }

    /**
     * 获取指定日期所在月份的测量数据
     */
    fun listMonthlyModels(userId: Long, date: Date): List<MeasuredDataModel> {
        // For March 20, start is March 1 at 00:00:01 and end is April 1 at 00:00:01, and both
        // bounds are exclusive. For December, MONTH becomes 12, which the lenient Calendar rolls
        // to January of the next year.
        val tempCal = Calendar.getInstance()
        tempCal.time = date
        val actualMonth = tempCal.get(Calendar.MONTH)
        tempCal.set(Calendar.DAY_OF_MONTH, 1)
        tempCal.set(Calendar.HOUR_OF_DAY, 0)
        tempCal.set(Calendar.MINUTE, 0)
        tempCal.set(Calendar.SECOND, 1)
        val start = tempCal.time
        tempCal.set(Calendar.MONTH, actualMonth + 1)
        tempCal.set(Calendar.DAY_OF_MONTH, 1)
        val end = tempCal.time

        val list = measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(userId),
                        MeasuredDataDao.Properties.TimeStamp.gt(start.time),
                        MeasuredDataDao.Properties.TimeStamp.lt(end.time))
                .orderAsc(MeasuredDataDao.Properties.TimeStamp)
                .list()

        return modelMapper.convertAll(list)
    }

    /**
     * 获取最后一条未同步的测量记录
     */
    fun findLatestUnsynced(userId: Long): MeasuredData? {
        // Lists all of this user's unsynced rows, newest first, and returns the first one, or null
        // when the list is empty.
        val list = measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.ServerId.eq(0))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp).list()
        if (list == null) {
            return null
        }
        if (list.size > 0) {
            return list[0]
        }
        return null
    }

    /**
     * 执行传入的sql并读取测量数据
     */
    fun queryBySql(sqlBuildStr: String): List<MeasuredData> {
        // The caller's SQL has to select columns in the order read below: positions 0 to 12 are
        // read by index, and position 13 must be a date string. HeartRate and the columns after it
        // are looked up by name, so they must also appear in the result.
        val cursor = DaoManager.instance.daoSession.database.rawQuery(sqlBuildStr, null)
        val list = ArrayList<MeasuredData>()
        while (cursor.moveToNext()) {
            val measuredData = MeasuredData()
            measuredData.weight = cursor.getFloat(0)
            measuredData.bmi = cursor.getFloat(1)
            measuredData.bodyfat = cursor.getFloat(2)
            measuredData.water = cursor.getFloat(3)
            measuredData.muscle = cursor.getFloat(4)
            measuredData.bmr = cursor.getFloat(5)
            measuredData.subfat = cursor.getFloat(6)
            measuredData.visfat = cursor.getFloat(7)
            measuredData.bodyage = cursor.getInt(8)
            measuredData.bone = cursor.getFloat(9)
            measuredData.protein = cursor.getFloat(10)
            measuredData.skeletalMuscle = cursor.getFloat(11)
            measuredData.bodyShapeType = cursor.getInt(12)
            // Column 13 is parsed as text in DATE_FORMAT_FULL and stored as epoch milliseconds.
            measuredData.timeStamp = DateUtils.parseDateWithPattern(cursor.getString(13), DateUtils.DATE_FORMAT_FULL).time
            measuredData.heartRate = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.HeartRate.columnName))
            measuredData.heartIndex = cursor.getFloat(cursor.getColumnIndex(MeasuredDataDao.Properties.HeartIndex.columnName))
            measuredData.stature = cursor.getDouble(cursor.getColumnIndex(MeasuredDataDao.Properties.Stature.columnName))
            measuredData.dataType = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.DataType.columnName))
            measuredData.scaleName = cursor.getString(cursor.getColumnIndex(MeasuredDataDao.Properties.ScaleName.columnName))
            measuredData.internalModel = cursor.getString(cursor.getColumnIndex(MeasuredDataDao.Properties.InternalModel.columnName))
            measuredData.method = cursor.getInt(cursor.getColumnIndex(MeasuredDataDao.Properties.Method.columnName))
            list.add(measuredData)
        }
        cursor.close()
        return list
    }

    /**
     * 获取最后一条有体重和体脂的测量记录
     */
    fun findLatestWithBodyfat(userId: Long): MeasuredData? {
        // Returns the newest row of this user with both weight and bodyfat positive.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0), MeasuredDataDao.Properties.Bodyfat.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取该用户所有测量记录
     */
    fun listByUser(userId: Long): List<MeasuredData> {
        // Returns all of this user's rows, newest first, or an empty list.
        val list = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp).list()
        return list ?: emptyList()
    }

    /**
     * 按内部型号分组获取秤名称
     */
    fun getScaleNamesByModel(userId: Long): Map<String, String> {
        // The raw fragment follows greenDAO's WHERE clause, so it adds GROUP BY INTERNAL_MODEL and
        // ORDER BY to the query. Each returned row maps its internal model to its scale name, and
        // a repeated key keeps the last value written.
        val map = HashMap<String, String>()
        val list = measuredDataDao.queryBuilder()
            .where(WhereCondition.StringCondition("USER_ID=" + userId + " group by  (INTERNAL_MODEL)order by (TIME_STAMP)DESC")).build().list()
            ?: return emptyMap()
        for (md in list) {
            map[md.internalModel] = md.scaleName
        }
        return map
    }

    /**
     * 获取最近几天内与当前时间同一时段(上午/下午)的有效测量数据
     */
    fun listResistanceData(userId: Long, currentTime: Date, days: Int): List<MeasuredData> {
        // Morning or afternoon is decided with the device time-zone offset, as in the SQL filter
        // below, and any time past 12:00 counts as afternoon.
        val period = if ((currentTime.time + (DateUtils.getTimezoneOffsetHours().toDouble() * 3600000L).toLong()) % (24 * 3600000L) > 12 * 3600000L) {
            "afternoon"
        } else {
            "morning"
        }
        val builder = StringBuilder()
        // The offset is in hours. The SQL converts it to milliseconds and adds it to each
        // timestamp before taking the time of day.
        val timeZoneOffset = DateUtils.getTimezoneOffsetHours()
        // With days = 7, the window keeps rows whose offset-shifted timestamp is greater than now
        // minus 3600000 * 24 * 7, which is 604800000 ms. Only the timestamp side of the comparison
        // is shifted.
        val now = DateUtils.getNowDateTime().time
        builder.append(" select ")
        builder.append(MeasuredDataDao.Properties.Weight.columnName)
        builder.append(",")
        builder.append(MeasuredDataDao.Properties.Resistance.columnName)
        builder.append(",")
        builder.append(MeasuredDataDao.Properties.Resistance500.columnName)
        builder.append(",")
        builder.append(MeasuredDataDao.Properties.TimeStamp.columnName)
        builder.append(" from ")
        builder.append("MEASURED_DATA")
        builder.append(" where ")
        builder.append(MeasuredDataDao.Properties.UserId.columnName)
        builder.append(" = ")
        builder.append(userId)
        builder.append(" and ")
        builder.append(MeasuredDataDao.Properties.Bodyfat.columnName)
        builder.append(" > 0")
        builder.append(" and ")
        builder.append(MeasuredDataDao.Properties.Bodyfat.columnName)
        builder.append(" < 75")
        builder.append(" and ")
        builder.append(MeasuredDataDao.Properties.Water.columnName)
        builder.append(" > 0")
        // The morning filter keeps local times of day up to and including 12:00, and the afternoon
        // filter keeps times after 12:00, matching how period was chosen above. For example, with
        // an offset of 8, a record at 05:00 UTC falls at 13:00 and counts as afternoon.
        if (period == "morning") {
            builder.append(" and (")
            builder.append(MeasuredDataDao.Properties.TimeStamp.columnName)
            builder.append("+(")
            builder.append(timeZoneOffset)
            builder.append(" * 1000 * 60 * 60))")
            builder.append("%(1000*60*60*24) <= (1000*60*60*12)")
        } else if (period == "afternoon") {
            builder.append(" and (")
            builder.append(MeasuredDataDao.Properties.TimeStamp.columnName)
            builder.append("+(")
            builder.append(timeZoneOffset)
            builder.append(" * 1000 * 60 * 60))")
            builder.append("%(1000*60*60*24) > (1000*60*60*12)")
        }
        builder.append(" and (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(").append(timeZoneOffset)
            .append(" * 1000 * 60 * 60))").append(" > (").append(now).append(" - ").append(3600000L)
            .append(" * 24 * ").append(days).append(")").append(" order by  ").append(MeasuredDataDao.Properties.TimeStamp.columnName)
            .append(" desc ")
        // Columns are read by position: weight, resistance, resistance500, timestamp. Other fields
        // stay at their defaults, and rows come newest first.
        val cursor = DaoManager.instance.daoSession.database.rawQuery(builder.toString(), null)
        val list = ArrayList<MeasuredData>()
        while (cursor.moveToNext()) {
            val measuredData = MeasuredData()
            measuredData.weight = cursor.getFloat(0)
            measuredData.resistance = cursor.getInt(1)
            measuredData.resistance500 = cursor.getInt(2)
            measuredData.timeStamp = cursor.getLong(3)
            list.add(measuredData)
        }
        cursor.close()
        return list
    }

    /**
     * 获取本地最后一条测量记录
     */
    fun findLatest(): MeasuredData? {

        // Has no user condition, so it returns the newest record of any user.
        return measuredDataDao.queryBuilder().orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取该用户最早的一条测量记录
     */
    fun findEarliest(userId: Long): MeasuredData? {
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()
    }

    /**
     * 该用户是否有测量记录
     */
    fun hasData(userId: Long): Boolean {
        // Loads every row of the user and compares the size with zero.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).build().list().size > 0
    }

    /**
     * Deletes the local records of the user with this server id (records keep it as userId).
     */
    fun deleteByServerId(userServerId: Long) {
        // Runs directly on the calling thread, without any Observable.
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userServerId)).buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 获取指定日期前一天结束之前最早的一条测量记录
     */
    fun findLastBeforeDate(userId: Long, date: Date): MeasuredData? {

        // For a date on the 15th, the cutoff is the 14th at 23:59:59. The earliest row at or
        // before the cutoff with a positive timestamp is returned.
        val tempCal = Calendar.getInstance()
        tempCal.time = date
        tempCal.set(Calendar.DAY_OF_MONTH, tempCal.get(Calendar.DAY_OF_MONTH) - 1)
        tempCal.set(Calendar.HOUR_OF_DAY, 23)
        tempCal.set(Calendar.MINUTE, 59)
        tempCal.set(Calendar.SECOND, 59)
        val start = tempCal.time

        val list = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.le(start.time), MeasuredDataDao.Properties.TimeStamp.gt(0)).orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().unique()

        // When a row is found, its serverId is stored under key_oldest_data_id with 0L in the user
        // position. Nothing is stored when no row matches.
        return list?.apply {
            // 记录最早数据的serverId
            ConfigStore.put("key_oldest_data_id", serverId, 0L, 1)
            if (timeStamp == 0L) {
                return null
            }
        }


    }

    /**
     * 获取时间范围内的测量记录
     */
    fun listInTimeRange(startTime: Long, endTime: Long): List<MeasuredData> {
        // Has no user condition. Both bounds are inclusive, and rows come newest first.
        val list = measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.TimeStamp.ge(startTime), MeasuredDataDao.Properties.TimeStamp.le(endTime)).orderDesc(MeasuredDataDao.Properties.TimeStamp).build().list()
        return list ?: emptyList()
    }

    /**
     * 获取最后一条测量记录列表
     */
    fun listLatestOneByUser(userId: Long): List<MeasuredData> {

        // Returns a list with at most one element, the user's newest row.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).build().list() ?: emptyList()
    }

    /**
     * 获取履历最后一条按时间排序体重大于0的数据
     */
    fun findLatestWithWeightOnly(userId: Long): MeasuredData? {

        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * 获取本地最后两条的测量数据
     */
    fun listLatestTwo(userId: Long): List<MeasuredData> {
        // Returns up to two rows, newest first. The fallback runs only if list() returns null.
        return measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(2).build().list() ?: listLatestOneByUser(userId)
    }

    /**
     * 获取本地履历 最后一条称重的测量数据
     */
    fun findLatestWeighed(userId: Long, onlyValid: Boolean): MeasuredData? {
        // onlyValid also requires positive bodyfat. Both branches return the newest row with
        // positive weight.
        return if (onlyValid) {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0), MeasuredDataDao.Properties.Bodyfat.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
        } else {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0)).orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
        }
    }

    /**
     * 获取本地履历 最早一条称重的测量数据
     */
    fun findEarliestWeighed(userId: Long, onlyValid: Boolean): MeasuredData? {
        // Uses the same conditions as findLatestWeighed but ascending, so the earliest matching
        // row is returned.
        return if (onlyValid) {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0), MeasuredDataDao.Properties.Bodyfat.gt(0)).orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
        } else {
            measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0)).orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
        }
    }

    /**
     * Runs from doOnNext in both pullMeasurements and syncMeasurements. The steps run in a fixed
     * order: save sync times, insert new rows, replace updated rows, broadcast, delete. Because
     * deletion comes last, a serverId that appears in both the new list and deletedServerIds ends
     * up removed.
     */
    private class SynDataAction(val userId: Long) : ResultConsumer<MeasuredDataListResult> {
        override fun accept(measuredDataListResult: MeasuredDataListResult) {
            // Any status other than 20000 leaves sync times and local rows unchanged.
            if (measuredDataListResult.statusCode != 20000) {
                return
            }

            // The sync times are stored before any row is written.
            saveSyncTimes(userId, measuredDataListResult)

            // 新插入且属于当前用户的数据
            val result = ArrayList<MeasuredData>()

            // New rows are insert-only. Only rows inserted for the current user reach result, and
            // rows replaced from updatedDataList never do.
            measuredDataListResult.newDataList.forEach { md -> normalizeAndInsert(md, result) }

            // 保存从服务端拉取下来的数据
            measuredDataListResult.updatedDataList.forEach { md -> normalizeAndInsert(md, result, true) }

            // 广播新数据
            if (result.size > 0) {
                LogUtils.i("HYR", "同步下发数据")
                // The rows travel as a Serializable ArrayList under "list" in an
                // "action_pull_data" intent. LocalBroadcastManager delivers it only to receivers
                // registered inside this app.
                val br = Intent("action_pull_data")
                val bundle = Bundle()
                bundle.putSerializable("list", result)
                br.putExtras(bundle)
                LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(br)
            }

            // 如果服务器返回要删除的数据
            if (!measuredDataListResult.deletedServerIds.isEmpty()) {
                // Deletes rows by serverId, not local id, after all inserts and updates are done.
                measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.`in`(measuredDataListResult.deletedServerIds)).buildDelete().executeDeleteWithoutDetachingEntities()
            }
        }
    }
}
