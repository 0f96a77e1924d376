/*
 * Supplies a fresh, empty mutable list of chart entries on each call.
 */
package com.torravel.foreign.service.view.fragment

import com.github.mikephil.charting.data.Entry

import java.util.ArrayList

object ChartEntryListProvider : () -> ArrayList<Entry> {
    override fun invoke(): ArrayList<Entry> = ArrayList<Entry>()
}
