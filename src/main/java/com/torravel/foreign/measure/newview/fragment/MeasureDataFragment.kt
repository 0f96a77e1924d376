/*
 * Lists the current user's stored measurements in a two-line ListView, with the date-time and
 * formatted weight on each row and an empty view when there are none. The adapter is built in
 * onViewCreated. It is refilled from MeasuredDataStore every time the tab becomes visible, so no
 * separate refresh call is needed.
 */
package com.torravel.foreign.measure.newview.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserManager
import measure.MeasuredData

/** Data tab: the current user's measurements, newest first (date and weight). */
class MeasureDataFragment : BaseFragment() {

    private lateinit var adapter: ArrayAdapter<MeasuredData>

    override fun getLayoutId(): Int = R.layout.fragment_measure_data

    override fun initTitleBar() {
        titleBar?.setTitleText(getString(R.string.TabBar_charts))
        titleBar?.backBtn?.visibility = View.GONE
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view.findViewById<ListView>(R.id.measureDataLv)
        listView.emptyView = view.findViewById(R.id.measureDataEmptyTv)
        // super.getView fills text1 with the item's toString(); getView then overwrites text1 with
        // the weight and text2 with the date.
        adapter = object : ArrayAdapter<MeasuredData>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val data = getItem(position)!!
                view.findViewById<TextView>(android.R.id.text1).text =
                    MeasureUnitUtils.formatWeightWithUnit(data.weight ?: 0f, context)
                view.findViewById<TextView>(android.R.id.text2).text = DateUtils.formatDateTime(data.date, 1, 3)
                return view
            }
        }
        listView.adapter = adapter
    }

    override fun onVisible() {
        super.onVisible()
        // onVisible can arrive before onViewCreated has built the adapter; then nothing loads
        // until the tab becomes visible again.
        if (!::adapter.isInitialized) return
        val user = UserManager.currentUser()
        // The list is cleared first, so with no current user it falls back to the empty view.
        adapter.clear()
        if (user != null) {
            adapter.addAll(MeasuredDataStore.listByUser(user.serverId))
        }
    }
}
