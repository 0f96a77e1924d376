package com.torravel.foreign.system.presentation.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * Lists the height units (inch, cm) with the stored one selected.
 */
class HeightUnitPresenter(view: UnitChooseView) : BasePresenter<UnitChooseView>(view) {

    init {
        // The screen reads its unit once it has been created (its views exist by then).
        (view as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onViewCreated() {
                view.initUnit()
            }
        })
    }

    fun loadUnitList() {
        val inch = view.ctx.getString(R.string.system_unit_switch_height_names_inch)
        val cm = view.ctx.getString(R.string.system_unit_switch_height_names_cm)
        // An empty stored value falls back to inch, as on the screen.
        val selected = ConfigStore.getString("unit_height", "", 0L).ifEmpty { inch }
        view.showUnitList(mutableListOf(HeightUnitItem(inch, inch == selected), HeightUnitItem(cm, cm == selected)))
    }
}
