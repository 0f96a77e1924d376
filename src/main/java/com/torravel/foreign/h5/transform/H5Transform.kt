/*
 * Turns stored scale measurements and device models into the H5 beans. toMeasureDetailBean looks
 * up the measured user by server id through a lazily created repository and maps that user to a
 * UserModel for avatar and name. It then copies the measurement fields across, computing body
 * shape on the way. toDeviceInfoBean copies a device model field by field, renaming a few. The two
 * methods share only the lazy repository and mapper, and each call builds a new bean.
 */
package com.torravel.foreign.h5.transform

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.h5.bean.H5DeviceInfoBean
import com.torravel.foreign.h5.bean.H5MeasureDetailBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.service.calc.BodyShapeCalculator
import com.torravel.foreign.user.model.UserModel
import model.User
import mapper.UserModelMapper

object H5Transform {

    /**
     * Created on first use and then reused by every later call, because H5Transform is a singleton
     * object.
     */
    private val mUserInfoRepository by lazy { UserRepositoryImpl() }
    private val mUserModelMapper by lazy { UserModelMapper() }

    /*
      转换H5体重详情bean
     */
    fun toMeasureDetailBean(scaleMeasuredData: MeasuredDataModel): H5MeasureDetailBean {
        var h5Bean = H5MeasureDetailBean()
        // The lookup uses the measurement's userId. If no user is found, userEntity is null, so
        // model is null as well and the mapper is never called.
        val userEntity: User? = mUserInfoRepository.findUserByServerId(scaleMeasuredData.userId)
        val model: UserModel? = userEntity?.let { mUserModelMapper.transform(it) }
        h5Bean.apply {
            id = scaleMeasuredData.serverId.toString()
            user_id = scaleMeasuredData.userId.toString()
            // When there is no matching user, avatar and name become empty strings, not null.
            avatar = model?.avatar ?: ""
            name = model?.displayName ?: ""
            // A missing birthday is sent as 0 instead of null.
            birthday = scaleMeasuredData.birthday?.time ?: 0
            bmi = scaleMeasuredData.bmi
            bmr = scaleMeasuredData.bmr
            bodyAge = scaleMeasuredData.bodyage
            // Body shape is not read from the measurement. It is worked out here from body fat,
            // BMI and gender, so the calculator must accept whatever those fields hold.
            bodyShape = BodyShapeCalculator.calcBodyShape(scaleMeasuredData.bodyfat, scaleMeasuredData.bmi, scaleMeasuredData.gender)
            bodyfat = scaleMeasuredData.bodyfat
            bone = scaleMeasuredData.bone
            height = scaleMeasuredData.height
            gender = scaleMeasuredData.gender
            // Names differ between the two sides: fatFreeWeight goes to lbm and sinew goes to
            // muscleMass. A rename on either side must be made in both places.
            lbm = scaleMeasuredData.fatFreeWeight
            muscleMass = scaleMeasuredData.sinew
            muscle = scaleMeasuredData.muscle
            protein = scaleMeasuredData.protein
            score = scaleMeasuredData.score
            subfat = scaleMeasuredData.subfat
            visfat = scaleMeasuredData.visfat
            water = scaleMeasuredData.water
            weight = scaleMeasuredData.weight
            // parameter is always 0, whatever the measurement holds.
            parameter = 0
            heart_rate = scaleMeasuredData.heartRate
            cardiac_index = scaleMeasuredData.cardiacIndex
            timestamp = scaleMeasuredData.timeStamp
            bodyfatLeftArm = scaleMeasuredData.bodyfatLeftArm
            bodyfatLeftLeg = scaleMeasuredData.bodyfatLeftLeg
            bodyfatRightArm = scaleMeasuredData.bodyfatRightArm
            bodyfatRightLeg = scaleMeasuredData.bodyfatRightLeg
            bodyfatTrunk = scaleMeasuredData.bodyfatTrunk
            sinewLeftArm = scaleMeasuredData.sinewLeftArm
            sinewLeftLeg = scaleMeasuredData.sinewLeftLeg
            sinewRightArm = scaleMeasuredData.sinewRightArm
            sinewRightLeg = scaleMeasuredData.sinewRightLeg
            sinewTrunk = scaleMeasuredData.sinewTrunk
            resistance20LeftArm = scaleMeasuredData.resistance20LeftArm
            resistance20LeftLeg = scaleMeasuredData.resistance20LeftLeg
            resistance20RightArm = scaleMeasuredData.resistance20RightArm
            resistance20RightLeg = scaleMeasuredData.resistance20RightLeg
            resistance20Trunk = scaleMeasuredData.resistance20Trunk
            resistance100LeftArm = scaleMeasuredData.resistance100LeftArm
            resistance100LeftLeg = scaleMeasuredData.resistance100LeftLeg
            resistance100RightArm = scaleMeasuredData.resistance100RightArm
            resistance100RightLeg = scaleMeasuredData.resistance100RightLeg
            resistance100Trunk = scaleMeasuredData.resistance100Trunk
            stature = scaleMeasuredData.stature
        }
        return h5Bean
    }

    /**
     * 转换设备信息bean
     */
    fun toDeviceInfoBean(model: DeviceInfoModel): H5DeviceInfoBean {
        // Most fields copy under the same name, but skeletalMuscle becomes sinew, ffm becomes
        // fat_free_weight and bodyshape becomes body_shape.
        return H5DeviceInfoBean().apply {
            weight = model.weight
            bmi = model.bmi
            bodyfat = model.bodyfat
            subfat = model.subfat
            visfat = model.visfat
            water = model.water
            bmr = model.bmr
            bodyage = model.bodyage
            muscle = model.muscle
            bone = model.bone
            sinew = model.skeletalMuscle
            protein = model.protein
            fat_free_weight = model.ffm
            body_shape = model.bodyshape
        }
    }
}
