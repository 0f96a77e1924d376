/*
 * Click callback that opens one of two physical screens, chosen by a per-user boolean read from
 * ConfigStore under the physical flag key.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.physical.ui.PhysicalCalcActivity
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity

import keys.StorageKeys

internal class PhysicalClickHandler(
    private val fragment: MeasureFragment,
    private val host: View
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The flag is scoped to the current user's serverId and defaults to false; the !! throws
        // if there is no current user.
        val noCsv = ConfigStore.getBoolean(
            StorageKeys.physicalFlagKey(),
            false,
            fragment.currentUser()!!.serverId
        )

        if (noCsv) {
            fragment.startActivity(PhysicalCalcActivity.newIntent(host.context))
        } else {
            // When the flag is false or unset, the describe screen opens with true in its intent.
            fragment.startActivity(PhysicalDescribeActivity.newIntent(host.context, true))
        }
    }
}
