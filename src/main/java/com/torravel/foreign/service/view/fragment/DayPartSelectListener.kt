/*
 * Stores the chosen popup position in the fragment and shows the oneDayPartStrs label at that
 * position.
 */
package com.torravel.foreign.service.view.fragment

class DayPartSelectListener(val fragment: IndexChartFragment) : (Int) -> Unit {
    override fun invoke(selectedPos: Int) {
        fragment.setSelectedPopupIndex(selectedPos)

        val partStr = fragment.oneDayPartStrs[selectedPos]

        fragment.setPartText(partStr)
    }
}
