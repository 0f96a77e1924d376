package com.torravel.foreign.system.view.adapter

import com.torravel.foreign.system.model.SystemSettingItem

// Settings entries use view type 0, everything else type 1
object ItemTypeSelector: (Any, Int) -> Int {
    /**
     * The index is ignored; only the data's class decides the type.
     */
    override fun invoke(data: Any, index: Int): Int {
        return if (data is SystemSettingItem) 0 else 1
    }

}
