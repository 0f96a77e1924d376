/*
 * Creates a new row adapter for each view type, giving both kinds the same colour.
 */
package com.torravel.foreign.system.view.adapter

import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.system.presentation.impl.SystemSettingsPresenter

class AdapterFactory (private val presenter: SystemSettingsPresenter, private val color: Int) :
    (Int) -> BaseItemAdapter<out Any> {
    override fun invoke(t: Int): BaseItemAdapter<out Any> {

        // ItemTypeSelector returns 0 for SystemSettingItem rows, and any other type falls through
        // to the logout row.
        if (t == 0) {
            return SystemSettingsItemAdapter(presenter, color)
        }
        return LogoutItemAdapter(color)
    }

}
