/*
 * Loads a user's girth records from GirthStore and keeps those with a positive value for the
 * chosen body measurement. It then thins them to one record per day or month and passes the result
 * to the view. Filtering runs before the date pass, so a zero entry can't be the one kept for its
 * day and cause that day to drop out.
 */
package com.torravel.foreign.girth.presentation

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.store.GirthStore

class GirthPresenter(view: GirthView) : BasePresenter<GirthView>(view){

    /**
     * curIndexType picks the measurement field from 0 to 12, and any other value is treated like 0
     * (neck); curTimeIndex 2 groups by month, and every other value groups by day.
     */
    fun loadGirths(userId: Long, curIndexType: Int, curTimeIndex: Int) {
        var girths = GirthStore.getGirths(userId)
        when(curIndexType){
            0 -> {
                girths = girths.filter { it.neckValue > 0 } as ArrayList<OnGirthModel>
            }
            1 -> {
                girths = girths.filter { it.shoulderValue > 0 } as ArrayList<OnGirthModel>
            }
            2 -> {
                girths = girths.filter { it.chestValue > 0 } as ArrayList<OnGirthModel>
            }
            3 -> {
                girths = girths.filter { it.waistValue > 0 } as ArrayList<OnGirthModel>
            }
            4 -> {
                girths = girths.filter { it.abdomenValue > 0 } as ArrayList<OnGirthModel>
            }
            5 -> {
                girths = girths.filter { it.hipValue > 0 } as ArrayList<OnGirthModel>
            }
            6 -> {
                girths = girths.filter { it.leftArmValue > 0 } as ArrayList<OnGirthModel>
            }
            7 -> {
                girths = girths.filter { it.rightArmValue > 0 } as ArrayList<OnGirthModel>
            }
            8 -> {
                girths = girths.filter { it.leftThighValue > 0 } as ArrayList<OnGirthModel>
            }
            9 -> {
                girths = girths.filter { it.rightThighValue > 0 } as ArrayList<OnGirthModel>
            }
            10 -> {
                girths = girths.filter { it.leftCalfValue > 0 } as ArrayList<OnGirthModel>
            }
            11 -> {
                girths = girths.filter { it.rightCalfValue > 0 } as ArrayList<OnGirthModel>
            }
            12 -> {
                girths = girths.filter { it.whrValue > 0 } as ArrayList<OnGirthModel>
            }
            else -> {
                girths = girths.filter { it.neckValue > 0 } as ArrayList<OnGirthModel>
            }
        }


        // Keep only the last record of each day (or month when curTimeIndex is 2)
        val filteredGirths = ArrayList<OnGirthModel>()
        // Only neighbours are compared, so a record is kept when the next one falls in another
        // period. Example: Mon 08:00, Mon 21:00, Tue gives Mon 21:00 and Tue. Records of one
        // period must be adjacent in the store's order. The final element has no neighbour and is
        // always kept, and an empty list yields an empty result.
        for(index in girths.indices){
            val isSameDayOrMonth = if(curTimeIndex == 2) index + 1 <= girths.lastIndex && DateUtils.isSameMonth(girths[index + 1].date, girths[index].date)
            else index + 1 <= girths.lastIndex && DateUtils.isSameDay(girths[index + 1].date, girths[index].date)
            when {
                !isSameDayOrMonth -> {
                    filteredGirths.add(girths[index])
                }
            }
        }

        view.showGirths(filteredGirths)
    }
}
