/*
 * Keeps the picked metric (selectedIndex, a metric index, or -1 for none) and the day part
 * (selectedPopupIndex into oneDayPartStrs) as state. The setters only store these values;
 * refreshChart reads both to query, filter and draw. onCreateView must run first, since loadItems
 * and refreshChart use the views and strings it sets up, and onViewCreated then loads the strip
 * and draws once. valueOf, the icon array and MeasureTypeConstants' unit array are all indexed by
 * the same metric index.
 */
package com.torravel.foreign.service.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.service.constant.ChartHelper
import com.torravel.foreign.service.model.chart.ChartIndexItem
import com.torravel.foreign.service.presentation.ChartPresenter
import com.torravel.foreign.service.presentation.ChartView
import com.torravel.foreign.service.util.MeasureChartItems
import com.torravel.foreign.service.view.chart.DataMarkView
import com.torravel.foreign.user.model.UserManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Trend chart of one user: a strip of the metrics the user's records hold (MeasureChartItems),
 * the day-part button (morning / afternoon / all day) and a line chart of the picked metric with
 * one value per day (ChartPresenter); the highest and lowest points carry a DataMarkView.
 */
class IndexChartFragment : Fragment(), ChartView {

    /**
     * ChartView needs a context; requireContext throws if the fragment is not attached.
     */
    override val ctx: Context get() = requireContext()

    /**
     * Fragment and ChartView both declare startActivity, so Kotlin needs this override naming
     * Fragment's.
     */
    override fun startActivity(intent: android.content.Intent) = super<Fragment>.startActivity(intent)

    val presenter = ChartPresenter(this)
    lateinit var oneDayPartStrs: Array<String>
    var items: List<ChartIndexItem> = emptyList()
    var records: List<MeasuredDataModel> = emptyList()
    private var selectedIndex = -1
    /**
     * 2 is the third string in oneDayPartStrs, the all-day label, so the chart starts on the whole
     * day.
     */
    private var selectedPopupIndex = 2
    private lateinit var indexRv: RecyclerView
    private lateinit var partTv: TextView
    lateinit var lineChart: LineChart

    /** The marks that MeasureChartFragment.kt's ScrollListener shows at either end of a list; nothing here attaches that listener. */
    lateinit var backToTopButton: View
    lateinit var bottomButton: View
    /**
     * Axis labels show month and day, two digits each.
     */
    private val dayFormat = SimpleDateFormat("MM/dd", Locale.getDefault())

    /**
     * An argument of 0, or no arguments, falls back to the current user's server id, and to 0 when
     * no one is signed in; ServiceFragment passing 0 therefore charts the current user.
     */
    private val userId: Long
        get() = arguments?.getLong(ChartHelper.KEY_USER_ID, 0L)?.takeIf { it != 0L }
            ?: UserManager.currentUser()?.serverId ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_index_chart, container, false)
        oneDayPartStrs = arrayOf(getString(R.string.ChartViewController_am), getString(R.string.ChartViewController_pm), getString(R.string.chart_all_day))
        indexRv = view.findViewById(R.id.indexRv)
        partTv = view.findViewById(R.id.dayPartTv)
        lineChart = view.findViewById(R.id.lineChart)
        indexRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        partTv.text = oneDayPartStrs[selectedPopupIndex]
        partTv.setTextColor(getIndexColor())
        partTv.setOnClickListener(ViewClickListener(DayPartClickListener(requireContext(), this)))
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.xAxis.granularity = 1f
        lineChart.axisRight.isEnabled = false
        lineChart.setNoDataText(getString(R.string.noSummary_notice))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadItems()
    }

    /** The metrics this user's records offer; the first is picked unless the host asked for one. */
    fun loadItems() {
        // The icon array is indexed by metric index, not by strip position, and is recycled once
        // read.
        val icons = resources.obtainTypedArray(R.array.chart_index_icons)
        items = MeasureChartItems.getChartItems(userId, requireContext()).map {
            ChartIndexItem(it.name, icons.getResourceId(it.index, 0), it.index)
        }
        icons.recycle()
        val asked = arguments?.getInt(KEY_INDEX, -1) ?: -1
        // A requested index that is not among this user's metrics, or no request (-1), falls back
        // to the first metric; with no metrics at all, -1 stays and refreshChart clears the chart.
        selectedIndex = items.firstOrNull { it.index == asked }?.index ?: items.firstOrNull()?.index ?: -1
        indexRv.adapter = IndexStripAdapter(ChartIndexAdapterFactory(this), items)
        refreshChart()
    }

    fun getIndexColor(): Int = (requireActivity().application as BaseApplication).themeColor

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedPopupIndex(): Int = selectedPopupIndex

    /**
     * Only stores the day part; the chart changes when refreshChart runs, as setPartText does.
     */
    fun setSelectedPopupIndex(index: Int) {
        selectedPopupIndex = index
    }

    fun getAnchorView(): View = partTv

    /** A day part was picked: show its name and draw the chart again for it. */
    fun setPartText(text: String) {
        partTv.text = text
        refreshChart()
    }

    fun refreshIndexAdapter() {
        // Rebinds the strip so its rows reflect the current selection, then redraws the chart for
        // it.
        indexRv.adapter?.notifyDataSetChanged()
        refreshChart()
    }

    /** Per-day values (the latest of each day) of the picked metric in the picked day part, max and min marked. */
    fun refreshChart() {
        if (selectedIndex < 0) {
            lineChart.clear()
            return
        }
        // The query gets the localized month label and the day-part label as shown; records with 0
        // or less for the metric are dropped, so a record lacking it leaves no point.
        records = presenter.queryInvalidInput(userId, getString(R.string.ChartViewController_month), oneDayPartStrs[selectedPopupIndex])
            .filter { valueOf(it, selectedIndex) > 0 }
        if (records.isEmpty()) {
            lineChart.clear()
            return
        }
        val entries = ArrayList<Entry>()
        // x is the record's position, not its time, so the axis formatter maps it back to that
        // record's date; each entry also carries its record as data.
        records.forEachIndexed { i, model -> entries.add(Entry(i.toFloat(), valueOf(model, selectedIndex), model)) }
        val set = LineDataSet(entries, items.firstOrNull { it.index == selectedIndex }?.name ?: "")
        set.color = getIndexColor()
        set.setCircleColor(getIndexColor())
        set.lineWidth = 2f
        set.setDrawValues(false)
        lineChart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            records.getOrNull(value.toInt())?.let { dayFormat.format(it.date) } ?: ""
        }
        // records is not empty at this point, so both lookups find an entry.
        val max = entries.maxByOrNull { it.y }!!
        val min = entries.minByOrNull { it.y }!!
        // MeasureTypeConstants.valueArray must have an entry at every metric index that can be
        // picked.
        val unit = getString(constants.MeasureTypeConstants.valueArray()[selectedIndex])
        val marker = DataMarkView(requireContext(), max.y, min.y, unit)
        // Weight (index 0) gets marker type 2, every other metric type 0.
        marker.type = if (selectedIndex == 0) 2 else 0
        lineChart.marker = marker
        lineChart.data = LineData(set)
        // Highlighting the max and min points of data set 0 is what makes the marker appear at
        // those two points.
        lineChart.highlightValues(arrayOf(Highlight(max.x, max.y, 0), Highlight(min.x, min.y, 0)))
    }

    /** The value of the metric at this index (MeasureChartItems' order) in one record. */
    fun valueOf(model: MeasuredDataModel, index: Int): Float = when (index) {
        // Any index outside 0 to 14 reads body age.
        0 -> model.weight
        1 -> model.bmi
        2 -> model.heartRate.toFloat()
        3 -> model.muscle
        4 -> model.water
        5 -> model.bone
        6 -> model.protein
        7 -> model.visfat.toFloat()
        8 -> model.bodyShape.toFloat()
        9 -> model.bmr.toFloat()
        10 -> model.subfat
        11 -> model.bodyfat
        12 -> model.sinew
        13 -> model.fatFreeWeight
        14 -> model.score
        else -> model.bodyage.toFloat()
    }

    /** Rows of the metric strip: each row gets its own item adapter from the factory. */
    private class IndexStripAdapter(val factory: () -> BaseItemAdapter<ChartIndexItem>, val items: List<ChartIndexItem>) :
        RecyclerView.Adapter<IndexStripAdapter.Holder>() {
        /**
         * Each holder keeps the item adapter that built its view, so binding and clicks go to that
         * same adapter.
         */
        class Holder(val itemAdapter: BaseItemAdapter<ChartIndexItem>, view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemAdapter = factory()
            return Holder(itemAdapter, itemAdapter.createItemView(parent.context))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.itemAdapter.bind(items[position], position)
            // position is captured at bind time; the click hands the row's item to that row's
            // adapter.
            holder.itemView.setOnClickListener { holder.itemAdapter.onItemClick(items[position], position) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        const val KEY_INDEX = "key_index"

        /**
         * ServiceFragment calls this with a metric index from CHART_INDEX; a user id of 0 means
         * the current user.
         */
        fun newInstance(userId: Long, index: Int): IndexChartFragment {
            val fragment = IndexChartFragment()
            fragment.arguments = Bundle().apply {
                putLong(ChartHelper.KEY_USER_ID, userId)
                putInt(KEY_INDEX, index)
            }
            return fragment
        }
    }
}
