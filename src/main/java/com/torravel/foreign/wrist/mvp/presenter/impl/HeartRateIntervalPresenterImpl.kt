/*
 * Derives five heart-rate zones from a stored maximum, shows them and saves their lower bounds to
 * preferences. saveInterval stores a new maximum and, when enabled, sends it to the device.
 * loadZones reads the value that saveInterval writes, so calling it after a save shows the new
 * zones.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.HeartDesModel as HeartRateZone
import com.torravel.foreign.wrist.util.sendHeartRateMax
import prefs.SpHelper
import wristpresenter.HeartRateIntervalPresenter
import wristview.HeartRateIntervalView

/**
 * 设置心率区间
 */
class HeartRateIntervalPresenterImpl(view : HeartRateIntervalView) : BasePresenter<HeartRateIntervalView>(view), HeartRateIntervalPresenter{

    val spHelper by lazy { SpHelper.getInstance() }
    /**
     * Read once at construction; saveInterval does not update this field.
     */
    var heartRateIntervalOpen = spHelper.getBoolean("key_define_heart_rate_interval", false)
    override fun loadZones() {
        val interval = spHelper.getInt("key_define_heart_rate_interval_value", 150)
        val zones = ArrayList<HeartRateZone>()
        val res = view.getContext().resources

        // Bounds are 90/80/70/60/50 percent of the maximum, truncated: the default 150 gives 135,
        // 120, 105, 90 and 75.
        val limit = (interval * 0.9f).toInt()
        val anaerobic = (interval * 0.8f).toInt()
        val aerobic = (interval * 0.7f).toInt()
        val burning = (interval * 0.6f).toInt()
        val warmUp = (interval * 0.5f).toInt()
        // Each zone runs from its own bound to one below the next higher bound, and the top zone
        // ends at the maximum: with 150, anaerobic shows "120～134".
        zones.add(HeartRateZone(res.getColor(R.color.color_e72900),
                res.getString(R.string.extremity), "$limit～$interval", res.getString(R.string.extremity_sports)))
        zones.add(HeartRateZone(res.getColor(R.color.color_f7931e),
                res.getString(R.string.anaerobic), "$anaerobic～${limit-1}", res.getString(R.string.anaerobic_sports)))
        zones.add(HeartRateZone(res.getColor(R.color.color_f7d01d),
                res.getString(R.string.aerobic), "$aerobic～${anaerobic-1}", res.getString(R.string.aerobic_sports)))
        zones.add(HeartRateZone(res.getColor(R.color.color_00d953),
                res.getString(R.string.burning), "$burning～${aerobic-1}", res.getString(R.string.burning_sports)))
        zones.add(HeartRateZone(res.getColor(R.color.color_5698ee),
                res.getString(R.string.warmUp), "$warmUp～${burning-1}", res.getString(R.string.warmUp_sports)))
        val editor = spHelper.edit()
        editor.putInt("key_heart_rate_limit", limit)
        editor.putInt("key_heart_rate_anaerobic", anaerobic)
        editor.putInt("key_heart_rate_aerobic", aerobic)
        editor.putInt("key_heart_rate_fat_burn", burning)
        editor.putInt("key_heart_rate_warm_up", warmUp)
        // commit writes synchronously, so any later reader of these keys sees the new bounds at
        // once.
        editor.commit()

        view.showHeartRateZones(zones)
    }

    fun saveInterval(rateMax: Int, isOpen: Boolean = true) {
        val editor = spHelper.edit()
        editor.putInt("key_define_heart_rate_interval_value", rateMax)
        // With isOpen false only the value is stored; the flag is left as it was and nothing is
        // sent to the device.
        if (isOpen){
            editor.putBoolean("key_define_heart_rate_interval", true)
        }
        editor.commit()
        if (isOpen){
            view.getContext().sendHeartRateMax(2013, rateMax)
        }
    }

}
