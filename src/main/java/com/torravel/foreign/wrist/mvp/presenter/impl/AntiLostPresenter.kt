/*
 * Persists the anti-lost reminder and find-phone switches: start loads both into the view, and
 * saveSetting stores one switch, then sends it to the band.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.util.sendEnable
import prefs.SpHelper
import wristcontract.AntiLostContract
import wristview.AntiLostView

class AntiLostPresenter(view: AntiLostView) : BasePresenter<AntiLostView>(view), AntiLostContract {

    val spHelper by lazy { SpHelper.getInstance() }

    fun loadSettings() {

        val s_1 = spHelper.getBoolean("key_set_anti_lost_reminder", false)

        val s_2 = spHelper.getBoolean("key_set_find_phone", false)


        // The order is fixed, anti-lost first and find-phone second, and both are false until
        // saved.
        viewRef().onFlagsReceived(booleanArrayOf(s_1, s_2))
    }

    fun saveSetting(cmdIndex: Int, checkState: Boolean) {
        val editor = spHelper.edit()

        // Only 0 means anti-lost; any other index, such as 5, is treated as find-phone.
        val key: String = if (cmdIndex == 0) "key_set_anti_lost_reminder" else "key_set_find_phone"

        editor.putBoolean(key, checkState)
        editor.commit()

        // 2011: anti-lost reminder, 2012: find phone
        if (cmdIndex == 0) {
            viewRef().getContext().sendEnable(2011, checkState)
        } else {
            viewRef().getContext().sendEnable(2012, checkState)
        }
    }

    fun start() {
        loadSettings()
    }
}
