package com.torravel.foreign.system.presentation.impl

/**
 * One row of a unit list: the unit's label and whether it is the chosen one.
 */
class HeightUnitItem(val name: String, var isSelected: Boolean) {

    /** The label, which is also the value stored for the chosen unit. */
    val unitName: String
        get() = name
}
