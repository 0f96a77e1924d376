/*
 * Shows one day of steps. initView takes the day from the BraceletSportData extra and asks
 * DayDetailPresenter for it. The presenter answers through two WristDataView callbacks: one fills
 * the totals line, the other the bar chart. day is kept from initView because the totals callback
 * carries no date of its own.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import chart.ChartDataFactory
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayDetailBean
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.DayDetailPresenter
import chartview.DayAxisFormatter
import view.WristDataView

/**
 * One day of steps (DayDetailPresenter): the day's totals and its steps per quarter hour, opened
 * from a day of the sport history.
 */
class BraceletActiveDetailActivity : BaseActivity(), WristDataView {

    private val presenter by lazy { DayDetailPresenter(this) }

    override val ctx: Context
        get() = this

    /**
     * Resolves startActivity to BaseActivity's implementation.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_bracelet_active_detail

    private var day = ""

    override fun initView() {
        // The extra is required: newIntent below is what puts it there, and a launch without it
        // fails at this line.
        val data = intent.getParcelableExtra<WristHistoryDataResult.BraceletSportData>(EXTRA_SPORT_DATA)!!
        day = data.dayStr
        titleBar?.setTitle(data.dayStr)
        titleBar?.setOnLeftClickListener { finish() }
        // serverId is null when there is no current user, and the presenter gets that null as it
        // is.
        presenter.loadDetails(curUser.getUser()?.serverId, data.dayStr)
    }

    override fun onWristDataReceived(wristData: WristDataModel) {
        findViewById<TextView>(R.id.bracelet_active_detail_total).text =
            getString(R.string.wrist_steps_row, day, wristData.step.toInt(), wristData.calorie, wristData.duration)
    }

    override fun onPeyDayDetailsReceived(peyDayDetail: ArrayList<WristDayDetailBean.PeyDayDetail>) {
        val factory = ChartDataFactory()
        val entries = factory.createBarEntries()
        val slots = factory.createTimeIndexMap()
        for (detail in peyDayDetail) {
            // Details whose time is not a key of the slot map are dropped. The rest replace the
            // entry at their slot index, so a later detail with the same time overwrites an
            // earlier one.
            val index = slots[detail.time] ?: continue
            entries[index] = BarEntry(index.toFloat(), detail.value.toFloat())
        }
        val chart = findViewById<BarChart>(R.id.bracelet_active_detail_chart)
        chart.xAxis.valueFormatter = DayAxisFormatter()
        chart.axisLeft.axisMinimum = 0f
        // The y-axis runs from a fixed 0 to the maximum the presenter computes from the same
        // details.
        chart.axisLeft.axisMaximum = presenter.getMaxValue(peyDayDetail)
        chart.setData(BarData(BarDataSet(entries, getString(R.string.walk))))
        chart.invalidate()
    }

    companion object {
        private const val EXTRA_SPORT_DATA = "extra_sport_data"

        fun newIntent(context: Context, data: WristHistoryDataResult.BraceletSportData): Intent =
            Intent(context, BraceletActiveDetailActivity::class.java).putExtra(EXTRA_SPORT_DATA, data)
    }
}
