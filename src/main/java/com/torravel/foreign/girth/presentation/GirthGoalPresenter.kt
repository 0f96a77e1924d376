/*
 * Turns stored girth goals into display values and saves new goals for the girth goal screen.
 * getDisplayGoal reads the current user's stored goal for a girth type and converts it to the
 * requested unit, falling back to GirthDefaults when no goal is stored. uploadGoal takes the first
 * stored girth record as the initial value and compares it with the new goal, both in centimetres.
 * It rejects a goal equal to that value; otherwise it saves locally when there is no owner user,
 * or uploads and saves under the id the server returns. Outcomes reach the screen only through
 * GirthGoalView callbacks.
 */
package com.torravel.foreign.girth.presentation

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.girth.mapper.GirthMapper
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.girth.store.GirthStore
import com.torravel.foreign.domain.base.http.util.HttpUtils
import com.torravel.foreign.user.model.UserManager
import java.util.Date
import constants.GirthConst
import defaults.GirthDefaults
import convert.UnitUtils.cmToInch
import convert.UnitUtils.inchToCm

class GirthGoalPresenter(val mView: GirthGoalView) : BasePresenter<GirthGoalView>(mView) {
    /**
     * Created lazily on first use; only used to ask whether an owner user exists before choosing
     * local save or upload.
     */
    private val mUserRepositoryImpl: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    /**
     * Returns the goal for girth type index type in the unit named by unit, which is "cm" or
     * anything else for inches.
     */
    fun getDisplayGoal(unit: String, type: Int): Float {
        // Throws if there is no current user, whereas uploadGoal returns quietly in that case.
        val userId = UserManager.currentUser()!!.serverId
        val girthGoal = GirthStore.getGoal(userId, GirthConst.typeStrValues[type])
        val value: Float
        if (girthGoal != null) {
            val goalUnit = girthGoal.finishUnit
            val goal = girthGoal.goalValue
            // The stored finishUnit uses 0 for centimetres; for example, a stored goal of 10 with
            // finishUnit 1 requested in "cm" becomes inchToCm(10).
            value = if (unit == "cm") {
                if (goalUnit == 0) {
                    goal
                } else {
                    inchToCm(goal)
                }
            } else {
                if (goalUnit == 0) {
                    cmToInch(goal)
                } else {
                    goal
                }
            }
        } else {
            // Maps the unit string to the same 0 for centimetres, 1 otherwise code used by the
            // defaults.
            val unitValue = if (unit == "cm") 0 else 1
            value = GirthDefaults.getDefaultValue(GirthConst.typeValues[type], unitValue)
        }

        return value
    }

    /**
     * 根据type在onGirthModel里取床中的值 key为unit value unit对应的值
     *
     * @param model
     */
    fun getGirthValues(type: Int, model: OnGirthModel): Map<Int, Float> {
        // Holds at most one entry, keyed by the measurement's unit code; type 4 or an unknown type
        // leaves it empty.
        val girthValues = hashMapOf<Int, Float>()
        when (type) {
            0 -> girthValues[model.neckUnit] = model.neckValue
            1 -> girthValues[model.shoulderUnit] = model.shoulderValue
            2 -> girthValues[model.chestUnit] = model.chestValue
            3 -> girthValues[model.waistUnit] = model.waistValue
            //4 暂无数据
            5 -> girthValues[model.hipUnit] = model.hipValue
            6 -> girthValues[model.leftArmUnit] = model.leftArmValue
            7 -> girthValues[model.rightArmUnit] = model.rightArmValue
            8 -> girthValues[model.leftThighUnit] = model.leftThighValue
            9 -> girthValues[model.rightThighUnit] = model.rightThighValue
            10 -> girthValues[model.leftCalfUnit] = model.leftCalfValue
            11 -> girthValues[model.rightCalfUnit] = model.rightCalfValue
            else -> {
            }
        }
        return girthValues
    }

    /**
     * Unit 0 passes through unchanged; every other unit code is treated as inches.
     */
    private fun convertValue(unit: Int, value: Float): Float {
        //统一换算为厘米后比较
        return if (unit == 0) {
            value
        } else {
            inchToCm(value)
        }
    }

    fun uploadGoal(type: Int, goalValue: Float, goalUnit: Int) {

        // No current user means nothing is saved and the view gets no callback.
        val userId = UserManager.currentUser()?.serverId ?: return

        val girthModels = GirthStore.getGirthModels(userId, type)

        // With no stored girth record of this type there is no initial value, so the goal is
        // refused.
        if (girthModels.isEmpty()) {
            mView.showNoGoalError()
            return
        }

        val onGirthGoalList = arrayListOf<OnUploadGirthGoalModel>()
        val onGirthGoalModel = OnUploadGirthGoalModel()

        // Initial value in centimetres; it stays 0 if getGirthValues returns an empty map.
        var girthGoal = 0f
        onGirthGoalModel.user_id = userId
        onGirthGoalModel.girth_type = GirthConst.typeStrValues[type]
        // Records the setup time in epoch seconds.
        onGirthGoalModel.setup_goal_at = DateUtils.toEpochSeconds(Date())

        //获取初始值
        getGirthValues(type, girthModels[0]).forEach { (key, value1) ->
            onGirthGoalModel.initial_value = value1
            onGirthGoalModel.initial_unit = key
            girthGoal = convertValue(key, value1)
        }

        //与设置的目标值比较
        val c2 = convertValue(goalUnit, goalValue)

        onGirthGoalModel.goal_value = goalValue
        onGirthGoalModel.goal_unit = goalUnit

        onGirthGoalList.add(onGirthGoalModel)
        //如果围度目标和围度修改值相同，不处理
        if (c2 == girthGoal) {
            // Uses exact float equality, so an initial 80 with unit 0 and a goal of 80 with
            // goalUnit 0 match, but values that differ only after conversion rounding do not.
            mView.showSameGoalError()
            return
        }

        //如果当前没有主用户，则只保存本地
        if (!mUserRepositoryImpl.hasOwnerUser()) {
            // Without a server id, the current time in milliseconds is passed where the upload
            // path passes the returned id.
            val goal = GirthMapper.fromUploadGoal(onGirthGoalModel, System.currentTimeMillis())
            GirthStore.saveGoal(goal)
            mView.onGoalSaved()
            return
        }

        GirthStore.uploadGoal(HttpUtils.toJson(onGirthGoalList))
            .subscribe(object : ProgressSubscriber<GirthUploadModel>(mView) {
                override fun onNext(t: GirthUploadModel) {
                    super.onNext(t)
                    val ids = t.ids
                    // An empty id list skips the local save, yet the broadcast and onGoalSaved
                    // still run.
                    if (ids.isNotEmpty()) {
                        val goal = GirthMapper.fromUploadGoal(onGirthGoalModel, t.ids[0])
                        GirthStore.saveGoal(goal)
                    }
                    // Tells other local receivers that the goal data changed.
                    LocalBroadcastManager.getInstance(mView.ctx).sendBroadcast(Intent("broadcast_girth_goal_data_update"))

                    mView.onGoalSaved()
                }
            })


    }
}
