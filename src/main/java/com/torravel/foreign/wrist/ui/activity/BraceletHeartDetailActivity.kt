/*
 * Shows one day's bracelet heart-rate detail. The record arrives as a parcelable extra put there
 * by createIntent, and initView reads it to set the title date, draw the line chart through
 * ChartHelper, and fill five heart-rate zone rows. Each zone row gets a label with its bpm range,
 * taken from saved preferences whose defaults come from the maximum heart rate. It also gets a
 * progress bar whose value comes from the map ChartHelper returns for the record. Chart selection
 * callbacks are accepted but do nothing.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.adapter.ProgressOffsetProvider
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletHeartData
import com.torravel.foreign.wrist.widget.numprogress.NumberProgressBar
import chart.ChartHelper
import prefs.SpHelper
import formatter.XAxisFormatter

class BraceletHeartDetailActivity : BaseActivity(), OnChartValueSelectedListener {

    lateinit var itemLineChart: LineChart
    private lateinit var itemLineDate: TextView


    lateinit var warmUpHeartTv: TextView
    lateinit var fatBurnHeartTv: TextView
    lateinit var aerobicHeartTv: TextView
    lateinit var anAerobicHeartTv: TextView
    lateinit var limitHeartTv: TextView

    lateinit var warmUpHeartPb: NumberProgressBar
    lateinit var fatBurnHeartPb: NumberProgressBar
    lateinit var aerobicHeartPb: NumberProgressBar
    lateinit var anAerobicHeartPb: NumberProgressBar
    lateinit var limitHeartPb: NumberProgressBar

    override val resId: Int
        get() = R.layout.activity_bracelet_heart_detail

    protected override fun initView() {
        // The extra is required: starting this activity without the key set by createIntent makes
        // the !! throw.
        val heartDetailData: BraceletHeartData = intent.getParcelableExtra<BraceletHeartData>(EXTRA_HEART_DETAIL)!!

        titleBar?.run {
            backBtn.setImageResource(R.drawable.btn_back)
            val date = DateUtils.parseDate(heartDetailData.date)
            setTitle(DateUtils.formatDate(date, DateUtils.STYLE_SHORT))
            background = resources.getDrawable(R.color.color_389691)
            titleTv.setTextColor(Color.WHITE)
            setOnLeftClickListener { finish() }
        }

        itemLineChart = findViewById<LineChart>(R.id.item_line_chart)
        itemLineDate = findViewById<TextView>(R.id.item_line_date)
        // The separate date label is hidden, so the day appears only in the title bar.
        itemLineDate.visibility = View.GONE

        warmUpHeartTv = findViewById<TextView>(R.id.item_heart_warm_up_tv)
        fatBurnHeartTv = findViewById<TextView>(R.id.item_heart_fat_burn_tv)
        aerobicHeartTv = findViewById<TextView>(R.id.item_heart_aerobic_tv)
        anAerobicHeartTv = findViewById<TextView>(R.id.item_heart_anaerobic_tv)
        limitHeartTv = findViewById<TextView>(R.id.item_heart_limit_tv)

        warmUpHeartPb = findViewById<NumberProgressBar>(R.id.item_heart_warm_up_pb)
        fatBurnHeartPb = findViewById<NumberProgressBar>(R.id.item_heart_fat_burn_pb)
        aerobicHeartPb = findViewById<NumberProgressBar>(R.id.item_heart_aerobic_pb)
        anAerobicHeartPb = findViewById<NumberProgressBar>(R.id.item_heart_anaerobic_pb)
        limitHeartPb = findViewById<NumberProgressBar>(R.id.item_heart_limit_pb)

        ChartHelper.setupChart(context, itemLineChart, this)
        // The left axis is pinned at zero instead of being scaled to the smallest reading.
        itemLineChart.getAxisLeft().axisMinimum = 0f
        itemLineChart.getXAxis().valueFormatter = XAxisFormatter()

        // Zone thresholds default to 50%-90% of the configured maximum heart rate
        val preferences = SpHelper.getInstance()
        // Each threshold is read on its own, so a stored value replaces only that zone's default.
        // Defaults always follow maxHeartRate, whether stored or defaulted. With the default max
        // of 150 the thresholds are 75, 90, 105, 120 and 135.
        val maxHeartRate: Int = preferences.getInt("key_define_heart_rate_interval_value", 150)
        val warmUpRate: Int = preferences.getInt("key_heart_rate_warm_up", (.5 * maxHeartRate).toInt())
        val burningRate: Int = preferences.getInt("key_heart_rate_fat_burn", (.6 * maxHeartRate).toInt())
        val aerobicRate: Int = preferences.getInt("key_heart_rate_aerobic", (.7 * maxHeartRate).toInt())
        val anaerobicRate: Int = preferences.getInt("key_heart_rate_anaerobic", (.8 * maxHeartRate).toInt())
        val limitRate: Int = preferences.getInt("key_heart_rate_limit", (.9 * maxHeartRate).toInt())
        // A zone's upper bound is the next threshold, and the next zone starts one above it. With
        // the defaults this gives 75-90, 91-105, 106-120, 121-135 and 136-150. The stored values
        // are not checked for ascending order, so labels can show inverted ranges.
        warmUpHeartTv.text = "${context.getString(R.string.warmUp)}(${warmUpRate}-${burningRate}${context.getString(R.string.heartRateUnit)})"
        fatBurnHeartTv.text = "${context.getString(R.string.burning)}(${burningRate + 1}-${aerobicRate}${context.getString(R.string.heartRateUnit)})"
        aerobicHeartTv.text = "${context.getString(R.string.aerobic)}(${aerobicRate + 1}-${anaerobicRate}${context.getString(R.string.heartRateUnit)})"
        anAerobicHeartTv.text = "${context.getString(R.string.anaerobic)}(${anaerobicRate + 1}-${limitRate}${context.getString(R.string.heartRateUnit)})"
        limitHeartTv.text = "${context.getString(R.string.extremity)}(${limitRate + 1}-${maxHeartRate}${context.getString(R.string.heartRateUnit)})"

        // The returned map must hold an entry for each of the five zone keys used below, or the
        // matching !! throws.
        val heartRateValues = ChartHelper.getHeartRateValues(context, itemLineChart, heartDetailData)


        // Each bar gets the same offset as its progressOffset and also as the base of its
        // progress, so the zone value sits on top of it. For example, an offset of 5 and a zone
        // value of 20 give a progress of 25.
        warmUpHeartPb.progressOffset = ProgressOffsetProvider.getOffset()
        warmUpHeartPb.progress = ProgressOffsetProvider.getOffset() + heartRateValues[ChartHelper.getWarmUpKey()]!!
        fatBurnHeartPb.progressOffset = ProgressOffsetProvider.getOffset()
        fatBurnHeartPb.progress = ProgressOffsetProvider.getOffset() + heartRateValues[ChartHelper.getFatBurnKey()]!!

        aerobicHeartPb.progressOffset = ProgressOffsetProvider.getOffset()
        aerobicHeartPb.progress = ProgressOffsetProvider.getOffset() + heartRateValues[ChartHelper.getAerobicKey()]!!
        anAerobicHeartPb.progressOffset = ProgressOffsetProvider.getOffset()
        anAerobicHeartPb.progress = ProgressOffsetProvider.getOffset() + heartRateValues[ChartHelper.getAnAerobicKey()]!!

        limitHeartPb.progressOffset = ProgressOffsetProvider.getOffset()
        limitHeartPb.progress = ProgressOffsetProvider.getOffset() + heartRateValues[ChartHelper.getLimitKey()]!!
    }

    /**
     * This activity is passed as the listener to ChartHelper.setupChart, but selecting a point has
     * no effect.
     */
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in initView.
         */
        private val EXTRA_HEART_DETAIL = "extra_heart_detail"

        /**
         * This is the intended way to start the screen, because initView fails unless this extra
         * is present.
         */
        fun createIntent(context: Context, data: BraceletHeartData): Intent {
            val intent = Intent(context, BraceletHeartDetailActivity::class.java)
            intent.putExtra(EXTRA_HEART_DETAIL, data)
            return intent
        }
    }
}
