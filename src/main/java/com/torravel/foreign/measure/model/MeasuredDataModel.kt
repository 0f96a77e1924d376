/*
 * Holds one body measurement: the user's profile at measurement time, the scale's raw readings and
 * the indicators derived from them. A record is filled either by setUserMeasurement, for a
 * typed-in weight, or by processMeasurement, which first calls setUserMeasurement and then adds
 * impedances and, when a 50 kHz impedance is present, runs the calculators that read this same
 * object. calcAdjustedResistance is separate: it scales an impedance using the user's latest valid
 * stored record and returns -1 when it cannot. writeToParcel and CREATOR move every stored field
 * in one shared order; the derived bodyFat, date and age properties are not parceled.
 */
package com.torravel.foreign.measure.model

import com.torravel.foreign.measure.bizcase.MeasuredDataCase
import android.os.Parcel
import android.os.Parcelable
import com.torravel.foreign.user.model.UserModel
import java.util.Date

class MeasuredDataModel : Parcelable {
    private object MeasuredDataCaseFactory : () -> MeasuredDataCase {
        override fun invoke(): MeasuredDataCase {
            return MeasuredDataCase()
        }
    }

    var id: Long = 0
    var serverId: Long = 0
    /**
     * Set from the user's serverId by setUserMeasurement.
     */
    var userId: Long = 0
    var scaleName: String = ""
    var internalModel: String = ""
    /**
     * Never null: processMeasurement and createFromParcel both turn a missing MAC into an empty
     * string.
     */
    var mac: String = ""
    var scaleType: Int = 0
    var dataType: Int = 0
    var method: Int = 0
    var personType: Int = 0
    var category: Int = 0
    var userType: Int = 0
    var gender: Int = 0
    /**
     * Null when unknown; in a parcel it travels as epoch millis, with -1 standing for null.
     */
    var birthday: Date? = null
    var height: Int = 0
    // milliseconds
    var timeStamp: Long = 0
    var weight: Float = 0f
    var weightUnit: Int = 0
    var bmi: Float = 0f
    /**
     * processMeasurement sets it to 0 before any calculator runs, so a reading without impedance
     * keeps 0 here.
     */
    var bodyfat: Float = 0f
    var subfat: Float = 0f
    var visfat: Int = 0
    var water: Float = 0f
    var bmr: Float = 0f
    var bodyage: Int = 0
    var muscle: Float = 0f
    var bone: Float = 0f
    var protein: Float = 0f
    /**
     * processMeasurement does not set this itself, but the bone calculation reads it after
     * fillComposition has run.
     */
    var fatFreeWeight: Float = 0f
    var sinew: Float = 0f
    var bodyShape: Int = 0
    var score: Float = 0f
    /**
     * 50 kHz impedance from the scale; a value above 0 is what makes processMeasurement run the
     * body-composition calculators.
     */
    var resistance: Int = 0
    /**
     * 500 kHz impedance, the high-frequency counterpart of resistance.
     */
    var secResistance: Int = 0
    /**
     * This field and actualSecResistance hold the scale's trueResistance50 and trueResistance500
     * readings, kept beside the values in resistance and secResistance.
     */
    var actualResistance: Int = 0
    var actualSecResistance: Int = 0
    var heartRate: Int = 0
    var cardiacIndex: Float = 0f
    var sportFlag: Int = 0
    var leftWeight: Float = 0f
    var bodyfatLeftArm: Double = 0.0
    var bodyfatLeftLeg: Double = 0.0
    var bodyfatRightArm: Double = 0.0
    var bodyfatRightLeg: Double = 0.0
    var bodyfatTrunk: Double = 0.0
    var sinewTrunk: Double = 0.0
    var sinewLeftArm: Double = 0.0
    var sinewLeftLeg: Double = 0.0
    var sinewRightArm: Double = 0.0
    var sinewRightLeg: Double = 0.0
    /**
     * The resistance20 and resistance100 segment fields are written only for eight-electrode
     * readings; otherwise they keep their previous values, which are 0 on a new model.
     */
    var resistance20LeftArm: Double = 0.0
    var resistance20LeftLeg: Double = 0.0
    var resistance20RightArm: Double = 0.0
    var resistance20RightLeg: Double = 0.0
    var resistance20Trunk: Double = 0.0
    var resistance100LeftArm: Double = 0.0
    var resistance100LeftLeg: Double = 0.0
    var resistance100RightArm: Double = 0.0
    var resistance100RightLeg: Double = 0.0
    var resistance100Trunk: Double = 0.0
    var stature: Double = 0.0
    var pregnantFlag: Int = 0
    var originResistances: String = ""
    // How the record was taken; ManualInputPresenter passes 1 for a typed-in weight.
    var measureType: Int = 0

    // Read by the report (IndicatorBuilder): the record's source (1 is held to the restricted view
    // unless unlocked) and the cardiac output reading (L/min, 0 when not measured).
    var sourceType: Int = 0
    var cardiacOutput: Float = 0f

    // Same value as bodyfat, under the name the chart code reads.
    var bodyFat: Float
        get() = bodyfat
        set(value) { bodyfat = value }

    // The measurement time as a date.
    val date: Date
        get() = Date(timeStamp)

    // Age in whole years from the birthday (the report's age rules read it).
    val age: Int
        get() = com.torravel.foreign.domain.other.data.DateUtils.getAge(birthday)

    /** Fills the record for [user] with a weight and body fat taken at [timeStamp] (millis). */
    fun setUserMeasurement(user: UserModel, weight: Float, bodyfat: Float, timeStamp: Long, measureType: Int) {
        // Profile fields are set from the user here; from then on the calculators and the age
        // property read them from this record, not from the user.
        userId = user.serverId
        gender = user.gender
        height = user.height
        birthday = user.birthday
        personType = user.personType
        userType = user.userType
        category = user.categoryType
        this.weight = weight
        this.bodyfat = bodyfat
        this.timeStamp = timeStamp
        this.measureType = measureType
    }

    /**
     * Fills the record for [user] from a scale reading: weight, BMI, impedances, heart rate, the scale and the time; with
     * an impedance the body composition, bone, protein, muscle mass, BMR and body age follow from the app's calculators.
     */
    fun processMeasurement(data: com.dravanex.scale.model.BleScaleData, user: UserModel) {
        // Starts with body fat 0 and measureType 0; a null measureTime falls back to the current
        // time in millis.
        setUserMeasurement(user, data.weight.toFloat(), 0f, (data.measureTime ?: Date()).time, 0)
        mac = data.mac ?: ""
        method = data.method
        // Uses the scale's BMI when it is positive; otherwise it computes BMI from the user's
        // height and the weight. For example, bmi 0 leads to calcBmi(user.height, weight).
        bmi = (if (data.bmi > 0) data.bmi else data.calcBmi(user.height, data.weight)).toFloat()
        leftWeight = data.leftWeight.toFloat()
        resistance = data.resistance50
        secResistance = data.resistance500
        actualResistance = data.trueResistance50
        actualSecResistance = data.trueResistance500
        heartRate = data.heartRate
        if (data.isEightData) {
            // the eight-electrode reading's segment impedances (20 and 100 kHz)
            resistance20LeftArm = data.resistanceLH20
            resistance20LeftLeg = data.resistanceLF20
            resistance20RightArm = data.resistanceRH20
            resistance20RightLeg = data.resistanceRF20
            resistance20Trunk = data.resistanceT20
            resistance100LeftArm = data.resistanceLH100
            resistance100LeftLeg = data.resistanceLF100
            resistance100RightArm = data.resistanceRH100
            resistance100RightLeg = data.resistanceRF100
            resistance100Trunk = data.resistanceT100
        }
        // Without a 50 kHz impedance (0 or less), no composition field is computed, so a
        // weight-only reading ends with BMI and weight but body fat 0.
        if (resistance > 0) {
            // Runs first because the calculators below read fields of this record, fatFreeWeight
            // among them, which processMeasurement does not set itself.
            com.torravel.foreign.service.calc.BodyCompositionCalc.fillComposition(this)
            // bone from the fat-free weight, then protein and muscle mass, which need it; BMR and body age
            bone = com.torravel.foreign.service.calc.BoneCalculator.computeDelta(this, fatFreeWeight)
            protein = com.torravel.foreign.service.calc.ProteinPercentCalculator.calculateOtherPercent(this)
            sinew = com.torravel.foreign.service.calc.MuscleMassCalculator.calculateMuscleMass(this)
            bmr = com.torravel.foreign.service.calc.BmrIndicator.calcLeanBmr(this)
            bodyage = com.torravel.foreign.service.calc.BodyAgeIndicator.calcBodyAge(this)
            // Runs after the other indicators in this block, so it sees this reading's values
            // rather than older ones.
            score = com.torravel.foreign.service.calc.BodyCompositionCalc.calcIndexScore(this)
        }
    }

    /**
     * The impedance (50 kHz, or 500 kHz when [isHighFreq]) the user's record model gives for a reading of [resistance]
     * at [measureTime]: the reading scaled by the ratio of the computed to the measured impedance on the user's latest
     * valid record of the last [days] days; -1 when there is no such record or it kept no measured impedance (the
     * reading's own impedance stands).
     */
    fun calcAdjustedResistance(measureTime: Date, days: Int, resistance: Int, userId: Long, isHighFreq: Boolean): Int {
        // Looks up the userId parameter, not this record's userId field; a user with no valid
        // record gives -1.
        val last = com.torravel.foreign.measure.store.MeasuredDataStore.findLatestValid(userId) ?: return -1
        // Gap in millis from the stored record to this reading; a null stored timeStamp counts as
        // 0, so the gap covers all time since the epoch and the window check below fails for any
        // recent measureTime.
        val age = measureTime.time - (last.timeStamp ?: 0L)
        // A record dated after measureTime, or older than days × 86 400 000 ms, gives -1; with
        // days 7 the largest allowed gap is 604 800 000 ms. The product is computed as a Long, so
        // large day counts do not overflow Int.
        if (age < 0 || age > days * 86_400_000L) return -1
        // Picks the stored computed impedance and its measured true value by frequency; null
        // values become 0.
        val computed = (if (isHighFreq) last.resistance500 else last.resistance) ?: 0
        val measured = (if (isHighFreq) last.resistance500TrueValue else last.resistanceTrueValue) ?: 0
        // If either value is 0 or less the method returns -1, which also prevents a division by
        // zero in the next line.
        if (computed <= 0 || measured <= 0) return -1
        // For example, resistance 500 with computed 480 and measured 520 gives 500 × 480 / 520 =
        // 461.54, which rounds to 462.
        return Math.round(resistance * computed.toDouble() / measured).toInt()
    }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the fields back one by one in exactly this order. Adding, removing or
     * moving a field needs the same change in both places, or every later field is read as the
     * wrong value or type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(serverId)
        dest.writeLong(userId)
        dest.writeString(scaleName)
        dest.writeString(internalModel)
        dest.writeString(mac)
        dest.writeInt(scaleType)
        dest.writeInt(dataType)
        dest.writeInt(method)
        dest.writeInt(personType)
        dest.writeInt(category)
        dest.writeInt(userType)
        dest.writeInt(gender)
        // A null birthday is written as -1.
        dest.writeLong(birthday?.time ?: -1L)
        dest.writeInt(height)
        dest.writeLong(timeStamp)
        dest.writeFloat(weight)
        dest.writeInt(weightUnit)
        dest.writeFloat(bmi)
        dest.writeFloat(bodyfat)
        dest.writeFloat(subfat)
        dest.writeInt(visfat)
        dest.writeFloat(water)
        dest.writeFloat(bmr)
        dest.writeInt(bodyage)
        dest.writeFloat(muscle)
        dest.writeFloat(bone)
        dest.writeFloat(protein)
        dest.writeFloat(fatFreeWeight)
        dest.writeFloat(sinew)
        dest.writeInt(bodyShape)
        dest.writeFloat(score)
        dest.writeInt(resistance)
        dest.writeInt(secResistance)
        dest.writeInt(actualResistance)
        dest.writeInt(actualSecResistance)
        dest.writeInt(heartRate)
        dest.writeFloat(cardiacIndex)
        dest.writeInt(sportFlag)
        dest.writeFloat(leftWeight)
        dest.writeDouble(bodyfatLeftArm)
        dest.writeDouble(bodyfatLeftLeg)
        dest.writeDouble(bodyfatRightArm)
        dest.writeDouble(bodyfatRightLeg)
        dest.writeDouble(bodyfatTrunk)
        dest.writeDouble(sinewTrunk)
        dest.writeDouble(sinewLeftArm)
        dest.writeDouble(sinewLeftLeg)
        dest.writeDouble(sinewRightArm)
        dest.writeDouble(sinewRightLeg)
        dest.writeDouble(resistance20LeftArm)
        dest.writeDouble(resistance20LeftLeg)
        dest.writeDouble(resistance20RightArm)
        dest.writeDouble(resistance20RightLeg)
        dest.writeDouble(resistance20Trunk)
        dest.writeDouble(resistance100LeftArm)
        dest.writeDouble(resistance100LeftLeg)
        dest.writeDouble(resistance100RightArm)
        dest.writeDouble(resistance100RightLeg)
        dest.writeDouble(resistance100Trunk)
        dest.writeDouble(stature)
        dest.writeInt(pregnantFlag)
        dest.writeString(originResistances)
        dest.writeInt(measureType)
        dest.writeInt(sourceType)
        dest.writeFloat(cardiacOutput)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeasuredDataModel> {
            override fun createFromParcel(parcel: Parcel): MeasuredDataModel {
                val model = MeasuredDataModel()
                model.id = parcel.readLong()
                model.serverId = parcel.readLong()
                model.userId = parcel.readLong()
                // readString may return null; null becomes an empty string, so the String fields
                // stay non-null.
                model.scaleName = parcel.readString() ?: ""
                model.internalModel = parcel.readString() ?: ""
                model.mac = parcel.readString() ?: ""
                model.scaleType = parcel.readInt()
                model.dataType = parcel.readInt()
                model.method = parcel.readInt()
                model.personType = parcel.readInt()
                model.category = parcel.readInt()
                model.userType = parcel.readInt()
                model.gender = parcel.readInt()
                // -1 turns back into a null birthday, mirroring writeToParcel.
                model.birthday = parcel.readLong().let { if (it == -1L) null else Date(it) }
                model.height = parcel.readInt()
                model.timeStamp = parcel.readLong()
                model.weight = parcel.readFloat()
                model.weightUnit = parcel.readInt()
                model.bmi = parcel.readFloat()
                model.bodyfat = parcel.readFloat()
                model.subfat = parcel.readFloat()
                model.visfat = parcel.readInt()
                model.water = parcel.readFloat()
                model.bmr = parcel.readFloat()
                model.bodyage = parcel.readInt()
                model.muscle = parcel.readFloat()
                model.bone = parcel.readFloat()
                model.protein = parcel.readFloat()
                model.fatFreeWeight = parcel.readFloat()
                model.sinew = parcel.readFloat()
                model.bodyShape = parcel.readInt()
                model.score = parcel.readFloat()
                model.resistance = parcel.readInt()
                model.secResistance = parcel.readInt()
                model.actualResistance = parcel.readInt()
                model.actualSecResistance = parcel.readInt()
                model.heartRate = parcel.readInt()
                model.cardiacIndex = parcel.readFloat()
                model.sportFlag = parcel.readInt()
                model.leftWeight = parcel.readFloat()
                model.bodyfatLeftArm = parcel.readDouble()
                model.bodyfatLeftLeg = parcel.readDouble()
                model.bodyfatRightArm = parcel.readDouble()
                model.bodyfatRightLeg = parcel.readDouble()
                model.bodyfatTrunk = parcel.readDouble()
                model.sinewTrunk = parcel.readDouble()
                model.sinewLeftArm = parcel.readDouble()
                model.sinewLeftLeg = parcel.readDouble()
                model.sinewRightArm = parcel.readDouble()
                model.sinewRightLeg = parcel.readDouble()
                model.resistance20LeftArm = parcel.readDouble()
                model.resistance20LeftLeg = parcel.readDouble()
                model.resistance20RightArm = parcel.readDouble()
                model.resistance20RightLeg = parcel.readDouble()
                model.resistance20Trunk = parcel.readDouble()
                model.resistance100LeftArm = parcel.readDouble()
                model.resistance100LeftLeg = parcel.readDouble()
                model.resistance100RightArm = parcel.readDouble()
                model.resistance100RightLeg = parcel.readDouble()
                model.resistance100Trunk = parcel.readDouble()
                model.stature = parcel.readDouble()
                model.pregnantFlag = parcel.readInt()
                model.originResistances = parcel.readString() ?: ""
                model.measureType = parcel.readInt()
                model.sourceType = parcel.readInt()
                model.cardiacOutput = parcel.readFloat()
                return model
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<MeasuredDataModel?> = arrayOfNulls(size)
        }
    }
}
