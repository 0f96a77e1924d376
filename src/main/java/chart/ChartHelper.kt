package chart

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import prefs.SpHelper

/** The heart-rate day chart: its look, its line from the day's samples and the share of each zone. */
object ChartHelper {

    private const val WARM_UP = "warm_up"
    private const val FAT_BURN = "fat_burn"
    private const val AEROBIC = "aerobic"
    private const val ANAEROBIC = "anaerobic"
    private const val LIMIT = "limit"

    fun getWarmUpKey() = WARM_UP
    fun getFatBurnKey() = FAT_BURN
    fun getAerobicKey() = AEROBIC
    fun getAnAerobicKey() = ANAEROBIC
    fun getLimitKey() = LIMIT

    fun setupChart(context: Context, chart: LineChart, listener: OnChartValueSelectedListener?) {
        chart.setOnChartValueSelectedListener(listener)
        chart.setNoDataTextColor(Color.GRAY)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)
    }

    /**
     * Puts the day's samples ("minute,rate;...", x in minutes from midnight) on the chart and answers,
     * per zone key, the percentage of the samples that fall in it. The zone bounds are the band's
     * (prefs), by default 50/60/70/80/90% of the maximum heart rate; a zone runs from one above the
     * previous bound up to its own, the limit zone takes every rate above its bound.
     */
    fun getHeartRateValues(context: Context, chart: LineChart, data: WristHistoryDataResult.BraceletHeartData): Map<String, Int> {
        val entries = ArrayList<Entry>()
        for (point in data.heartData.split(";")) {
            val fields = point.split(",")
            if (fields.size < 2) continue
            val minute = fields[0].trim().toIntOrNull() ?: continue
            val rate = fields[1].trim().toIntOrNull() ?: continue
            if (rate > 0) entries.add(Entry(minute.toFloat(), rate.toFloat()))
        }
        if (entries.isNotEmpty()) {
            chart.setData(LineData(LineDataSet(entries, "")))
        } else {
            chart.clear()
        }
        chart.invalidate()

        val prefs = SpHelper.getInstance()
        val max = prefs.getInt("key_define_heart_rate_interval_value", 150)
        val warmUp = prefs.getInt("key_heart_rate_warm_up", (.5 * max).toInt())
        val burning = prefs.getInt("key_heart_rate_fat_burn", (.6 * max).toInt())
        val aerobic = prefs.getInt("key_heart_rate_aerobic", (.7 * max).toInt())
        val anaerobic = prefs.getInt("key_heart_rate_anaerobic", (.8 * max).toInt())
        val limit = prefs.getInt("key_heart_rate_limit", (.9 * max).toInt())
        val counts = linkedMapOf(WARM_UP to 0, FAT_BURN to 0, AEROBIC to 0, ANAEROBIC to 0, LIMIT to 0)
        for (entry in entries) {
            val rate = entry.y.toInt()
            val key = when {
                rate > limit -> LIMIT
                rate > anaerobic -> ANAEROBIC
                rate > aerobic -> AEROBIC
                rate > burning -> FAT_BURN
                rate >= warmUp -> WARM_UP
                else -> null
            } ?: continue
            counts[key] = counts[key]!! + 1
        }
        val total = entries.size
        return counts.mapValues { if (total == 0) 0 else Math.round(it.value * 100f / total) }
    }
}
