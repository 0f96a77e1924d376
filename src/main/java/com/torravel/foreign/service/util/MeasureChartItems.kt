/*
 * Builds the list of chart items a user can pick from, based on which body metrics appear in that
 * user's stored measurements. The device list and the converted measurement records are loaded
 * first and then passed into buildChartItems. For each metric, buildChartItems adds one item when
 * at least one record passes that metric's test. A test can require a value above zero, a
 * daysSince threshold and a device capability flag; a per-user setting can switch the capability
 * check off. The lazily created helpers live in this singleton object, so every call shares them.
 */
package com.torravel.foreign.service.util

import android.content.Context
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.daysSince
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.mapper.DeviceInfoMapper
import com.torravel.foreign.measure.mapper.MeasuredDataMapper
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.LastMeasureStore
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.service.model.chart.ChartItem
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.domain.other.data.DateUtils
import constants.MeasureTypeConstants
import settings.SettingKeys
import features.FeatureSwitch.showExtendTarget

object MeasureChartItems {
    // 设置开启时只看数值和天数，不检查设备能力
    private fun isSettingEnabled(model: MeasuredDataModel): Boolean {
        // Only records with method 1 can use the setting. A manual-input record with internal
        // model "0000" always falls back to the device check.
        if (model.method != 1) return false
        if ("MANUALINPUT" == model.scaleName && model.internalModel == "0000") return false
        // The setting is read per record, under the current user's serverId, and defaults to
        // false. The !! throws if there is no current user.
        return ConfigStore.getBoolean(
            SettingKeys.settingKey,
            false,
            UserStore.getCurrentUser()!!.serverId
        )
    }

    private fun hasDevice(
        model: MeasuredDataModel,
        list: List<DeviceInfoModel>,
        flag: (DeviceInfoModel) -> Boolean
    ): Boolean {
        // The first device whose internalModel matches is used. If no device matches, the result
        // is false, so a record from an unlisted model never qualifies on this path.
        val deviceInfoModel = list.firstOrNull { it.internalModel == model.internalModel }
        return deviceInfoModel != null && flag(deviceInfoModel)
    }

    /**
     * The checks short-circuit, so the device lookup runs only after the value and day checks have
     * passed.
     */
    private fun matchesDevice(
        model: MeasuredDataModel,
        list: List<DeviceInfoModel>,
        hasValue: Boolean,
        minDays: Int,
        flag: (DeviceInfoModel) -> Boolean
    ): Boolean = hasValue && daysSince(model.date) >= minDays && hasDevice(model, list, flag)

    private fun matchesBySetting(
        model: MeasuredDataModel,
        list: List<DeviceInfoModel>,
        hasValue: Boolean,
        minDays: Int,
        flag: (DeviceInfoModel) -> Boolean
    ): Boolean {
        // With the setting on, the device capability flag is skipped, but the value and day
        // conditions still apply.
        if (isSettingEnabled(model)) {
            return hasValue && daysSince(model.date) >= minDays
        }
        return matchesDevice(model, list, hasValue, minDays, flag)
    }

    fun buildExtendItem(): com.torravel.foreign.measure.view.adapter.MeasureExtendItem?{
        val item = com.torravel.foreign.measure.view.adapter.MeasureExtendItem()
        val lastMeasure = LastMeasureStore.getLastMeasure()
        // Returns null when LastMeasureStore gives an empty value; otherwise that value becomes
        // the item's title.
        if (lastMeasure.isEmpty()) {return null}
        item.setTitle(lastMeasure)
        return item
    }

    /**
     * Each of these is created on first access and then reused across all calls on this object.
     */
    private val mBleCase by lazy {
        MeasureDeviceBizCase()
    }
    private val mDeviceInfoRepositoryImpl by lazy {
        DeviceInfoRepository()
    }
    private val mDeviceInfoModelMapper by lazy {
        DeviceInfoMapper()
    }

    fun getChartItems(userId: Long, context: Context, indexExtension: Int? = null): ArrayList<ChartItem> {
        val list = getDeviceInfoList(userId)
        val measuredDataEntities = MeasuredDataStore.listByUser(userId)
        val measuredDataModels =
            MeasuredDataMapper().convertAll(measuredDataEntities)

        // indexExtension is passed through unchanged and only affects the body-age item.
        return buildChartItems(measuredDataModels, context, list, indexExtension)
    }

    fun getDeviceInfoList(userId: Long): ArrayList<DeviceInfoModel> {
        val deviceInfodEntities =
            MeasuredDataStore.getScaleNamesByModel(
                userId
            )

        val deviceInfoList = ArrayList<DeviceInfoModel>()
        for ((key, value) in deviceInfodEntities) {
            val deviceInfoModel: DeviceInfoModel
            // The entry key is used as the model and the value as the scale name. The manual-input
            // pair is built directly, without a repository lookup.
            if ("MANUALINPUT" == value && "0000" == key) {
                deviceInfoModel = DeviceInfoModel.createManualInput(value, key)
            } else {
                val deviceInfoListData = mDeviceInfoRepositoryImpl.findByScaleAndModel(value, key)

                // When the mapper returns null, a default model is built instead. This keeps one
                // DeviceInfoModel per entry, so the list size equals the entry count.
                deviceInfoModel = mDeviceInfoModelMapper.toDeviceInfoModel(deviceInfoListData)
                    ?: DeviceInfoModel.createDefault(value, key)
            }

            deviceInfoList.add(deviceInfoModel)
        }
        return deviceInfoList
    }

    /**
     * An explicit argument wins; otherwise the login user's value is used. The !! throws if no
     * user is logged in.
     */
    fun resolveIndexExtension(indexExtension: Int? = null): Int = indexExtension ?: UserStore.getLoginUser()!!.indexExtension

    fun getAreaType(areaCode: String): Int {
       // The six listed codes give 1; any other code, including an empty one, gives 2, the same
       // value getDefaultAreaType returns.
       return  when (areaCode) {
            "CN", "HK", "JP", "KR", "MO", "TW" -> 1
            else -> 2
        }
    }

    fun getDefaultAreaType(): Int {
        return 2
    }

    private fun addItem(items: ArrayList<ChartItem>, context: Context, index: Int) {
        // The same index selects the name resource and the value, and is stored in the item, so it
        // must be valid for both arrays.
        items.add(
            ChartItem(
                context.resources.getString(MeasureTypeConstants.nameArray[index]),
                MeasureTypeConstants.valueArray()[index],
                index
            )
        )
    }

    fun isValidMeasure(model: MeasuredDataModel?): Boolean {
        // Null gives false. All four conditions must hold: an age of at least 18 from the
        // birthday, and bone, height and bmr above zero.
        return model != null && DateUtils.getAge(model.birthday) >= 18 && model.bone > 0 && model.height > 0 && model.bmr > 0
    }

    private fun buildChartItems(
        measuredDataModels: List<MeasuredDataModel>,
        context: Context,
        list: ArrayList<DeviceInfoModel>,
        indexExtension: Int? = null
    ): ArrayList<ChartItem> {
        // The blocks run in a fixed order, which sets the item order, and each metric adds at most
        // one item no matter how many records qualify.
        val items = ArrayList<ChartItem>()

        measuredDataModels.filter {
            // minDays is 0 here, so with the setting on, any record with weight above 0 is enough.
            matchesBySetting(it, list, it.weight > 0, 0) { device -> device.hasWeight() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index01()) }

        measuredDataModels.filter {
            // The flag always returns true, so BMI only needs the record's model to be in the
            // device list.
            matchesDevice(it, list, it.bmi > 0, 10) { true }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index02()) }

        measuredDataModels.filter {
            // Heart rate and muscle skip the day and device checks; a value above 0 is enough.
            it.heartRate > 0
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index03()) }

        measuredDataModels.filter {
            it.muscle > 0
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index04()) }

        measuredDataModels.filter {
            // Water uses a lower day threshold of 4, while the other metrics below use 10 or 18.
            matchesBySetting(it, list, it.water > 0, 4) { device -> device.hasWater() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index05()) }

        measuredDataModels.filter {
            matchesBySetting(it, list, it.bone > 0, 10) { device -> device.hasBone() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index06()) }

        measuredDataModels.filter {
            matchesBySetting(it, list, it.protein > 0, 10) { device -> device.hasProtein() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index07()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.visfat > 0, 10) { device -> device.hasVisfat() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index08()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.bodyShape > 0, 18) { device -> device.hasBodyshape() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index09()) }

        measuredDataModels.filter {
            matchesBySetting(it, list, it.bmr > 0, 10) { device -> device.hasBmr() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index10()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.subfat > 0, 18) { device -> device.hasSubfat() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index11()) }

        measuredDataModels.filter {
            matchesBySetting(it, list, it.bodyfat > 0, 18) { device -> device.hasBodyfat() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index12()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.sinew > 0, 18) { device -> device.hasSkeletalMuscle() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index13()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.fatFreeWeight > 0, 18) { device -> device.hasFfm() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index14()) }

        measuredDataModels.filter {
            matchesDevice(it, list, it.score > 0, 10) { device -> device.hasOther() }
        }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index15()) }

        // When showExtendTarget is non-empty, body age depends on the extension bits instead of
        // the device capability.
        if (showExtendTarget().isNotEmpty()) {
            val extension = resolveIndexExtension(indexExtension)
            // 负值或第 14 位为 1 时显示
            val shouldShow = extension < 0 || ((extension shr 14) and 1) == 1
            measuredDataModels.filter {
                // shouldShow is the same for every record, so when it is false no record passes
                // and the item is never added.
                it.bodyage > 0 && daysSince(it.date) >= 18 && shouldShow
            }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index16()) }
        } else {
            measuredDataModels.filter {
                // Here body age follows the same device path as the other metrics, with 18 as the
                // day threshold.
                matchesDevice(it, list, it.bodyage > 0, 18) { device -> device.hasBodyage() }
            }.takeIf { it.isNotEmpty() }?.let { addItem(items, context, MeasureTypeConstants.index16()) }
        }

        return items
    }
}
