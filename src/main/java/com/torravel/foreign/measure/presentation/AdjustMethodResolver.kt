/*
 * Chooses the body-fat calculation method for a user on a given scale model. adjustMethod reads
 * the user's latest stored record for that internal model and reuses its method when that method
 * is above 0. Otherwise calcAdjustMethod reruns the record's weight and impedances through methods
 * 2 to 5 and takes the one whose body fat comes closest to the stored value, provided the gap is
 * small enough. If neither step gives a method, or there is no record, the caller's method is
 * returned.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserModel
import com.dravanex.qnble.utils.enerOener0OOo_2
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser

import java.util.Date

import kotlin.math.abs

object AdjustMethodResolver {

    // 校准算法
    private fun calcAdjustMethod(bodyfat: Float, height: Int, birthday: Date, gender: Int, personType: Int, weight: Double, resistance: Int, resistance500: Int): Int {
        // Builds one BleUser from the stored profile and, for each method, a fresh BleScaleData
        // whose init computes a body fat; the gap between that value and the stored body fat is
        // recorded per method.
        val user = BleUser()
        user.setHeight(height) //身高 int
        user.setBirthday(birthday) //生日 Date
        user.setGender(gender)  //性别
        user.setAthleteType(personType) //人体类型
        val listMethod = intArrayOf(2, 3, 4, 5) //算法类型
        val listBodyFat = mutableListOf<Double>()//多个算法精度值
        val mapBodyFat = hashMapOf<Int, Double>()//多个算法精度值


        //新算法组合
        for (i in 0..3) { //算法类型
            val bleScaleData = BleScaleData()
            bleScaleData.setWeight(weight)
            bleScaleData.setResistance50(resistance)
            bleScaleData.setResistance500(resistance500)
            bleScaleData.init(listMethod[i], user, 0) //算法类型
            //四个算法类型 计算结果的多个体脂率Bodyfat
            val bodyFatValue = abs(bodyfat.toDouble() - bleScaleData.getBodyfat())
            listBodyFat.add(bodyFatValue)
            mapBodyFat[listMethod[i]] = bodyFatValue
        }

        //四个算法中的体脂率与当前体脂率绝对值
        listBodyFat.sort()

        //根据最小体脂率获取对应算法
        var calcMethod = -1
        // Accepts only a best gap at or under this threshold, just above 0.1. For example, gaps of
        // 0.05, 0.3, 0.8 and 1.2 pick the method with 0.05, while a best gap of 0.2 returns -1. If
        // two methods tie, the one the HashMap iterates last wins.
        if (listBodyFat[0] <= 0.10000000149011612) {
            for (it in mapBodyFat) {
                if (it.value == listBodyFat[0]) {
                    calcMethod = it.key
                }
            }
        }
        return calcMethod
    }

    fun adjustMethod(method: Int, user: UserModel, internalModel: String): Int {
        //使用历史数据中的测量算法,如果没有则使用本次测量的算法
        val lastLocalData = MeasuredDataStore.findLatestByModel(internalModel, user!!.personType, user.serverId, false)
        if (lastLocalData != null) {
            // A stored method above 0 decides outright; it is logged and returned without any
            // recalculation.
            if (lastLocalData!!.method.toInt() > 0) {
                val initAdjustMethod = lastLocalData!!.method.toInt()
                enerOener0OOo_2.enerRentenia("算法调整,measuredData.method：" + lastLocalData!!.method)
                return initAdjustMethod
            } else {
                // The record's own profile and readings are used here, not the current user's, to
                // find the method that reproduces that record's body fat.
                val birthday = DateUtils.parseDate(lastLocalData!!.birthday)
                val bodyfat = lastLocalData!!.bodyfat.toFloat()
                val height = lastLocalData!!.height.toInt()
                val gender = lastLocalData!!.gender.toInt()
                val personType = lastLocalData!!.personType.toInt()
                val weight: Double = lastLocalData!!.weight.toDouble()
                val resistance = lastLocalData!!.resistance.toInt()
                val resistance500 = lastLocalData!!.resistance500.toInt()
                val initAdjustMethod = calcAdjustMethod(bodyfat, height, birthday, gender, personType, weight, resistance, resistance500)
                if (initAdjustMethod > 0) {
                    enerOener0OOo_2.enerRentenia("算法调整,initAdjustMethod：" + initAdjustMethod)
                    return initAdjustMethod
                } else {
                    enerOener0OOo_2.enerRentenia("算法调整,else：" + initAdjustMethod)
                    // No method came close enough, so the method passed in is kept.
                    return method
                }
            }
        } else {
            return method
        }
    }

}
