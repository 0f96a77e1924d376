/*
 * Sets up a three-column grid in initView and then starts two loads: the report, whose visible
 * indicators fill the grid, and the latest measurement, whose weight, body fat and BMI fill three
 * text fields. The presenters call back through onReport and showMeasuredData; a null report shows
 * the empty text and clears the grid. Both presenters are created lazily, on their first use in
 * initView.
 */
package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.physical.adapter.PhysicalAdapter
import com.torravel.foreign.physical.mvp.presenter.PhysicalDataPresenter
import com.torravel.foreign.physical.mvp.presenter.ReportPresenter
import indicator.IndicatorBuilder
import views.PhysicalDataView
import views.ReportView

/**
 * Body data of the current user's latest stored measurement: weight, body fat and BMI worked out
 * again from the stored reading (PhysicalDataPresenter), then the report's indicators as a grid
 * (ReportPresenter, PhysicalAdapter).
 */
class PhysicalCalcActivity : BaseActivity(), PhysicalDataView, ReportView {

    private val dataPresenter by lazy { PhysicalDataPresenter(this) }
    private val reportPresenter by lazy { ReportPresenter(this) }
    private lateinit var adapter: PhysicalAdapter

    /**
     * ctx and startActivity satisfy the view interfaces; the explicit super picks BaseActivity's
     * startActivity over the interface's.
     */
    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_physical_calc

    override fun initView() {
        titleBar?.setTitle(getString(R.string.physical_data))
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        // The adapter is made before the span lookup is installed, since getSpanSize asks it for
        // each position's view type.
        adapter = PhysicalAdapter(this, layoutManager)
        // an extended indicator takes the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 2 spans all 3 columns and every other type takes one, so three ordinary
            // indicators share a row.
            override fun getSpanSize(position: Int): Int = if (adapter.getItemViewType(position) == 2) SPAN_COUNT else 1
        }
        val list = findViewById<RecyclerView>(R.id.physicalRv)
        list.layoutManager = layoutManager
        list.adapter = adapter
        reportPresenter.loadReport()
        // The adapter is already assigned above, so a callback from either presenter finds it
        // ready.
        dataPresenter.saveLatestMeasurement()
    }

    override fun onReport(report: IndicatorBuilder?) {
        findViewById<View>(R.id.physicalEmptyTv).visibility = if (report == null) View.VISIBLE else View.GONE
        // Hidden indicators are dropped before reset, and a null report resets the grid to an
        // empty list.
        adapter.reset(report?.indicators?.filter { it.visible } ?: emptyList())
    }

    override fun showMeasuredData(measuredData: MeasuredDataModel) {
        findViewById<TextView>(R.id.physicalWeightTv).text = MeasureUnitUtils.formatWeight(this, measuredData.weight)
        // String.format uses the default locale, so 21.26 shows as 21.3% or, where the comma is
        // the decimal separator, 21,3%.
        findViewById<TextView>(R.id.physicalBodyfatTv).text = String.format("%.1f%%", measuredData.bodyfat)
        findViewById<TextView>(R.id.physicalBmiTv).text = String.format("%.1f", measuredData.bmi)
    }

    companion object {
        private const val SPAN_COUNT = 3

        fun newIntent(context: Context): Intent = Intent(context, PhysicalCalcActivity::class.java)
    }
}
