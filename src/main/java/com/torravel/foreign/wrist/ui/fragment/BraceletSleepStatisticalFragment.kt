/*
 * Shows sleep statistics in three modes, switched by the parent activity's bottom indicator.
 * onViewCreated registers this fragment as the listener and asks WristListPresenter for the day
 * list. Each delivery is stored and redrawn in day mode: the chart is hidden and there is one row
 * per night, each opening that night's detail. Week and month modes group the stored days through
 * the presenter and draw stacked bars plus one row per group.
 */
package com.torravel.foreign.wrist.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.BarChart
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.WristListPresenter
import com.torravel.foreign.wrist.ui.activity.BraceletSleepDetailActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity
import com.torravel.health.chart.view.custom.MonthAxisFormatter
import com.torravel.health.chart.view.custom.WeekAxisFormatter
import view.WristDataListView
import weltelin.SleepChartHelper
import java.util.Date

/**
 * Sleep statistics of the statistics screen's tabs: by day the nights (a night opens its detail),
 * by week and by month the grouped deep/light/awake minutes as stacked bars (WristListPresenter).
 */
class BraceletSleepStatisticalFragment : Fragment(), WristDataListView,
    BraceletSleepStatisticalActivity.OnBottomIndicatorClickListener {

    /**
     * Lazy, so it is created in onViewCreated with this fragment as its view.
     */
    private val presenter by lazy { WristListPresenter(this) }
    /**
     * The last delivered days; week and month groups are computed from it each time.
     */
    private var days = ArrayList<WristDataModel>()

    override val ctx: Context
        get() = requireContext()

    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bracelet_statistical, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BraceletSleepStatisticalActivity)?.setOnBottomIndicatorClickListener(this)
        // Missing arguments or a missing key give server id 0.
        val serverId = arguments?.getLong(ARG_SERVER_ID, 0L) ?: 0L
        presenter.loadDataList(serverId)
    }

    override fun onWristDataListReceived(dataList: ArrayList<WristDataModel>?) {
        // A null list becomes empty, so day mode then shows no rows.
        days = dataList ?: ArrayList()
        // Every delivery switches the screen back to day mode, even if week or month was showing.
        onDayClicked()
    }

    override fun onDayClicked() {
        // After the view is destroyed there is nothing to draw into, so the call does nothing.
        val root = view ?: return
        root.findViewById<BarChart>(R.id.bracelet_statistical_chart).visibility = View.GONE
        val list = root.findViewById<LinearLayout>(R.id.bracelet_statistical_list)
        list.removeAllViews()
        for (day in days) {
            // dateMillis is formatted as a year-month-day string, which labels the row and the
            // detail.
            val date = DateUtils.formatDateYmd(Date(day.dateMillis))
            val row = addRow(list, getString(R.string.wrist_sleep_row, date, day.deepSleep, day.lightSleep, day.awake))
            row.setOnClickListener {
                // Builds the detail's argument from this day's fields, widening the stage minutes
                // to Long and passing false for both trailing flags.
                val night = WristHistoryDataResult.BraceletSleepData(day.beginSleepTime, day.endSleepTime, day.sleepTotalTime,
                    day.sleepRecord, day.lightSleep.toLong(), day.deepSleep.toLong(), day.awake.toLong(),
                    day.sleepDuration.toLong(), date, false, false)
                startActivity(BraceletSleepDetailActivity.newIntent(requireContext(), night))
            }
        }
    }

    override fun onWeekClicked() {
        // true selects the week axis formatter in showGroups.
        showGroups(presenter.groupByWeek(days), true)
    }

    override fun onMonthClicked() {
        showGroups(presenter.groupByMonth(days), false)
    }

    private fun showGroups(groups: ArrayList<WristDataModel>, byWeek: Boolean) {
        val root = view ?: return
        val chart = root.findViewById<BarChart>(R.id.bracelet_statistical_chart)
        chart.visibility = View.VISIBLE
        SleepChartHelper.setupPreviewChart(requireContext(), chart)
        // The formatter receives the same groups, so bar index i is labelled from groups[i].
        chart.xAxis.valueFormatter = if (byWeek) WeekAxisFormatter(requireContext(), groups) else MonthAxisFormatter(requireContext(), groups)
        // Draws the deep, light and awake values of each group as one stacked bar.
        SleepChartHelper.updateSleepStageChart(requireContext(), chart, groups)
        val list = root.findViewById<LinearLayout>(R.id.bracelet_statistical_list)
        list.removeAllViews()
        for (group in groups) {
            // Group rows use the group's dateString where day rows use the formatted date.
            addRow(list, getString(R.string.wrist_sleep_row, group.dateString, group.deepSleep, group.lightSleep, group.awake))
        }
    }

    /**
     * Returns the row so day rows can attach a click listener.
     */
    private fun addRow(list: LinearLayout, text: String): TextView {
        val row = TextView(requireContext())
        row.setPadding(32, 24, 32, 24)
        row.textSize = 15f
        row.text = text
        list.addView(row)
        return row
    }

    companion object {
        private const val ARG_SERVER_ID = "server_id"

        /**
         * A null server id is stored as 0.
         */
        fun newInstance(serverId: Long?): BraceletSleepStatisticalFragment = BraceletSleepStatisticalFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SERVER_ID, serverId ?: 0L) }
        }
    }
}
