/*
 * Turns girth measurements from manual entry, a tape device and server payloads into the local
 * GirthMeasuredData record, and turns that record back into upload and display models. It also
 * builds GirthGoal records from downloaded or freshly uploaded goals. All methods are stateless
 * except for one lazily created user repository, which the two builders share to choose
 * whrUnitAlt. Measurements usually flow from fromFloatArray or buildFromTapeDevice into GirthData,
 * then out through toUploadModel to the server or through toGirthModel, where convertUnits can
 * bring every length to one unit.
 */
package com.torravel.foreign.girth.mapper

import com.torravel.foreign.domain.other.data.DateUtils as TimeUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.girth.model.OnUploadGirthModel
import com.torravel.foreign.user.model.UserManager
import com.dravanex.tape.model.TapeUser
import measure.GirthMeasuredData as GirthData
import model.GirthGoal
import convert.UnitUtils
import java.util.Date
import java.util.LinkedHashMap

object GirthMapper {

    /**
     * Created on first use by either builder and then reused by every later call, since the object
     * is a singleton.
     */
    private val mUserRepositoryImpl by lazy { UserRepositoryImpl() }

    /**
     * Only two unit codes are told apart: 0 is treated as centimetres and any other code as
     * inches. Equal codes return the value untouched. Otherwise a target of 0 runs inchToCm and
     * any other target runs cmToInch. For example, (newUnit 0, oldUnit 1, 10f) returns
     * inchToCm(10f).
     */
    fun convertValue(newUnit: Int, oldUnit: Int, oldValue: Float): Float {
        if (newUnit == oldUnit) return oldValue
        return if (newUnit == 0) UnitUtils.inchToCm(oldValue) else UnitUtils.cmToInch(oldValue)
    }

    /**
     * Reads fixed indices: 0 neck, 1 shoulder, 2 chest, 3 waist, 4 abdomen, 5 hip, 6 arm, 8 thigh
     * and 10 calf. The array therefore needs at least 11 slots, or indexing throws. Slots 7, 9 and
     * 11 are never read, so the right-side fields keep their GirthData defaults. Null slots become
     * 0f. Every field gets the same unit, and whrValue is not set here.
     */
    fun fromFloatArray(lengthArray: Array<Float?>, unit: Int): GirthData {
        val entity = GirthData()
        entity.girthId = 0

        val owner = UserManager.getCurrentUser()
        // With no signed-in user the record is stored under user id 0.
        entity.userId = owner?.serverId ?: 0

        entity.scaleName = ""
        entity.internalModel = ""
        entity.mac = ""

        // Stamped with the moment of the call, not with the time the lengths were taken.
        entity.timeStamp = TimeUtils.toEpochSeconds(Date())
        entity.timeZone = TimeUtils.getTimezoneOffsetString()

        entity.neckValue = lengthArray[0] ?: 0f
        entity.neckUnit = unit

        entity.shoulderValue = lengthArray[1] ?: 0f
        entity.shoulderUnit = unit

        entity.armValue = lengthArray[6] ?: 0f
        entity.armUnit = unit

        entity.chestValue = lengthArray[2] ?: 0f
        entity.chestUnit = unit

        entity.waistValue = lengthArray[3] ?: 0f
        entity.waistUnit = unit

        entity.hipValue = lengthArray[5] ?: 0f
        entity.hipUnit = unit

        entity.thighValue = lengthArray[8] ?: 0f
        entity.thighUnit = unit

        entity.calfValue = lengthArray[10] ?: 0f
        entity.calfUnit = unit

        entity.abdomenValue = lengthArray[4] ?: 0f
        entity.abdomenUnit = unit

        entity.whrUnit = 0
        // whrUnitAlt is 0 when the repository reports an owner user and 1 otherwise. whrUnit is
        // fixed at 0 whatever the case.
        if (mUserRepositoryImpl.hasOwnerUser()) {
            entity.whrUnitAlt = 0
        } else {
            entity.whrUnitAlt = 1
        }

        return entity
    }

    fun buildFromTapeDevice(
        sample: LinkedHashMap<Int, Float>,
        unit: LinkedHashMap<Int, Int>,
        device: TapeUser,
        masterDate: Date,
        whr: Float
    ): GirthData{
        // Uses the same key scheme as fromFloatArray and also reads keys 7, 9 and 11 for the right
        // arm, right thigh and right calf. A missing key gives value 0f and unit 0, so a partial
        // sample still yields a complete record. Each field takes its own unit from the unit map
        // instead of sharing one.
        val girth = GirthData()
        girth.girthId = 0
        girth.userId = device.userId.toLong()
        girth.scaleName = device.getScaleName()
        girth.internalModel = device.getInternalModel()
        girth.mac = device.getMac()

        // The record's time comes from masterDate, so every part of one device session carries the
        // same timestamp.
        girth.timeStamp = TimeUtils.toEpochSeconds(masterDate)
        girth.timeZone = TimeUtils.getTimezoneOffsetString()

        // Basic values
        girth.neckValue = sample[0] ?: 0f
        girth.neckUnit = unit[0] ?: 0
        girth.shoulderValue = sample[1] ?: 0f
        girth.shoulderUnit = unit[1] ?: 0
        girth.chestValue = sample[2] ?: 0f
        girth.chestUnit = unit[2] ?: 0

        // Arms
        girth.armValue = sample[6] ?: 0f
        girth.armUnit = unit[6] ?: 0
        girth.rightArmValue = sample[7] ?: 0f
        girth.rightArmUnit = unit[7] ?: 0

        // Waist, hip
        girth.waistValue = sample[3] ?: 0f
        girth.waistUnit = unit[3] ?: 0
        girth.hipValue = sample[5] ?: 0f
        girth.hipUnit = unit[5] ?: 0

        // Legs
        girth.thighValue = sample[8] ?: 0f
        girth.thighUnit = unit[8] ?: 0
        girth.rightThighValue = sample[9] ?: 0f
        girth.rightThighUnit = unit[9] ?: 0
        girth.calfValue = sample[10] ?: 0f
        girth.calfUnit = unit[10] ?: 0
        girth.rightCalfValue = sample[11] ?: 0f
        girth.rightCalfUnit = unit[11] ?: 0

        // Abdomen
        girth.abdomenValue = sample[4] ?: 0f
        girth.abdomenUnit = unit[4] ?: 0

        girth.whrUnit = 0

        // Calculate Waist-Hip Ratio
        try {
            // Float division by zero does not throw in Kotlin; it yields Infinity or NaN. The
            // catch therefore only handles exceptions from roundFloat. For example, waist 80 and
            // hip 100 give 0.8, rounded to 2 places.
            val waist: Float = girth.waistValue
            val hip: Float = girth.hipValue
            girth.whrValue = util.UnitConverter.roundFloat(waist / hip, 2)
        } catch (e: Exception) {
            girth.whrValue = 0f
        }

        // The computed ratio is replaced by the value passed in
        girth.whrValue = whr

        if (mUserRepositoryImpl.hasOwnerUser()) {
            girth.whrUnitAlt = 0
        } else {
            girth.whrUnitAlt = 1
        }

        return girth
    }

    /**
     * Copies every field one for one and marks the goal with status 1.
     */
    fun fromDownloadGoal(goal: OnDownloadGirthGoalModel.GirthGoalsBean): GirthGoal {
        return GirthGoal().apply {
            girthGoalId = goal.girthGoalId
            userId = goal.userId
            girthType = goal.girthType
            setupGoalAt = goal.setupGoalAt
            goalValue = goal.goalValue
            goalUnit = goal.goalUnit
            initialValue = goal.initialValue
            initialUnit = goal.initialUnit
            finishGoalAt = goal.finishGoalAt
            finishValue = goal.finishValue
            finishUnit = goal.finishUnit
            status = 1
        }
    }

    /**
     * serverId becomes the goal id. The finish fields are zeroed and status is 0, the opposite of
     * fromDownloadGoal, so a just-uploaded goal has no finish data yet.
     */
    fun fromUploadGoal(uploadGoal: OnUploadGirthGoalModel, serverId: Long): GirthGoal {
        return GirthGoal().apply {
            girthGoalId = serverId
            userId = uploadGoal.user_id
            girthType = uploadGoal.girth_type
            setupGoalAt = uploadGoal.setup_goal_at
            goalValue = uploadGoal.goal_value
            goalUnit = uploadGoal.goal_unit
            initialValue = uploadGoal.initial_value
            initialUnit = uploadGoal.initial_unit
            finishGoalAt = 0L
            finishValue = 0F
            finishUnit = 0
            status = 0
        }
    }

    /**
     * The server model's left-side fields map to the unprefixed arm, thigh and calf fields.
     * whrUnit is fixed at 1 and whrUnitAlt at 0, unlike the builders, which set whrUnit to 0 and
     * pick whrUnitAlt from the repository.
     */
    fun toGirthData(model: OnGirthModel): GirthData {
        val data = GirthData()
        data.girthId = model.girthId
        data.userId = model.userId
        data.scaleName = model.scaleName
        data.internalModel = model.internalModel
        data.mac = model.mac
        data.timeStamp = model.timeStamp
        data.timeZone = model.timeZone

        data.neckValue = model.neckValue
        data.neckUnit = model.neckUnit
        data.shoulderValue = model.shoulderValue
        data.shoulderUnit = model.shoulderUnit
        data.armValue = model.leftArmValue
        data.armUnit = model.leftArmUnit
        data.rightArmValue = model.rightArmValue
        data.rightArmUnit = model.rightArmUnit
        data.chestValue = model.chestValue
        data.chestUnit = model.chestUnit
        data.waistValue = model.waistValue
        data.waistUnit = model.waistUnit
        data.hipValue = model.hipValue
        data.hipUnit = model.hipUnit
        data.thighValue = model.leftThighValue
        data.thighUnit = model.leftThighUnit
        data.rightThighValue = model.rightThighValue
        data.rightThighUnit = model.rightThighUnit
        data.calfValue = model.leftCalfValue
        data.calfUnit = model.leftCalfUnit
        data.rightCalfValue = model.rightCalfValue
        data.rightCalfUnit = model.rightCalfUnit
        data.abdomenValue = model.abdomenValue
        data.abdomenUnit = model.abdomenUnit
        data.whrUnit = 1
        data.whrUnitAlt = 0
        data.whrValue = model.whrValue

        return data
    }

    /**
     * Changes the given model in place and returns that same instance, so callers holding the
     * original see the new values. Each length is converted from its own unit, so a model with
     * mixed units comes out uniform. For example, neck 15 in unit 1 with newUnit 0 becomes
     * inchToCm(15f) in unit 0. whrValue is not rescaled.
     */
    fun convertUnits(model: OnGirthModel, newUnit: Int): OnGirthModel {
        model.neckValue = convertValue(newUnit, model.neckUnit, model.neckValue)
        model.neckUnit = newUnit
        model.shoulderValue = convertValue(newUnit, model.shoulderUnit, model.shoulderValue)
        model.shoulderUnit = newUnit
        model.leftArmValue = convertValue(newUnit, model.leftArmUnit, model.leftArmValue)
        model.leftArmUnit = newUnit
        model.rightArmValue = convertValue(newUnit, model.rightArmUnit, model.rightArmValue)
        model.rightArmUnit = newUnit
        model.chestValue = convertValue(newUnit, model.chestUnit, model.chestValue)
        model.chestUnit = newUnit
        model.waistValue = convertValue(newUnit, model.waistUnit, model.waistValue)
        model.waistUnit = newUnit
        model.hipValue = convertValue(newUnit, model.hipUnit, model.hipValue)
        model.hipUnit = newUnit
        model.leftThighValue = convertValue(newUnit, model.leftThighUnit, model.leftThighValue)
        model.leftThighUnit = newUnit
        model.rightThighValue = convertValue(newUnit, model.rightThighUnit, model.rightThighValue)
        model.rightThighUnit = newUnit
        model.leftCalfValue = convertValue(newUnit, model.leftCalfUnit, model.leftCalfValue)
        model.leftCalfUnit = newUnit
        model.rightCalfValue = convertValue(newUnit, model.rightCalfUnit, model.rightCalfValue)
        model.rightCalfUnit = newUnit
        model.abdomenValue = convertValue(newUnit, model.abdomenUnit, model.abdomenValue)
        model.abdomenUnit = newUnit
        model.whrValue = model.whrValue
        return model
    }

    // Model -> Upload
    fun toUploadModel(data: GirthData): OnUploadGirthModel = OnUploadGirthModel().apply {
        // girthId is not copied, so the payload carries no local id. The unprefixed arm, thigh and
        // calf fields go to the left_* keys, which mirrors toGirthData. whrUnit and whrUnitAlt are
        // not sent.
        user_id = data.userId
        scale_name = data.scaleName
        internal_model = data.internalModel
        mac = data.mac
        time_stamp = data.timeStamp
        time_zone = data.timeZone
        neck_value = data.neckValue
        neck_unit = data.neckUnit
        shoulder_value = data.shoulderValue
        shoulder_unit = data.shoulderUnit
        left_arm_value = data.armValue
        left_arm_unit = data.armUnit
        right_arm_value = data.rightArmValue
        right_arm_unit = data.rightArmUnit
        chest_value = data.chestValue
        chest_unit = data.chestUnit
        waist_value = data.waistValue
        waist_unit = data.waistUnit
        hip_value = data.hipValue
        hip_unit = data.hipUnit
        left_thigh_value = data.thighValue
        left_thigh_unit = data.thighUnit
        right_thigh_value = data.rightThighValue
        right_thigh_unit = data.rightThighUnit
        left_calf_value = data.calfValue
        left_calf_unit = data.calfUnit
        right_calf_value = data.rightCalfValue
        right_calf_unit = data.rightCalfUnit
        abdomen_value = data.abdomenValue
        abdomen_unit = data.abdomenUnit
        // A null ratio is sent as 0f.
        whr_value = data.whrValue ?: 0f
    }

    fun toGirthModel(data: GirthData): OnGirthModel {
        val model = OnGirthModel()
        // This is the reverse of toGirthData. Null ids, timestamps, values and units all fall back
        // to 0, and the two whr unit fields are dropped.
        model.girthId = data.girthId ?: 0L
        model.userId = data.userId ?: 0L
        model.scaleName = data.scaleName
        model.internalModel = data.internalModel
        model.mac = data.mac
        model.timeStamp = data.timeStamp ?: 0L
        model.timeZone = data.timeZone

        model.shoulderValue = data.shoulderValue ?: 0f
        model.shoulderUnit = data.shoulderUnit ?: 0
        model.leftArmValue = data.armValue ?: 0f
        model.leftArmUnit = data.armUnit ?: 0
        model.rightArmValue = data.rightArmValue ?: 0f
        model.rightArmUnit = data.rightArmUnit ?: 0
        model.chestValue = data.chestValue ?: 0f
        model.chestUnit = data.chestUnit ?: 0
        model.waistValue = data.waistValue ?: 0f
        model.waistUnit = data.waistUnit ?: 0
        model.hipValue = data.hipValue ?: 0f
        model.hipUnit = data.hipUnit ?: 0
        model.leftThighValue = data.thighValue ?: 0f
        model.leftThighUnit = data.thighUnit ?: 0
        model.rightThighValue = data.rightThighValue ?: 0f
        model.rightThighUnit = data.rightThighUnit ?: 0
        model.leftCalfValue = data.calfValue ?: 0f
        model.leftCalfUnit = data.calfUnit ?: 0
        model.rightCalfValue = data.rightCalfValue ?: 0f
        model.rightCalfUnit = data.rightCalfUnit ?: 0
        model.neckValue = data.neckValue ?: 0f
        model.neckUnit = data.neckUnit ?: 0
        model.abdomenValue = data.abdomenValue ?: 0f
        model.abdomenUnit = data.abdomenUnit ?: 0
        model.whrValue = data.whrValue ?: 0f
        return model
    }

}
