/*
 * Shows and saves weight and height unit choices. The weight list marks the entry matching
 * MeasureUnitUtils.currentUnit, and the height list marks the entry matching the locally stored
 * label. Saving writes to ConfigStore first, then sends the numeric code to the server through
 * SettingsBizCase, with the response handled only by BaseSubscriber defaults.
 */
package com.torravel.foreign.system.presentation.impl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.system.bizcase.SettingsBizCase

class UnitSettingsPresenter(view: UnitShiftView) : BasePresenter<UnitShiftView>(view) {
    fun init() {
        val list = ArrayList<HeightUnitItem>()
        //体重单位
        val item1 = createItem(view.ctx.resources.getString(R.string.system_weight_kg), MeasureUnitUtils.currentUnit == 1)
        list.add(item1)
        val item2 = createItem(view.ctx.resources.getString(R.string.system_weight_lb), MeasureUnitUtils.currentUnit == 2)
        list.add(item2)
        val item3 = createItem(view.ctx.resources.getString(R.string.system_weight_st), MeasureUnitUtils.currentUnit == 4)
        list.add(item3)
        // Combined stone and pound label, selected for unit code 3; saveWeightUnit maps it back to
        // 3 through its else branch.
        val item4 = createItem(view.ctx.resources.getString(R.string.system_weight_st) + " + " + view.ctx.resources.getString(R.string.system_weight_lb), MeasureUnitUtils.currentUnit == 3)

        list.add(item4)

        view.showUnitList(list)
    }

    fun loadHeightUnits() {
        val key = "unit_height"
        val defHeightUnit: String = view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch)
        // The stored value is the display string itself, so a label counts as selected only while
        // it exactly equals the current string resource.
        val heightUnit = ConfigStore.getString(key, "", 0L) //读取本地存储
        // With nothing stored yet (an empty string), the selection falls back to inch.
        val selectedUnit: String = if ("" == heightUnit) defHeightUnit else heightUnit
        val list = ArrayList<HeightUnitItem>()
        val item1 = createItem(view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch), view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch) == selectedUnit)
        list.add(item1)
        val item2 = createItem(view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm), view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm) == selectedUnit)
        list.add(item2)
        view.showUnitList(list)
    }

    fun saveHeightUnit(name: String) {
        ConfigStore.put("unit_height", name, 0L, 1) //存入本地
        // 1 = inch, 0 = cm
        val heightUnit = when (name) {
            view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch) -> 1
            view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm) -> 0
            else -> 0
        }
        SettingsBizCase().saveHeightUnit(heightUnit).subscribe(object : BaseSubscriber<JsonObject>(false) {

        })
    }

    fun saveWeightUnit(unit: Int, name: String) {
        // These codes match the ones init checks: kg 1, lb 2, st 4, and anything else 3.
        val weightUnit = when (name) {
            view.ctx.resources.getString(R.string.system_weight_kg) -> 1
            view.ctx.resources.getString(R.string.system_weight_lb) -> 2
            view.ctx.resources.getString(R.string.system_weight_st) -> 4
            else -> 3
        }

        ConfigStore.put("unit_weight", weightUnit, 0L, 1)
        // The broadcast goes out after the local write, so any receiver that reads ConfigStore
        // sees the new unit.
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(Intent("action_weight_unit"))
        SettingsBizCase().saveWeightUnit(weightUnit).subscribe(object : BaseSubscriber<JsonObject>(false) {

        })
    }

    fun createItem(name: String, selected: Boolean) = HeightUnitItem(name, selected)
}
