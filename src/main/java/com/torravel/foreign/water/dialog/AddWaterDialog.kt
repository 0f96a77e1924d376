/*
 * Shows three cups with the current user's capacities from UserStore and starts on the cup kept
 * per user in ConfigStore. On add, it stores that choice and sums the water of the records already
 * saved. It then sets the goal flag, saves the record through MeasureRepository, broadcasts
 * actionAddWater, starts the upload and closes. Without a current user the labels use user id 0,
 * and adding just closes the dialog.
 */
package com.torravel.foreign.water.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.store.UserStore
import com.torravel.foreign.water.bean.WaterTypeBean
import com.torravel.foreign.water.store.WaterRecordHelper
import cyrovo.WaterTypeConverter
import drawables.ShapeDrawables
import evvitia.WaterConstants

/**
 * Picks a cup (small, middle, big: the user's cup sizes) and adds it as a record of now. The
 * record that brings the day's total to the target or past it carries reach_goal_flag yes.
 * The record is saved here, the water screens are told, and it is sent to the backend.
 */
class AddWaterDialog(context: Context, private val themeColor: Int) : Dialog(context) {

    private lateinit var cupViews: List<TextView>
    /**
     * Index into cupViews: 0 small, 1 middle, 2 big; the same number is the type passed to
     * UserStore.getCupCapacity and stored in the record.
     */
    private var cupType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_water)
        val user = UserManager.getCurrentUser()
        val userId = user?.serverId ?: 0L
        // Starts on the small cup (0) when this user has no stored choice.
        cupType = ConfigStore.getInt(WaterConstants.cupTypeKey, 0, userId)
        cupViews = listOf(findViewById(R.id.cupSmallTv), findViewById(R.id.cupMidTv), findViewById(R.id.cupBigTv))
        val names = listOf(R.string.cup_small, R.string.cup_mid, R.string.cup_big)
        cupViews.forEachIndexed { type, view ->
            view.text = context.getString(names[type]) + "  " + UserStore.getCupCapacity(userId, type) + "ml"
            view.setOnClickListener { selectCup(type) }
        }
        selectCup(cupType)
        val addView: TextView = findViewById(R.id.addWaterTv)
        addView.background = ShapeDrawables.createPillFilled(themeColor)
        addView.setOnClickListener { addWater() }
    }

    private fun selectCup(type: Int) {
        cupType = type
        cupViews.forEachIndexed { i, view -> view.isSelected = i == type }
    }

    private fun addWater() {
        val user = UserManager.getCurrentUser()
        if (user == null) {
            dismiss()
            return
        }
        // Stored before adding, so the next opening starts on the same cup.
        ConfigStore.put(WaterConstants.cupTypeKey, cupType, user.serverId)
        val amount = UserStore.getCupCapacity(user.serverId, cupType)
        // The sum of waterWeight over every record getWaterRecords returns. With 1800 before, a
        // 250 cup and a target of 2000, 2050 ≥ 2000 gives reachGoalYes; with 1500 before, 1750
        // gives reachGoalNo.
        val before = MeasureRepository.getWaterRecords(user.serverId).sumOf { it.waterWeight }
        val bean = WaterTypeBean()
        bean.userId = user.serverId
        bean.cupType = cupType
        bean.waterWeight = amount.toDouble()
        bean.waterUnit = ConfigStore.getInt("water_unit", 0, user.serverId)
        // The record time is in seconds, not milliseconds.
        bean.timeStamp = System.currentTimeMillis() / 1000
        bean.reachGoalFlag =
            if (before + amount >= UserStore.getWaterTarget()) WaterConstants.reachGoalYes else WaterConstants.reachGoalNo
        MeasureRepository.saveWaterRecord(WaterTypeConverter.toConfig(bean, WaterConstants.defaultState))
        // Sent after the save, so receivers that read the repository already find the new record.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(WaterConstants.actionAddWater))
        WaterRecordHelper.uploadWaterRecords(user.serverId)
        dismiss()
    }
}
