/*
 * Converts scale measurement records between the stored MeasuredData entity, the MeasuredDataModel
 * used by the app, and a flat key-value map for upload. toModel is the single-record
 * entity-to-model path; transform, convertAll and toMeasuredModels reuse it, while toData runs the
 * reverse direction and toDataList maps it over a list. toMeasuredModelsForUser builds models
 * another way: it picks a DeviceInfoModel for each record, zeroes the metrics that device lacks,
 * and hands body age to getBodyAge, which reads feature switches. The only shared state is a
 * lazily created user repository, and only toData reads it.
 */
package com.torravel.foreign.measure.mapper

import base.BaseMapper
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.service.util.MeasureChartItems
import features.FeatureSwitch
import measure.MeasuredData
import numberutil.NumberUtils

/**
 * 测量数据映射器
 * 负责Data层实体与Model层的转换
 */
class MeasuredDataMapper : BaseMapper<MeasuredDataModel, MeasuredData>() {

    /**
     * Built on first access, so a mapper that never calls toData never constructs the repository.
     */
    private val mUserRepository by lazy { UserRepositoryImpl() }

    /**
     * Data层实体 → Model层
     */
    override fun transform(entity: MeasuredData?): MeasuredDataModel? = toModel(entity)

    /**
     * Returns null only for null input. Otherwise it fills a fresh model, skipping optional fields
     * that are null (and, for a few, zero) so the model keeps its own initial value for them.
     */
    fun toModel(data: MeasuredData?): MeasuredDataModel? {
        if (data == null) return null

        val model = MeasuredDataModel()
        // The id is copied only when the entity has one; the model's initial id stays otherwise.
        data.id?.let { model.id = it }
        data.serverId?.let {
            // A server id of 0 counts as absent. Note that toData writes serverId back
            // unconditionally.
            if (it != 0L) model.serverId = it
        }

        model.scaleName = data.scaleName
        model.internalModel = data.internalModel
        model.userId = data.userId

        model.weight = data.weight.toFloat()
        model.bodyfat = data.bodyfat.toFloat()
        model.subfat = data.subfat.toFloat()
        model.visfat = data.visfat.toInt()
        // water must be non-null here: the !! throws NullPointerException instead of producing a
        // null model. The value also passes through NumberUtils.formatFloat rather than a plain
        // conversion like its neighbours.
        model.water = NumberUtils.formatFloat(data.water!!)
        model.bmr = data.bmr.toFloat()
        model.bodyage = data.bodyage.toInt()
        model.muscle = data.muscle.toFloat()
        model.bmi = data.bmi.toFloat()
        model.bone = data.bone.toFloat()
        // A missing score becomes 0.0f rather than leaving the model's value.
        model.score = data.score ?: 0.0f
        model.gender = data.gender.toInt()
        // The entity keeps birthday as text. It is parsed here, and toData and toParamMap format
        // it back with DateUtils.formatDateYmd.
        model.birthday = DateUtils.parseDate(data.birthday)
        model.height = data.height.toInt()
        model.userType = data.userType.toInt()
        model.mac = data.mac

        // The primary resistance is always copied. The secondary one (resistance500) is copied
        // only when it is present and non-zero.
        model.resistance = data.resistance.toInt()
        data.resistance500?.let {
            if (it != 0) {
                model.secResistance = it.toInt()
            }
        }
        model.protein = data.protein.toFloat()
        // Names differ between the layers: ffm becomes fatFreeWeight, skeletalMuscle becomes sinew
        // and bodyShapeType becomes bodyShape. toData reverses each of these.
        model.fatFreeWeight = data.ffm.toFloat()
        model.sinew = data.skeletalMuscle.toFloat()
        model.bodyShape = data.bodyShapeType.toInt()
        model.timeStamp = data.timeStamp
        // The true-value resistances are copied whenever present, even when 0, unlike
        // resistance500 above.
        data.resistanceTrueValue?.let {
            model.actualResistance = it.toInt()
        }
        data.resistance500TrueValue?.let {
            model.actualSecResistance = it.toInt()
        }
        data.heartRate?.let {
            // A heart rate of 0 is treated as no reading and leaves the model's value untouched.
            if (it != 0) {
                model.heartRate = it.toInt()
            }
        }
        data.heartIndex?.let {
            // Likewise, a cardiac index of exactly 0.0f is skipped.
            if (it != 0.0f) {
                model.cardiacIndex = it.toFloat()
            }
        }
        data.dataType?.let {
            model.dataType = it.toInt()
        }
        data.sportFlag?.let {
            model.sportFlag = it.toInt()
        }
        data.scaleType?.let {
            model.scaleType = it.toInt()
        }
        data.personType?.let {
            model.personType = it.toInt()
        }
        data.method?.let {
            model.method = it.toInt()
        }
        data.leftWeight?.let {
            model.leftWeight = it.toFloat()
        }
        // The segmental body fat, muscle and 20/100 resistance values are copied only when
        // non-null. toData and toMeasuredModelsForUser handle the same set of fields.
        data.bodyfat_left_arm?.let {
            model.bodyfatLeftArm = it.toDouble()
        }
        data.bodyfat_left_leg?.let {
            model.bodyfatLeftLeg = it.toDouble()
        }
        data.bodyfat_right_arm?.let {
            model.bodyfatRightArm = it.toDouble()
        }
        data.bodyfat_right_leg?.let {
            model.bodyfatRightLeg = it.toDouble()
        }
        data.bodyfat_trunk?.let {
            model.bodyfatTrunk = it.toDouble()
        }
        data.sinew_trunk?.let {
            model.sinewTrunk = it.toDouble()
        }
        data.sinew_left_arm?.let {
            model.sinewLeftArm = it.toDouble()
        }
        data.sinew_left_leg?.let {
            model.sinewLeftLeg = it.toDouble()
        }
        data.sinew_right_arm?.let {
            model.sinewRightArm = it.toDouble()
        }
        data.sinew_right_leg?.let {
            model.sinewRightLeg = it.toDouble()
        }
        data.resistance20_left_arm?.let {
            model.resistance20LeftArm = it.toDouble()
        }
        data.resistance20_left_leg?.let {
            model.resistance20LeftLeg = it.toDouble()
        }
        data.resistance20_right_arm?.let {
            model.resistance20RightArm = it.toDouble()
        }
        data.resistance20_right_leg?.let {
            model.resistance20RightLeg = it.toDouble()
        }
        data.resistance20_trunk?.let {
            model.resistance20Trunk = it.toDouble()
        }
        data.resistance100_left_arm?.let {
            model.resistance100LeftArm = it.toDouble()
        }
        data.resistance100_left_leg?.let {
            model.resistance100LeftLeg = it.toDouble()
        }
        data.resistance100_right_arm?.let {
            model.resistance100RightArm = it.toDouble()
        }
        data.resistance100_right_leg?.let {
            model.resistance100RightLeg = it.toDouble()
        }
        data.resistance100_trunk?.let {
            model.resistance100Trunk = it.toDouble()
        }
        data.stature?.let {
            model.stature = it.toDouble()
        }
        data.pregnant_flag?.let {
            model.pregnantFlag = it.toInt()
        }

        data.origin_resistances?.let {
            model.originResistances = it
        }

        // category is copied as is, null included, with no presence check.
        model.category = data.category

        return model
    }

    /**
     * Model层 → 上传参数
     */
    fun toParamMap(model: MeasuredDataModel): Map<String, Any> {
        // Every key is written from the model regardless of whether toModel ever set that field,
        // so unset fields are sent with the model's initial values.
        val map = HashMap<String, Any>()
        map["b_user_id"] = model.userId
        // timeStamp is a Long, so this is integer division that truncates: 1234567 becomes 1234.
        map["time_stamp"] = model.timeStamp / 1000
        map["scale_type"] = model.scaleType
        map["mac"] = model.mac
        map["gender"] = model.gender
        map["birthday"] = DateUtils.formatDateYmd(model.birthday)
        map["height"] = model.height
        // category_type is always sent as 0, while the model's own category goes out separately
        // under the "category" key.
        map["category_type"] = 0
        map["person_type"] = model.personType
        map["weight"] = model.weight
        // weightUnit is sent although neither toModel nor toMeasuredModelsForUser assigns it in
        // this mapper.
        map["weight_unit"] = model.weightUnit
        map["bodyfat"] = model.bodyfat
        map["subfat"] = model.subfat
        map["visfat"] = model.visfat
        map["water"] = model.water
        map["bmr"] = model.bmr
        map["bodyage"] = model.bodyage
        map["muscle"] = model.muscle
        map["bone"] = model.bone
        map["bmi"] = model.bmi
        map["resistance"] = model.resistance
        map["scale_name"] = model.scaleName
        map["internal_model"] = model.internalModel
        map["sinew"] = model.sinew
        map["protein"] = model.protein
        map["body_shape"] = model.bodyShape
        map["fat_free_weight"] = model.fatFreeWeight
        map["sec_resistance"] = model.secResistance
        map["actual_resistance"] = model.actualResistance
        map["actual_sec_resistance"] = model.actualSecResistance
        map["heart_rate"] = model.heartRate
        map["cardiac_index"] = model.cardiacIndex
        map["sport_flag"] = model.sportFlag
        map["method"] = model.method
        map["left_weight"] = model.leftWeight
        map["bodyfat_left_arm"] = model.bodyfatLeftArm
        map["bodyfat_left_leg"] = model.bodyfatLeftLeg
        map["bodyfat_right_arm"] = model.bodyfatRightArm
        map["bodyfat_right_leg"] = model.bodyfatRightLeg
        map["bodyfat_trunk"] = model.bodyfatTrunk
        map["sinew_trunk"] = model.sinewTrunk
        map["sinew_left_arm"] = model.sinewLeftArm
        map["sinew_left_leg"] = model.sinewLeftLeg
        map["sinew_right_arm"] = model.sinewRightArm
        map["sinew_right_leg"] = model.sinewRightLeg
        map["resistance20_left_arm"] = model.resistance20LeftArm
        map["resistance20_left_leg"] = model.resistance20LeftLeg
        map["resistance20_right_arm"] = model.resistance20RightArm
        map["resistance20_right_leg"] = model.resistance20RightLeg
        map["resistance20_trunk"] = model.resistance20Trunk
        map["resistance100_left_arm"] = model.resistance100LeftArm
        map["resistance100_left_leg"] = model.resistance100LeftLeg
        map["resistance100_right_arm"] = model.resistance100RightArm
        map["resistance100_right_leg"] = model.resistance100RightLeg
        map["resistance100_trunk"] = model.resistance100Trunk
        map["stature"] = model.stature
        map["score"] = model.score
        map["pregnant_flag"] = model.pregnantFlag
        map["origin_resistances"] = model.originResistances
        map["category"] = model.category
        return map
    }

    /**
     * Model层 → Data层实体
     */
    fun toData(model: MeasuredDataModel): MeasuredData {
        // Builds a new entity from the model. Beyond the renamed fields, it also derives the aux
        // flag, which is the only value here not taken from the model.
        val data = MeasuredData()

        // An id of 0 is treated as not yet stored, so the entity keeps its own default id.
        if (model.id != 0L) {
            data.id = model.id
        }

        // Copied even when 0, which toModel had filtered out on the way in.
        data.serverId = model.serverId
        data.userId = model.userId
        data.scaleName = model.scaleName
        data.internalModel = model.internalModel
        data.weight = model.weight
        data.bodyfat = model.bodyfat
        data.subfat = model.subfat
        // Round trips lose the fraction of visceral fat: an entity value of 7.6 becomes 7 in
        // toModel and returns here as 7.0.
        data.visfat = model.visfat.toFloat()
        data.water = model.water
        data.bmr = model.bmr
        data.bodyage = model.bodyage
        data.muscle = model.muscle
        data.bmi = model.bmi
        data.bone = model.bone
        data.score = model.score
        data.gender = model.gender
        data.birthday = DateUtils.formatDateYmd(model.birthday)
        data.height = model.height
        data.userType = model.userType
        data.personType = model.personType
        data.mac = model.mac
        data.resistance = model.resistance
        // When toModel skipped a zero resistance500, the model's initial secResistance is what
        // gets written back here.
        data.resistance500 = model.secResistance
        data.protein = model.protein
        data.ffm = model.fatFreeWeight
        data.skeletalMuscle = model.sinew
        data.bodyShapeType = model.bodyShape
        data.timeStamp = model.timeStamp
        data.resistanceTrueValue = model.actualResistance
        data.resistance500TrueValue = model.actualSecResistance
        data.heartRate = model.heartRate
        data.heartIndex = model.cardiacIndex
        data.dataType = model.dataType
        data.scaleType = model.scaleType
        data.sportFlag = model.sportFlag
        data.method = model.method
        // With owner mode off, the flag is always 1. With it on, the flag is 1 only if the
        // repository reports an owner user, and 0 otherwise.
        if (FeatureSwitch.isOwnerModeEnabled()) {
            // This is the mapper's only use of mUserRepository, so the first toData call triggers
            // its lazy creation.
            if (mUserRepository.hasOwnerUser()) {
                data.setAuxFlag(1)
            } else {
                data.setAuxFlag(0)
            }
        } else {
            data.setAuxFlag(1)
        }

        data.leftWeight = model.leftWeight
        data.bodyfat_left_arm = model.bodyfatLeftArm
        data.bodyfat_left_leg = model.bodyfatLeftLeg
        data.bodyfat_right_arm = model.bodyfatRightArm
        data.bodyfat_right_leg = model.bodyfatRightLeg
        data.bodyfat_trunk = model.bodyfatTrunk
        data.sinew_trunk = model.sinewTrunk
        data.sinew_left_arm = model.sinewLeftArm
        data.sinew_left_leg = model.sinewLeftLeg
        data.sinew_right_arm = model.sinewRightArm
        data.sinew_right_leg = model.sinewRightLeg
        data.resistance20_left_arm = model.resistance20LeftArm
        data.resistance20_left_leg = model.resistance20LeftLeg
        data.resistance20_right_arm = model.resistance20RightArm
        data.resistance20_right_leg = model.resistance20RightLeg
        data.resistance20_trunk = model.resistance20Trunk
        data.resistance100_left_arm = model.resistance100LeftArm
        data.resistance100_left_leg = model.resistance100LeftLeg
        data.resistance100_right_arm = model.resistance100RightArm
        data.resistance100_right_leg = model.resistance100RightLeg
        data.resistance100_trunk = model.resistance100Trunk
        data.stature = model.stature
        data.pregnant_flag = model.pregnantFlag

        data.origin_resistances = model.originResistances

        data.category = model.category

        return data
    }

    /**
     * 批量Data层实体 → Model层
     */
    fun convertAll(measuredDatas: List<MeasuredData>): List<MeasuredDataModel> {
        // Order is preserved. Since the list elements are non-null and toModel returns null only
        // for null input, the output has the same size as the input.
        val models = ArrayList<MeasuredDataModel>()
        for (data in measuredDatas) {
            val model = toModel(data)
            if (model != null) {
                models.add(model)
            }
        }
        return models
    }

    /**
     * 批量Model层 → Data层实体
     */
    fun toDataList(measuredDataModels: List<MeasuredDataModel>): List<MeasuredData> {
        // Presized to the input length because toData yields exactly one entity per model.
        val datas = ArrayList<MeasuredData>(measuredDataModels.size)
        for (model in measuredDataModels) {
            datas.add(toData(model))
        }
        return datas
    }

    /**
     * Gives the same result as convertAll: one toModel call per element, with null results
     * dropped.
     */
    fun toMeasuredModels(dataList: List<MeasuredData>): List<MeasuredDataModel> {
        val models = mutableListOf<MeasuredDataModel>()
        dataList.forEach { item ->
            val model = toModel(item)
            if (model != null) {
                models.add(model)
            }
        }
        return models
    }

    /**
     * 按用户的设备信息将Data转换为Model列表，设备不支持的指标置0
     */
    fun toMeasuredModelsForUser(userId: Long, list: List<MeasuredData>, indexExtension: Int? = null): List<MeasuredDataModel> {
        // Unlike toModel, each model starts empty and only the fields assigned below are set, so
        // userId, gender, mac, serverId and similar fields keep the model's initial values.
        val models = mutableListOf<MeasuredDataModel>()
        // The user's device list is fetched once per call and then searched for each record.
        val cachedDevices = MeasureChartItems.getDeviceInfoList(userId)
        for (i in list.indices) {
            val model = MeasuredDataModel()
            val data = list[i]

            // Device choice per record: scaleName "MANUALINPUT" together with internalModel "0000"
            // gives createManualInput; otherwise method 1 gives createFull; otherwise the first
            // cached device with a matching internalModel is used; if none matches, createDefault.
            val deviceInfoModel = if ("MANUALINPUT" == data.scaleName && "0000" == data.internalModel) {
                DeviceInfoModel.createManualInput(data.scaleName, data.internalModel)
            }else {
                // A null method is treated as not 1 and falls through to the cache lookup.
                if (data.method != null && data.method == 1) {
                    DeviceInfoModel.createFull(data.scaleName, data.internalModel)
                } else {
                    // If several cached devices share an internalModel, the first in the list
                    // wins.
                    cachedDevices.find {
                        it.internalModel == data.internalModel
                    } ?: DeviceInfoModel.createDefault(data.scaleName, data.internalModel)
                }
            }

            // Each core metric is kept only if the chosen device reports it. For example, a device
            // without water support yields water 0.0f even when the record holds a value. Every
            // branch above produces a value from a factory or the cache, which the !! relies on.
            model.weight = if (deviceInfoModel!!.hasWeight()) data.weight.toFloat() else 0.0f
            model.bodyfat = if (deviceInfoModel.hasBodyfat()) data.bodyfat.toFloat() else 0.0f
            model.subfat = if (deviceInfoModel.hasSubfat()) data.subfat.toFloat() else 0.0f
            model.visfat = if (deviceInfoModel.hasVisfat()) data.visfat.toInt() else 0
            model.water = if (deviceInfoModel.hasWater()) data.water.toFloat() else 0.0f
            model.bmr = if (deviceInfoModel.hasBmr()) data.bmr.toFloat() else 0.0f
            // Body age is not a plain capability check; getBodyAge may ignore the device depending
            // on feature switches.
            model.bodyage = getBodyAge(data, deviceInfoModel, indexExtension)
            model.muscle = if (deviceInfoModel.hasMuscle()) data.muscle.toFloat() else 0.0f
            model.bmi = if (deviceInfoModel.hasBmi()) data.bmi.toFloat() else 0.0f
            model.bone = if (deviceInfoModel.hasBone()) data.bone.toFloat() else 0.0f
            model.protein = if (deviceInfoModel.hasProtein()) data.protein.toFloat() else 0.0f
            model.fatFreeWeight = if (deviceInfoModel.hasFfm()) data.ffm.toFloat() else 0.0f
            model.sinew = if (deviceInfoModel.hasSkeletalMuscle()) data.skeletalMuscle.toFloat() else 0.0f
            // The timestamp is never gated by device capability.
            model.timeStamp = data.timeStamp.toLong()
            // Unlike toModel, a zero heart rate or cardiac index is copied here rather than
            // skipped.
            data.heartRate?.let { model.heartRate = it.toInt() }
            data.heartIndex?.let { model.cardiacIndex = it.toFloat() }
            data.dataType?.let { model.dataType = it.toInt() }

            model.scaleName = data.scaleName
            model.internalModel = data.internalModel

            // The segmental values are copied whenever present, with no device capability check.
            data.bodyfat_left_arm?.let { model.bodyfatLeftArm = it.toDouble() }
            data.bodyfat_left_leg?.let { model.bodyfatLeftLeg = it.toDouble() }
            data.bodyfat_right_arm?.let { model.bodyfatRightArm = it.toDouble() }
            data.bodyfat_right_leg?.let { model.bodyfatRightLeg = it.toDouble() }
            data.bodyfat_trunk?.let { model.bodyfatTrunk = it.toDouble() }
            data.sinew_trunk?.let { model.sinewTrunk = it.toDouble() }
            data.sinew_left_arm?.let { model.sinewLeftArm = it.toDouble() }
            data.sinew_left_leg?.let { model.sinewLeftLeg = it.toDouble() }
            data.sinew_right_arm?.let { model.sinewRightArm = it.toDouble() }
            data.sinew_right_leg?.let { model.sinewRightLeg = it.toDouble() }
            data.resistance20_left_arm?.let { model.resistance20LeftArm = it.toDouble() }
            data.resistance20_left_leg?.let { model.resistance20LeftLeg = it.toDouble() }
            data.resistance20_right_arm?.let { model.resistance20RightArm = it.toDouble() }
            data.resistance20_right_leg?.let { model.resistance20RightLeg = it.toDouble() }
            data.resistance20_trunk?.let { model.resistance20Trunk = it.toDouble() }
            data.resistance100_left_arm?.let { model.resistance100LeftArm = it.toDouble() }
            data.resistance100_left_leg?.let { model.resistance100LeftLeg = it.toDouble() }
            data.resistance100_right_arm?.let { model.resistance100RightArm = it.toDouble() }
            data.resistance100_right_leg?.let { model.resistance100RightLeg = it.toDouble() }
            data.resistance100_trunk?.let { model.resistance100Trunk = it.toDouble() }
            data.stature?.let { model.stature = it.toDouble() }
            data.pregnant_flag?.let { model.pregnantFlag = it.toInt() }
            models.add(model)
        }
        return models
    }

    /**
     * Chooses between two rules. With no extended targets switched on, the device's hasBodyage
     * decides. Otherwise only the resolved index extension decides, and the device is not
     * consulted.
     */
    private fun getBodyAge(data: MeasuredData, deviceInfoModel: DeviceInfoModel, indexExtension: Int? = null): Int {
        val bodyAge: Int
        // An empty showExtendTarget result selects the device-capability rule.
        if (FeatureSwitch.showExtendTarget().isEmpty()) {
            bodyAge = if (deviceInfoModel.hasBodyage()) {
                data.bodyage
            } else {
                0
            }
        } else {
            // 扩展指标非负且第14位不为1时不显示体年龄
            val flag = (if (MeasureChartItems.resolveIndexExtension(indexExtension) >= 0 && (MeasureChartItems.resolveIndexExtension(indexExtension) shr 14 and 0x01) != 1)
                true
            else
                false )
            // Worked cases for the flag: a resolved value of 16384 has bit 14 set, so flag is
            // false and the stored body age is shown; 5 has bit 14 clear, so flag is true and 0 is
            // returned; any negative value also shows the stored age. resolveIndexExtension is
            // evaluated twice for this test.
            if (flag) {
                bodyAge = 0
            } else {
                // The stored age is returned even if the device lacks body age, because this
                // branch never calls hasBodyage.
                bodyAge = data.bodyage.toInt()
            }
        }
        return bodyAge
    }

}
