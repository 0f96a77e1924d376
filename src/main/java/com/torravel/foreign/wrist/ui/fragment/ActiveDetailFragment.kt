/*
 * Shows step statistics in three modes, switched by the parent activity's bottom indicator.
 * onViewCreated registers this fragment as the indicator's listener, starts both presenters' loads
 * for the server id in the arguments, and draws the day mode at once. The presenters answer into
 * history, a mixed list, and days, the per-day models. Those callbacks only store data, so nothing
 * is redrawn until the indicator selects a mode. Day mode charts a today item that has entries and
 * lists title and day rows. Week and month modes merge the days and draw bars plus one row per
 * group.
 */
package com.torravel.foreign.wrist.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.torravel.foreign.wrist.bean.BraceletTodayData
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.BraceletSportHistoryPresenterImpl
import com.torravel.foreign.wrist.mvp.presenter.impl.WristDataPresenter
import com.torravel.foreign.wrist.ui.activity.BraceletActiveStatisticalActivity
import com.torravel.health.chart.view.custom.MonthAxisFormatter
import com.torravel.health.chart.view.custom.WeekAxisFormatter
import view.WristDataBatchView
import weltelin.SleepChartHelper
import wristview.BraceletSportHistoryView

/**
 * Step statistics of the statistics screen's tabs: by day the sport history (today's steps by
 * quarter hour, then each week's total and its days; a day opens its detail), by week and by month
 * the summed steps as bars (WristDataPresenter).
 */
class ActiveDetailFragment : Fragment(), BraceletSportHistoryView, WristDataBatchView,
    BraceletActiveStatisticalActivity.OnBottomIndicatorClickListener {

    /**
     * Supplies the mixed history list and opens a day's detail.
     */
    private val historyPresenter by lazy { BraceletSportHistoryPresenterImpl(this) }
    /**
     * Supplies the per-day models and merges them into weeks or months.
     */
    private val dataPresenter by lazy { WristDataPresenter(this) }
    /**
     * Empty until the batch arrives, so selecting week or month earlier draws an empty chart and
     * list.
     */
    private var days = ArrayList<WristDataModel>()
    /**
     * Holds BraceletTodayData and BraceletSportData items; other types are skipped when drawing.
     */
    private var history = ArrayList<Any>()
    /**
     * Set by the week and month handlers just before showGroups reads it to choose the axis
     * formatter.
     */
    private var byWeek = true

    override val ctx: Context
        get() = requireContext()

    /**
     * The !! throws if a caller asks for the context while the fragment is detached.
     */
    override fun getContext(): Context = super.getContext()!!

    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bracelet_statistical, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BraceletActiveStatisticalActivity)?.setBottomIndicatorClickListener(this)
        // Missing arguments or a missing key both give 0.
        val serverId = arguments?.getLong(ARG_SERVER_ID, 0L) ?: 0L
        historyPresenter.loadSports(serverId)
        dataPresenter.loadWristData(serverId)
        // Draws with whatever history holds at this moment, because showSportList stores the list
        // without redrawing.
        onDaySelected()
    }

    override fun showSportList(list: ArrayList<Any>) {
        history = list
    }

    override fun onWristDataBatchReceived(list: ArrayList<WristDataModel>?) {
        days = list ?: ArrayList()
    }

    override fun onDaySelected() {
        // After the view is destroyed there is nothing to draw into, so the call does nothing.
        val root = view ?: return
        val chart = root.findViewById<BarChart>(R.id.bracelet_statistical_chart)
        val list = root.findViewById<LinearLayout>(R.id.bracelet_statistical_list)
        list.removeAllViews()
        // The chart stays hidden unless a today item with entries turns up below.
        chart.visibility = View.GONE
        for (item in history) {
            if (item is BraceletTodayData) {
                if (item.items.isNotEmpty()) {
                    chart.visibility = View.VISIBLE
                    SleepChartHelper.setupSleepChart(requireContext(), chart, null)
                    SleepChartHelper.updateSleepChart(requireContext(), item.items, chart, Color.WHITE)
                }
            } else if (item is WristHistoryDataResult.BraceletSportData) {
                // A title row shows its day string and the week's step total, in smaller text than
                // day rows.
                if (item.isTitle) {
                    addRow(list, "${item.dayStr} ${item.weekStep}", 14f)
                } else {
                    // step.toInt() drops any fraction, so 1234.9 shows as 1234.
                    val row = addRow(list, getString(R.string.wrist_steps_row, item.dayStr, item.step.toInt(), item.calorie, item.sportTime), 16f)
                    // The presenter opens the detail for this item.
                    row.setOnClickListener { historyPresenter.openDetail(item) }
                }
            }
        }
    }

    override fun onWeekSelected() {
        byWeek = true
        // mergeWeekly turns the per-day models into one model per week.
        showGroups(dataPresenter.mergeWeekly(days))
    }

    override fun onMonthSelected() {
        byWeek = false
        showGroups(dataPresenter.mergeMonthly(days))
    }

    private fun showGroups(groups: ArrayList<WristDataModel>) {
        val root = view ?: return
        val chart = root.findViewById<BarChart>(R.id.bracelet_statistical_chart)
        chart.visibility = View.VISIBLE
        SleepChartHelper.setupPreviewChart(requireContext(), chart)
        chart.xAxis.valueFormatter = if (byWeek) WeekAxisFormatter(requireContext(), groups) else MonthAxisFormatter(requireContext(), groups)
        // Each bar's x is its group's index, so the first group sits at 0; the formatter receives
        // the same list to label those positions.
        val entries = groups.mapIndexedTo(ArrayList()) { i, group -> BarEntry(i.toFloat(), group.steps.toFloat()) }
        // setData replaces any earlier data, so switching between week and month does not stack
        // bars.
        chart.setData(BarData(BarDataSet(entries, getString(R.string.walk))))
        chart.invalidate()
        val list = root.findViewById<LinearLayout>(R.id.bracelet_statistical_list)
        list.removeAllViews()
        for (group in groups) {
            addRow(list, getString(R.string.wrist_steps_row, group.dateRange, group.steps.toInt(), group.calories, group.duration), 15f)
        }
    }

    /**
     * Returns the row so day rows can attach a click listener.
     */
    private fun addRow(list: LinearLayout, text: String, size: Float): TextView {
        val row = TextView(requireContext())
        row.setPadding(32, 24, 32, 24)
        row.textSize = size
        row.text = text
        list.addView(row)
        return row
    }

    companion object {
        private const val ARG_SERVER_ID = "server_id"

        /**
         * A null user id is stored as 0.
         */
        fun newInstance(userId: Long?): ActiveDetailFragment = ActiveDetailFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SERVER_ID, userId ?: 0L) }
        }
    }
}
