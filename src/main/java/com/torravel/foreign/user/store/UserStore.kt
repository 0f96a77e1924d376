package com.torravel.foreign.user.store

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.other.widget.dialog.Dialogs
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterSettingBean
import com.torravel.foreign.water.store.WaterRecordStore
import com.torravel.health.base.BaseResponse
import evvitia.WaterConstants
import java.util.Date

/**
 * The current user's water target (ml), kept per user in ConfigStore, and what happens when the
 * day's drinking reaches it.
 */
object UserStore {

    /** The target until the user or the backend sets one. */
    const val DEFAULT_WATER_TARGET = 2000

    fun getWaterTarget(): Int {
        val user = UserManager.getCurrentUser() ?: return DEFAULT_WATER_TARGET
        return ConfigStore.getInt(WaterConstants.targetWaterKey, DEFAULT_WATER_TARGET, user.serverId)
    }

    /** The recommended daily water (ml) stored for the current user; 0 when none is known. */
    fun getRecommendWaterTarget(): Int {
        val user = UserManager.getCurrentUser() ?: return 0
        return ConfigStore.getInt("key_recommend_water_target", 0, user.serverId)
    }

    /** The size (ml) of a user's cup: 0 small, 1 middle, 2 big. */
    fun getCupCapacity(userId: Long, cupType: Int): Int = when (cupType) {
        0 -> ConfigStore.getInt(WaterConstants.cupCapacitySmallKey, 200, userId)
        1 -> ConfigStore.getInt(WaterConstants.cupCapacityMidKey, 350, userId)
        else -> ConfigStore.getInt(WaterConstants.cupCapacityBigKey, 500, userId)
    }

    /** Stores the target and sends it to the backend (a failed send is retried by the main screen). */
    fun saveWaterTarget(target: Int) {
        val user = UserManager.getCurrentUser() ?: return
        ConfigStore.put(WaterConstants.targetWaterKey, target, user.serverId)
        UserGoalStore.uploadWaterTarget()
    }

    /**
     * The day's total reached the target: once a day, tells the backend the goal is finished and
     * (unless the user turned it off) says so in a dialog.
     */
    fun onTargetReached(context: Context, themeColor: Int) {
        val user = UserManager.getCurrentUser() ?: return
        val dayStart = DateUtils.getDayStartSeconds(Date())
        if (ConfigStore.getLong(WaterConstants.showTargetDialogZeroTimestampKey, 0L, user.serverId) == dayStart) return
        ConfigStore.put(WaterConstants.showTargetDialogZeroTimestampKey, dayStart, user.serverId)
        val goal = WaterSettingBean()
        goal.userId = user.serverId.toString()
        goal.resetGoalStatusAt = dayStart
        goal.waterWeight = getWaterTarget()
        WaterRecordStore.finishDrinkWaterGoal(goal).subscribe(BaseSubscriber<BaseResponse>())
        if (ConfigStore.getBoolean(WaterConstants.isShowTargetDialogKey, true, user.serverId)) {
            Dialogs.Builder().setContext(context)
                .setMessage(context.getString(R.string.water_target_reached))
                .setPositiveButton(context.getString(R.string.sure))
                .build().show()
        }
    }
}
