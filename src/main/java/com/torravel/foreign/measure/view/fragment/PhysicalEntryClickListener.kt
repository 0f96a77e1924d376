/*
 * Chooses which physical screen the measure fragment launches on click, based on a per-user
 * boolean from ConfigStore.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.physical.ui.PhysicalCalcActivity
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity

import com.torravel.foreign.adapter.BaseHolder
import keys.StorageKeys

class PhysicalEntryClickListener(
    val fragment: MeasureFragment,
    val outer: BaseHolder<*>) : (View?) -> Unit {
    override fun invoke(v: View?) {
        // Opens the calculator once the per-user flag is set, otherwise the description screen
        if (ConfigStore.getBoolean(
                StorageKeys.physicalFlagKey(),
                false,
                fragment.currentUser()!!.serverId)
        ) {
            fragment.startActivity(PhysicalCalcActivity.newIntent(outer.context()))
        } else {
            fragment.startActivity(PhysicalDescribeActivity.newIntent(outer.context(), true))
        }
    }
}
