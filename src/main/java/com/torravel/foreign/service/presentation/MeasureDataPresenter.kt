/*
 * Loads a user's girth, water, baby or regular measurement records into the view, deletes selected
 * records, and exports regular measurement records as CSV text. The CSV path runs in a fixed
 * order. exportCsv resets the shared state, then getSelectedDataDeviceInfos fills deviceKeys,
 * deviceMap and the height flags. After that, buildCsvHeader fixes visibleItemIds, and
 * buildCsvBody reuses those ids and flags so each row matches the header. Column titles and their
 * order come from titles, which onCreate fills, so onCreate must run before any export.
 */
package com.torravel.foreign.service.presentation

import android.text.TextUtils
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.BabyMeasuredDataRepository
import com.torravel.foreign.measure.mapper.BabyMeasureMapper
import com.torravel.foreign.measure.model.BabyMeasureRecord as BabyMeasureItem
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.store.GirthStore
import com.torravel.foreign.measure.MeasureUnitUtils as UnitHelper
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore as MeasureStore
import com.torravel.foreign.other.toast.ToastHelper
import com.torravel.foreign.service.calc.BodyShapeCalculator
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterTypeBean
import com.torravel.foreign.water.store.WaterStore
import cyrovo.WaterTypeConverter as WaterRecordMapper
import historydata.HistoryItem
import history.HistoryRecord as DataItem
import features.ScaleFeatures as AppFeatures
import logging.LogUtils as LogUtil
import indicator.IndicatorBuilder as IndexRow
import report.ReportItemData as IndexValue
import numberutil.NumberUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 测量数据界面Presenter,用于处理逻辑
 */
class MeasureDataPresenter(view: MeasureDataView) : BasePresenter<MeasureDataView>(view) {
    // 第一条有心率数据的下标
    var selectedIndex = 0
    /**
     * Set only in getSelectedDataDeviceInfos. It decides whether the height column (id 18) appears
     * in the CSV header and body.
     */
    var hasHeightWeightScale: Boolean = false
    /**
     * Set together with hasHeightWeightScale. It makes buildCsvHeader add id 18 to visibleItemIds
     * even if no record reported a height value.
     */
    var hasCp30a: Boolean = false

    var bleCase = DeviceInfoRepository()
    // 指标id与标题的映射,在onCreate中填充,导出表头时会查询
    var titles: Map<Int, String> = HashMap()
    // 数据下标与设备标识(秤名+内部型号)的映射
    var deviceKeys = HashMap<Int, String>()
    // 设备标识与设备信息的映射
    var deviceMap = HashMap<String, DeviceInfoModel>()

    /**
     * 用于记录导出的指标项
     */
    var visibleItemIds: List<Int> = ArrayList()

    /**
     * Picks one data source from the flags and hands the mapped list to view.showItems. Girth is
     * checked before water, and water before baby, so if several flags are set only the first one
     * counts.
     */
    fun loadMeasureData(
        userId: Long,
        date: Date,
        isBaby: Boolean = false,
        isGirth: Boolean = false,
        isWater: Boolean = false
    ) {
        if (isGirth) {
            val girthResult = GirthStore.findByDate(userId, date)
            view.showItems(girthResult)
        } else if (isWater) {
            val waterResult = MeasureRepository.listWaterByDate(userId, date).map {
                WaterRecordMapper.toWaterTypeBean(it)
            }
            view.showItems(waterResult);
        } else {
            val result: List<DataItem> = if (isBaby) {
                val babyLoad: List<measure.BabyMeasuredData>? =
                    BabyMeasuredDataRepository.getMonthRecords(userId,date)
                val items = ArrayList<DataItem>()
                // A null or empty baby result still reaches showItems, as an empty list.
                if (babyLoad != null && !babyLoad.isEmpty()) {
                    for (baby in babyLoad) {
                        items.add(BabyMeasureItem().apply { babyMeasureData = BabyMeasureMapper.toModel(baby) })
                    }
                }
                items
            } else {
                MeasureStore.listMonthlyModels(userId,date).map { HistoryItem(it) }
            }
            view.showItems(result);
        }
    }

    /**
     * Maps each record index to the key scaleName + internalModel and resolves the device once per
     * distinct key. For example, three records from the same scale give three deviceKeys entries
     * but only one findDevice call. The flags are only ever set to true here; exportCsv clears
     * them beforehand.
     */
    fun getSelectedDataDeviceInfos(datas: MutableList<MeasuredDataModel>) {
        for (i in 0 until datas.size) {
            val oneItem = datas[i]
            val scaleName = oneItem.scaleName
            val internalModel = oneItem.internalModel
            deviceKeys.put(i, scaleName + internalModel)
            if (!deviceMap.containsKey(scaleName + internalModel)) {
                val device = HistoryItem(oneItem).findDevice()
                if (device.isHeightWeightScale()) {
                    hasHeightWeightScale = true
                }
                // A CP30A counts as a height-weight scale too, so both flags become true.
                if (device.isCp30a()) {
                    hasHeightWeightScale = true
                    hasCp30a = true
                }
                deviceMap.put(scaleName + internalModel, device)
            }
        }
        LogUtil.d("getSelectedDataDeviceInfos", "deviceMap:" + deviceMap.size)
    }

    override fun onCreate() {
        super.onCreate()
        // mapOf keeps insertion order, and that order is the CSV column order. For example, weight
        // (2) comes before height (18), which comes before BMI (3), whatever the numeric ids are.
        titles = mapOf(
            15 to view.ctx.getString(R.string.heartRate),
            16 to view.ctx.getString(R.string.calcHeartIndex),
            2 to view.ctx.getString(R.string.weight),
            18 to view.ctx.getString(R.string.RegisterViewController_height),
            3 to view.ctx.getString(R.string.bmi),
            4 to view.ctx.getString(R.string.bodyfat),
            19 to view.ctx.getString(R.string.bodyfat_mass),
            0 to view.ctx.getString(R.string.bodyShape),
            1 to view.ctx.getString(R.string.fatFreeWeight),
            5 to view.ctx.getString(R.string.subfat),
            6 to view.ctx.getString(R.string.visfat),
            7 to view.ctx.getString(R.string.water),
            21 to view.ctx.getString(R.string.water_mass),
            8 to view.ctx.getString(R.string.muscle),
            20 to view.ctx.getString(R.string.skeletal_muscle_mass),
            9 to view.ctx.getString(R.string.sinew),
            23 to view.ctx.getString(R.string.muscle_storage_ability_level),
            10 to view.ctx.getString(R.string.bone),
            11 to view.ctx.getString(R.string.protein),
            22 to view.ctx.getString(R.string.protein_mass),
            12 to view.ctx.getString(R.string.bmr),
            13 to view.ctx.getString(R.string.bodyage),

            25 to view.ctx.getString(R.string.muscle_mass_trunk),
            26 to view.ctx.getString(R.string.muscle_fat_ratio_trunk),
            27 to view.ctx.getString(R.string.muscle_mass_left_upper),
            28 to view.ctx.getString(R.string.muscle_mass_right_upper),
            29 to view.ctx.getString(R.string.fat_rate_left_upper),
            30 to view.ctx.getString(R.string.fat_rate_right_upper),
            31 to view.ctx.getString(R.string.muscle_mass_left_lower),
            32 to view.ctx.getString(R.string.muscle_mass_right_lower),
            33 to view.ctx.getString(R.string.fat_rate_left_lower),
            34 to view.ctx.getString(R.string.fat_rate_right_lower),
        )

    }

    /**
     * 删除选中的数据后通知界面
     */
    fun loadItems(list: List<DataItem>, isGirth: Boolean, isWater: Boolean = false) {
        if (isGirth) {
            val girthModels = list.filterIsInstance<OnGirthModel>()
            // Only girth records with a non-zero id are joined. For ids 0, 12 and 35 the result is
            // "12,35".
            val ids = girthModels.filter { it.getGirthId() != 0L }
                .map { it.getGirthId() }
                .joinToString(",");

            // If no record has a non-zero id, every selected girth record is deleted locally right
            // away and no request is made.
            if (TextUtils.isEmpty(ids)) {
                girthModels.forEach {
                    GirthStore.deleteByUserAndTime(it.getUserId(), it.getTimeStamp())
                }
                view.showGirthAndWater(isGirth, false)
                return
            }

            GirthStore.uploadGirth(ids)
                .subscribe(object :
                    ProgressSubscriber<com.google.gson.JsonObject>(view) {
                    override fun onNext(t: com.google.gson.JsonObject) {
                        // Local deletion covers all selected girth models, including those with id
                        // 0. It happens only inside onNext, so nothing is removed locally unless
                        // the request emits a result.
                        girthModels.forEach {
                            GirthStore.deleteByUserAndTime(it.getUserId(), it.getTimeStamp())
                        }
                        view.showGirthAndWater(isGirth, false);
                    }
                })

        } else if (isWater) {
            val waters = list.filterIsInstance<WaterTypeBean>()
            waters.forEach {
                MeasureRepository.deleteWaterRecord(it.getUserId(), it.drinkWaterId)
            }
            // Falls back to 0 as the server id when there is no current user. This is the only
            // branch that passes true as the second argument to showGirthAndWater.
            WaterStore.clearForUser(UserManager.currentUser()?.serverId ?: 0L)
            view.showGirthAndWater(isGirth, true);
        } else {
            // Only HistoryItem entries are deleted, and any other item type in the list is
            // ignored. The view is notified in onComplete.
            val measured = list.filterIsInstance<HistoryItem>().map { it.data }
            MeasureStore.deleteMeasuredData(measured)
                .subscribe(object : ProgressSubscriber<Int>(view) {
                    override fun onComplete() {
                        super.onComplete()
                        view.showGirthAndWater(isGirth, false);
                    }
                })
        }

    }



    /**
     * Unlike listItems, this returns every record for the user, with no date filter.
     */
    fun loadItemsFor(userId: Long, isGirth: Boolean): List<DataItem> {
        return if (isGirth) {
            GirthStore.findItems(userId)
        } else {
            val items = MeasureStore.listByUser(userId)
            MeasureStore.modelMapper.convertAll(items).map { HistoryItem(it) }

        }
    }

    fun exportCsv(datas: MutableList<MeasuredDataModel>): String {
        // An empty selection shows a toast and returns an empty string instead of a CSV.
        if (datas.isEmpty()) {
            ToastHelper.showToast(view.ctx, view.ctx.getString(R.string.share_no_data_prompt))
            return "";
        }
        // 记录第一条有心率数据的下标
        for (i in 0 until datas.size) {
            if (datas[i].heartRate > 0 || datas[i].cardiacIndex > 0) {
                this.selectedIndex = i
                break;
            }
        }

        // The shared export state must be cleared before getSelectedDataDeviceInfos, because that
        // method only adds entries and sets flags. Without the reset, devices and columns from an
        // earlier export would carry over.
        deviceKeys.clear()
        deviceMap.clear()
        visibleItemIds = ArrayList()
        hasHeightWeightScale = false
        hasCp30a = false
        getSelectedDataDeviceInfos(datas)
        // buildCsvHeader is evaluated first, left to right in this expression. buildCsvBody
        // depends on the visibleItemIds that the header step sets.
        return buildCsvHeader(datas) + "\n" + buildCsvBody(datas)
    }


    /**
     * 生成CSV表头
     * @param datas 测量数据
     */
    fun buildCsvHeader(datas: MutableList<MeasuredDataModel>): String {
        // 取指标项最多的那条数据的指标id
        for (i in 0 until datas.size) {
            // Keeps the id list of the record with the most ids, starting from the empty list set
            // in exportCsv. Since the test is a strict comparison, a later record with an equal
            // count replaces an earlier one.
            if (visibleItemIds.size > buildIndexIds(datas[i]).size) {
                continue;
            }
            visibleItemIds = buildIndexIds(datas[i])
        }

        // The isNotEmpty check matters because add(1, 18) on an empty list would throw. Inserting
        // at position 1 does not affect column order.
        if (hasCp30a && visibleItemIds.isNotEmpty() && !visibleItemIds.contains(18)) {
            val list = ArrayList<Int>()
            list.addAll(visibleItemIds)
            list.add(1, 18)
            visibleItemIds = list
        }

        // 有八电极数据时加入八电极指标
        for (i in 0 until datas.size) {
            // One record with left-arm body fat above 0 is enough to add all ten segment ids, 25
            // to 34, to the export.
            if (datas[i].bodyfatLeftArm > 0.0) {
                visibleItemIds = com.torravel.foreign.history.utils.ListUtils.getTwoListSum(
                    listOf(
                        25,
                        26,
                        27,
                        28,
                        29,
                        30,
                        31,
                        32,
                        33,
                        34,
                    ), visibleItemIds
                )
                break
            }
        }

        var lineTitle = ""
        // Column order comes from the insertion order of titles, not from visibleItemIds;
        // visibleItemIds (and, for height, the height-scale flag) only decides which ids get a
        // column, so where an id sits in that list never moves a column.
        val indices = titles.keys.toList()
        for (i in 0 until indices.size) {
            val index = indices[i]
            // Height is shown only for height-weight scales, which include the CP30A.
            if (visibleItemIds.contains(index) && (hasHeightWeightScale || index != 18)) {
                val unit = UnitHelper.getItemUnitLabel(index, view.ctx)
                // A non-empty unit label turns into a title such as "Title(unit),". Without a
                // unit, only "Title," is written.
                if (unit.isNotEmpty()) {
                    lineTitle += titles[index].toString() + "(" + unit + "),"
                } else {
                    lineTitle += titles[index].toString() + ","
                }
            }
        }

        // 去掉最后的，
        if (!TextUtils.isEmpty(lineTitle)) {
            lineTitle = lineTitle.substring(0, lineTitle.length - 1)
        }
        // The extra name column here lines up with the email value that buildCsvBody writes under
        // the same feature check.
        return if (AppFeatures.isFeature01()) {
            view.ctx.getString(R.string.output_csv_name) + "," + view.ctx.getString(R.string.measure_date) + "," + lineTitle;
        } else {
            view.ctx.getString(R.string.measure_date) + "," + lineTitle;
        }

    }

    private fun buildCsvBody(datas: MutableList<MeasuredDataModel>): String {
        // This throws if there is no current user. The email is used only when isFeature01 is on.
        val user = UserManager.currentUser()!!
        val email = user.email
        // Relies on deviceKeys and deviceMap already being filled for the same list in the same
        // order.
        val deviceInfos = buildRows(datas).toList()
        var lineBody = ""
        for (oneInfo in deviceInfos) {
            val calcResult =
                oneInfo.indicators.toMutableList()
            //当前测量时间
            val dateTime = "\"" + DateUtils.formatDateTime(
                oneInfo.measuredData.date, 1, 2
            ) + "\""
            var oneTime = ""
            val ids = titles.keys.toList()
            // Walks the title ids in the same order and with the same filter as the header, so
            // cell n lines up with column n.
            for (index in ids) {
                // The height column (18) is dropped from every row unless some record's device is
                // a height-weight scale or a CP30A. Ids the header does not show are dropped too.
                if ((!hasHeightWeightScale && index == 18) || !visibleItemIds.contains(index)) {
                    continue
                }
                val item = findIndexValue(calcResult, index)
                var value = "" // 测量值
                val unit = UnitHelper.getItemUnitLabel(index, view.ctx)
                var hasData = false
                var needAppendComma = false
                // Every id reaching here is shown in the header and gets a cell, which keeps
                // body cells lined up with header columns.
                if (item != null) {
                    // The value computed here is kept only for ids that the when below does not
                    // reformat. For ids 1, 2, 9, 10 and 19 to 22 with valid data, it is
                    // overwritten there.
                    if (UnitHelper.isSt && index in listOf(1, 2, 9, 10, 19, 20, 21, 22)) {
                        value += UnitHelper.formatStLb(item.value)
                    } else {
                        value += NumberUtils.format(item.value)
                    }
                    // An invalid indicator still gets a cell, but that cell is empty.
                    hasData = item.valid
                    needAppendComma = true
                } else if (visibleItemIds.contains(index)) {
                    hasData = false
                    needAppendComma = true
                }

                // Segment cells take raw fields from the record instead of the computed
                // indicators, but only when this record has left-arm body fat data.
                if (oneInfo.measuredData.bodyfatLeftArm > 0.0) {
                    var rawData: Number = -1
                    when (index) {
                        25 -> {
                            rawData = oneInfo.measuredData.sinewTrunk
                        }
                        26 -> {
                            rawData = oneInfo.measuredData.bodyfatTrunk
                        }
                        27 -> {
                            rawData = oneInfo.measuredData.sinewLeftArm
                        }
                        28 -> {
                            rawData = oneInfo.measuredData.sinewRightArm
                        }
                        29 -> {
                            rawData = oneInfo.measuredData.bodyfatLeftArm
                        }
                        30 -> {
                            rawData = oneInfo.measuredData.bodyfatRightArm
                        }
                        31 -> {
                            rawData = oneInfo.measuredData.sinewLeftLeg
                        }
                        32 -> {
                            rawData = oneInfo.measuredData.sinewRightLeg
                        }
                        33 -> {
                            rawData = oneInfo.measuredData.bodyfatLeftLeg
                        }
                        34 -> {
                            rawData = oneInfo.measuredData.bodyfatRightLeg
                        }

                        else -> {}
                    }
                    // rawData stays -1 for ids outside 25 to 34, and that skips the segment
                    // override.
                    if (rawData != -1) {
                        // Segment muscle masses go through unit formatting. Segment fat rates are
                        // printed with two decimals under Locale.US, so the decimal point is
                        // always "." and cannot split a CSV cell. For example, 18.5 becomes
                        // "18.50".
                        if (index == 25
                            || index == 27
                            || index == 28
                            || index == 31
                            || index == 32
                        ) {
                            value = UnitHelper.formatValueWithType(
                                rawData.toFloat(),
                                unit, index, view.ctx
                            )
                        } else {
                            value = String.format(Locale.US, "%.2f", rawData)
                        }
                        hasData = true
                    }
                }
                if (hasData) {
                    when (index) {
                        // For these ids hasData can only come from item.valid, so item is non-null
                        // here. The body shape value is used as an index into the names array; for
                        // example, a value of 2.0 selects names[2].
                        0 ->
                            //体型显示为等级名称
                            value =
                                BodyShapeCalculator.getBodyShapeNames(view.ctx)[item!!.value.toInt()]

                        1, 2, 9, 10,
                        19, 20, 21, 22
                        -> value =
                            UnitHelper.formatValueWithType(
                                item!!.value
                                , unit, item.type, view.ctx
                            )

                    }
                    // Each filled cell ends with a comma, and the trailing one is removed after
                    // the loop.
                    oneTime += value
                        .plus(",")
                } else if (needAppendComma) {
                    oneTime += ","
                }
            }
            if (!TextUtils.isEmpty(oneTime)) {
                oneTime = oneTime.substring(0, oneTime.length - 1)
            }
            // The email column is written under the same feature check as the header's name
            // column.
            lineBody = if ((AppFeatures.isFeature01())) {
                lineBody + email + "," + dateTime + "," + oneTime + "\n"
            } else {
                lineBody + dateTime + "," + oneTime + "\n"
            }
        }
        return lineBody
    }

    private fun findIndexValue(list: List<IndexValue>, index: Int): IndexValue? {
        // Returns the first indicator whose type equals the id, or null if there is none.
        return list.firstOrNull { it.type == index }
    }

    /**
     * Builds one row per record, using the device stored for that record's index. If
     * getSelectedDataDeviceInfos has not run for this list, the lookup yields null for the device.
     */
    fun buildRows(datas: MutableList<MeasuredDataModel>): MutableList<IndexRow> {
        val rows = mutableListOf<IndexRow>()
        for (i in 0 until datas.size) {
            rows.add(
                IndexRow(
                    datas[i],
                    deviceMap[deviceKeys[i]],
                    view.ctx
                )
            )
        }
        return rows
    }

    /**
     * Does the same lookup as the girth and regular branches of loadMeasureData, but returns the
     * list instead of showing it. Baby and water records are not covered.
     */
    fun listItems(userId: Long, date: Date, isGirth: Boolean): List<DataItem> {
        return if (isGirth) {
            GirthStore.findByDate(userId, date)
        } else {
            MeasureStore.listMonthlyModels(userId, date).map { HistoryItem(it) }
        }
    }

    fun buildIndexIds(md: MeasuredDataModel): List<Int> {
        // Evaluates the record against every known device, not just its own, so an empty deviceMap
        // gives an empty id list.
        val rows = deviceMap.values.map { IndexRow(md, it, view.ctx) }


        var allDeviceIndex: MutableList<Int> = ArrayList()
        rows.forEach {
            val indexValues = it.indicators

            // Keeps ids with a positive value. Body shape (type 0) is always kept, because 0 is
            // one of its valid levels.
            allDeviceIndex = com.torravel.foreign.history.utils.ListUtils.getTwoListSum(
                indexValues.filter { values -> values.type == 0 || values.value > 0 }
                    .map { value -> value.type }
                , allDeviceIndex
            )
        }

        return allDeviceIndex;
    }

}
