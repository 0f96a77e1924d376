/*
 * Turns wrist sleep records into colored bar segments and sets up MPAndroidChart bar charts to
 * show them. getColumnarList parses a semicolon-separated list of offset,type pairs into
 * ColumnarBean segments. Each segment has a length in minutes, a formatted time range and one of
 * three colors. calculateTotalSleepTime sums those lengths and formatPercentage renders shares of
 * them. setupSleepChart and setupPreviewChart only style a chart, while updateSleepChart and
 * updateSleepStageChart fill it, reusing the first data set when the chart already has data and
 * building a new BarData otherwise.
 */
package weltelin

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import chartview.DayAxisFormatter
import chartview.SleepMarkerView
import com.enerplex.plus.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristRecord
import com.torravel.foreign.wrist.widget.columnar.ColumnarBean
import chart.ChartDataFactory
import logging.LogUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date

/**
 * 睡眠图表工具类
 */
class SleepChartHelper {
    
    /**
     * Every function here works only from its arguments and the given Context or chart, and keeps
     * no state between calls.
     */
    companion object {
        /**
         * 计算睡眠总时长
         */
        fun calculateTotalSleepTime(list: List<ColumnarBean>): Int {
            // Sums the segment lengths, which are minutes for beans built by getColumnarList; an
            // empty list yields 0.
            var totalTime = 0
            for (bean in list) {
                totalTime += bean.getProgress()
            }
            return totalTime
        }
        
        /**
         * 格式化占比文本
         */
        fun formatPercentage(prefix: String, num: Double, total: Double): String {
            // NumberFormat.getInstance uses the default locale, so the decimal separator and
            // grouping in the result follow that locale; the cast assumes it returns a
            // DecimalFormat.
            val df = NumberFormat.getInstance() as DecimalFormat
            df.maximumFractionDigits = 1
            df.roundingMode = RoundingMode.HALF_UP
            // For num 1 and total 3 the ratio is 33.333…, which rounds half-up to one digit as
            // 33.3 and gives "prefix 33.3%"; trailing zeros are dropped, so 1 of 4 gives 25.
            var percentage = df.format(num / total * 100)
            // Zero divided by zero gives NaN; when the formatter renders it as "NaN" the text
            // falls back to 0.0.
            if (percentage == "NaN") {
                percentage = "0.0"
            }
            return "$prefix $percentage%"
        }
        
        /**
         * 获取柱状图数据列表
         */
        fun getColumnarList(
            context: Context,
            sleep_record: String,
            sleepStartTime: Long,
            sleepEndTime: Long,
            dayString: String
        ): ArrayList<ColumnarBean> {
            // Each non-empty record is expected as offset,type with integer fields; a non-integer
            // field makes toInt throw, and a record without a comma fails when index 1 is read.
            var sleepRecord = sleep_record
            val dataList = ArrayList<ColumnarBean>()
            // Dropping one leading separator keeps the first split element from being empty; empty
            // elements elsewhere, such as after a trailing ';', are skipped by the isEmpty checks
            // below.
            if (sleepRecord.startsWith(";")) {
                sleepRecord = sleepRecord.substring(1, sleepRecord.length)
            }
            val recordArr = sleepRecord.split(";")

            // The three colors are indexed by sleepTypeColor's result 0, 1 or 2, and are the same
            // resources in the same order as the stack colors in updateSleepStageChart.
            val colorArr = arrayOf(
                context.resources.getColor(R.color.color_2049f3),
                context.resources.getColor(R.color.color_5697f7),
                context.resources.getColor(R.color.color_c04299)
            )

            // 检查睡眠数据是否有效
            var firstRecord: String? = null
            // Finds the first non-empty record only to choose the time base; input made only of
            // separators returns the empty list.
            for (record in recordArr) {
                if (record.isNotEmpty()) {
                    firstRecord = record
                    break
                }
            }

            if (firstRecord == null) {
                return dataList
            }

            val firstData = firstRecord.split(",")
            // A negative first offset means offsets count from midnight of dayString, so early
            // points fall on the evening before; otherwise they count from sleepStartTime.
            val firstOffset = firstData[0].toInt()

            // 偏移为负时以当天零点为基准计算
            if (firstOffset < 0) {
                // Example: records -30,1;0,2;60,3 give 30 minutes from 23:30 to 00:00 colored by
                // type 1, then 60 minutes from 00:00 to 01:00 colored by type 2, and the point at
                // 60 starts a final segment that runs up to sleepEndTime.
                val todayMidnight = DateUtils.startOfDayMillis(DateUtils.parseDate(dayString))
                var preValue = arrayOf<String>()
                for (i in recordArr.indices) {
                    val record = recordArr[i]
                    if (record.isEmpty()) continue
                    val nowValue = record.split(",").toTypedArray()
                    // Each segment needs two points, so the first record is only remembered; the
                    // segment between two points takes its type from the earlier point.
                    if (preValue.isEmpty()) {
                        preValue = nowValue
                        continue
                    }
                    val columnarBean = ColumnarBean()
                    val nowOffset = nowValue[0].toInt()
                    val preOffset = preValue[0].toInt()
                    val sleepType = preValue[1].toInt()
                    columnarBean.setProgress(nowOffset - preOffset)
                    columnarBean.setSleepTimeRange(
                        DateUtils.formatWithPattern(Date(todayMidnight + preOffset * 60 * 1000), DateUtils.PATTERN_HM) +
                                "-" + DateUtils.formatWithPattern(Date(todayMidnight + nowOffset * 60 * 1000), DateUtils.PATTERN_HM)
                    )
                    columnarBean.setType(sleepTypeColor(sleepType))
                    columnarBean.setColor(colorArr[columnarBean.getType()])
                    dataList.add(columnarBean)
                    preValue = nowValue
                }
                // 最后一段持续到睡眠结束时间
                if (preValue.isNotEmpty()) {
                    val lastColumnarBean = ColumnarBean()
                    val lastOffset = preValue[0].toInt()
                    val lastSleepType = preValue[1].toInt()
                    // Both millisecond values are converted to whole minutes before subtracting.
                    // With sleepEndTime at 07:00 of dayString and a last offset of 60, the final
                    // segment is 420 - 60 = 360 minutes. If sleepEndTime lies before that point
                    // the progress is negative.
                    lastColumnarBean.setProgress(((sleepEndTime / 60000 - (todayMidnight / 60000 + lastOffset)).toInt()))
                    lastColumnarBean.setSleepTimeRange(
                        DateUtils.formatWithPattern(Date(todayMidnight + lastOffset * 60 * 1000), DateUtils.PATTERN_HM) +
                                "-" + DateUtils.formatWithPattern(Date(sleepEndTime), DateUtils.PATTERN_HM)
                    )
                    lastColumnarBean.setType(sleepTypeColor(lastSleepType))
                    lastColumnarBean.setColor(colorArr[lastColumnarBean.getType()])
                    dataList.add(lastColumnarBean)
                }
            } else {
                // Non-negative offsets are measured from sleepStartTime instead of midnight.
                buildSleepBeans(recordArr, sleepStartTime, colorArr, dataList)
            }
            LogUtils.debug("getColumnarList", dataList.toString())
            return dataList
        }

        /**
         * Every kept record yields a bean here: the first covers sleepStartTime up to its own
         * offset, and each bean takes its type from the record that ends it. Example with start
         * 23:00 and records 30,2;90,1: 30 minutes 23:00-23:30 with color index 1, then 60 minutes
         * 23:30-00:30 with color index 2.
         */
        private fun buildSleepBeans(
            record: List<String>,
            sleepStartTime: Long,
            colorTemplate: Array<Int>,
            list: ArrayList<ColumnarBean>
        ) {
            var preValue = arrayOf<String>()
            for (i in record.indices) {
                val item = record[i]
                if (item.isEmpty()) continue
                val nowValue = item.split(",").toTypedArray()
                val timeOffset = nowValue[0].toInt()
                // The type is parsed before the 1440 check, so a malformed type throws even on a
                // record that would be skipped.
                val sleepType = nowValue[1].toInt()

                // 过滤异常数据，跨夜时间不能超1440(24小时)
                if (timeOffset > 1440) continue

                // A skipped record leaves preValue unchanged, so the next kept record is measured
                // from the last kept one.
                val columnarBean = ColumnarBean()
                if (preValue.isNotEmpty()) {
                    val preOffset = preValue[0].toInt()
                    columnarBean.setProgress(timeOffset - preOffset)
                    columnarBean.setSleepTimeRange(
                        DateUtils.formatWithPattern(Date(sleepStartTime + preOffset * 60 * 1000), DateUtils.PATTERN_HM) +
                                "-" + DateUtils.formatWithPattern(Date(sleepStartTime + timeOffset * 60 * 1000), DateUtils.PATTERN_HM)
                    )
                } else {
                    columnarBean.setSleepTimeRange(
                        DateUtils.formatWithPattern(Date(sleepStartTime), DateUtils.PATTERN_HM) +
                                "-" + DateUtils.formatWithPattern(Date(sleepStartTime + timeOffset * 60 * 1000), DateUtils.PATTERN_HM)
                    )
                    columnarBean.setProgress(timeOffset)
                }
                columnarBean.setType(sleepTypeColor(sleepType))
                columnarBean.setColor(colorTemplate[columnarBean.getType()])
                list.add(columnarBean)
                preValue = nowValue
            }
        }

        /**
         * Maps record types to a color index: 1 and 4 to 2, 2 to 1, and anything else, including
         * unknown values, to 0. The result is therefore always a valid index into the three-color
         * arrays.
         */
        private fun sleepTypeColor(type: Int): Int {
            return when (type) {
                1, 4 -> 2
                2 -> 1
                else -> 0
            }
        }
        
        /**
         * 创建限制线标签
         */
        fun createLimitLabel(context: Context, maxWalkStep: Float, labelPosition: LimitLine.LimitLabelPosition, desc: String = ""): LimitLine {
            // Places a line at value maxWalkStep on whichever axis it is added to, with desc as
            // its label; the line and label share one color resource, and labelPosition picks
            // where the label is drawn.
            val limitLabel = LimitLine(maxWalkStep, desc)
            limitLabel.setLineColor(context.resources.getColor(R.color.color_80ffffff))
            limitLabel.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            limitLabel.setLineWidth(0.5f)
            limitLabel.setLabelPosition(labelPosition)
            limitLabel.setTextSize(10f)
            return limitLabel
        }
        
        /**
         * 设置睡眠图表基本样式
         */
        fun setupSleepChart(context: Context, chart: BarChart, onChartValueSelectedListener: OnChartValueSelectedListener?) {
            // 设置无数据时显示的文本
            chart.setNoDataText(context.getString(R.string.noSummary_notice))
            // Only styles the chart and sets the listener; a null listener leaves the chart
            // without a selection callback. Data comes later from updateSleepChart or
            // updateSleepStageChart.
            chart.setNoDataTextColor(Color.WHITE)

            // 设置点击监听器
            chart.setOnChartValueSelectedListener(onChartValueSelectedListener)

            // 关闭阴影
            chart.setDrawBarShadow(false)
            // 柱图上方显示数值文本
            chart.setDrawValueAboveBar(true)
            // 不显示右下角描述
            chart.description.setEnabled(false)
            // 最多显示60个数值文本
            chart.setMaxVisibleValueCount(60)
            // 不可双指缩放
            chart.setPinchZoom(false)
            // 不绘制背景
            chart.setDrawGridBackground(false)
            // 关闭双击缩放
            chart.setDoubleTapToZoomEnabled(false)
            // 关闭X轴缩放
            chart.setScaleXEnabled(false)
            // 关闭Y轴缩放
            chart.setScaleYEnabled(false)
            // 高亮整根柱子
            chart.setHighlightFullBarEnabled(true)

            // X轴设置
            val xAxis = chart.xAxis
            // X轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // 设置X轴间距
            xAxis.setGranularity(1f)
            // Granularity 1 keeps X labels on whole steps, matching the integer x values the
            // update functions assign.
            xAxis.setGranularityEnabled(true)
            // X轴标签个数
            xAxis.setLabelCount(91)
            // 设置X轴坐标显示转换
            xAxis.setValueFormatter(DayAxisFormatter())
            // 不绘制轴线
            xAxis.setDrawAxisLine(false)
            // 不绘制网格线
            xAxis.setDrawGridLines(false)
            // 线条颜色
            xAxis.OooOo0(Color.RED)
            xAxis.setTextColor(Color.WHITE)

            // 左Y轴设置
            val yAxis = chart.axisLeft
            // Y轴坐标字号大小
            yAxis.setTextSize(12f)
            // Y轴文字颜色
            yAxis.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            yAxis.Ooooener(true)
            // 设置Y轴间距
            yAxis.setGranularity(1f)
            // Y轴不倒置
            yAxis.setInverted(false)
            // Y轴绘制颜色及粗细
            yAxis.o00Ooo(Color.BLACK)
            yAxis.o00Oo0(false)
            yAxis.OooOoO(1f)
            // 不绘制网格线
            yAxis.setDrawGridLines(false)
            // 不绘制轴线
            yAxis.setDrawAxisLine(false)
            // 线条颜色
            yAxis.OooOo0(Color.YELLOW)
            // 不用系统提供坐标个数，指定坐标显示个数
            yAxis.setLabelCount(26, false)
            yAxis.setSpaceTop(15f)

            // 右Y轴设置
            val yAxisR = chart.axisRight
            // Only the left axis shows values.
            yAxisR.setEnabled(false)

            // 图例
            val legend = chart.legend
            // 图例位于顶部居中，水平排列
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
            legend.setDrawInside(false)
            legend.setFormToTextSpace(8f) // 图例中文字和图例标识之间的距离
            legend.setTextColor(Color.WHITE)
            legend.setXEntrySpace(2f) // 两条图例之间的间距
            legend.setFormSize(6f) // 示例标识的大小
            legend.setEnabled(true)
        }
        
        /**
         * 设置预览图表样式
         */
        fun setupPreviewChart(context: Context, chart: BarChart) {
            // 不允许双击缩放
            chart.setDoubleTapToZoomEnabled(false)

            // 关闭阴影
            chart.setDrawBarShadow(false)
            // 柱图上方显示数值文本
            chart.setDrawValueAboveBar(true)
            // 不显示右下角描述
            chart.description.setEnabled(false)
            // 不可双指缩放
            chart.setPinchZoom(false)
            // 不绘制背景
            chart.setDrawGridBackground(false)
            // 关闭X轴缩放
            chart.setScaleXEnabled(false)
            // 关闭Y轴缩放
            chart.setScaleYEnabled(false)

            // X轴设置
            val xAxis = chart.xAxis
            // X轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // 设置X轴间距
            xAxis.setGranularity(1f)
            // Uses the same X granularity as setupSleepChart, but sets no value formatter, no
            // listener and no marker, and the legend is turned off below.
            xAxis.setGranularityEnabled(true)
            // 不绘制轴线
            xAxis.setDrawAxisLine(false)
            // 不绘制网格线
            xAxis.setDrawGridLines(false)
            xAxis.setTextColor(Color.WHITE)

            // 左Y轴设置
            val yAxis = chart.axisLeft
            yAxis.enerSyvaNixO(5f)
            // Y轴文字颜色
            yAxis.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            // Y轴不倒置
            yAxis.setInverted(false)
            // Y轴绘制颜色及粗细
            yAxis.o00Oo0(false)
            yAxis.OooOoO(1f)
            // 不绘制网格线
            yAxis.setDrawGridLines(false)
            // 不绘制轴线
            yAxis.setDrawAxisLine(false)
            // 不用系统提供坐标个数，指定坐标显示个数
            yAxis.setLabelCount(26, false)
            yAxis.setSpaceTop(15f)

            // 右Y轴设置
            chart.axisRight.setEnabled(false)

            // 图例
            chart.legend.setEnabled(false)
        }
        
        /**
         * 更新睡眠图表数据
         */
        fun updateSleepChart(context: Context, srcList: ArrayList<WristRecord.Item>, chart: BarChart, textColor: Int) {
            // ChartDataFactory supplies a preset entry list, a map from time keys to positions in
            // that list, and matching time labels. The map's indices address yVals directly.
            val strMapInt = ChartDataFactory()
            // 获取以分钟与值初始化的集合
            val yVals = strMapInt.createBarEntries()
            val strMapIntHashMap = strMapInt.createTimeIndexMap()

            // 填充值
            for (item in srcList) {
                // Characters 11 to 15 of startTime form the key; for a yyyy-MM-dd HH:mm:ss
                // timestamp that is the hour and minute. Items whose key is not in the map are
                // dropped, and a later item with the same key overwrites an earlier one. A
                // startTime shorter than 16 characters throws.
                val index = strMapIntHashMap[item.startTime.substring(11, 16)]
                if (index != null) {
                    yVals[index] = BarEntry(index.toFloat(), item.value.toFloat())
                }
            }

            // A new marker is built and attached on every update, so it reads the current entries
            // and labels.
            val mv = SleepMarkerView(context, R.layout.layout_markview, yVals, strMapInt.createTimeLabels(), textColor)
            mv.setChartView(chart)
            chart.setMarker(mv)

            // A chart that already has data keeps its data set and styling and only swaps entries;
            // both notify calls are needed so the data and the chart recompute their bounds. The
            // first call creates the set with its color, label and bar width.
            if (chart.data != null && chart.data.getDataSetCount() > 0) {
                val dataSet = chart.data.getDataSetByIndex(0)
                (dataSet as BarDataSet).setEntries(yVals)
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                // 创建BarDataSet
                val set = BarDataSet(yVals, context.getString(R.string.today))
                set.setDrawValues(false)
                set.setColor(context.resources.getColor(R.color.color_70f9b5))
                set.setValueTextColor(Color.WHITE)
                val dataSets = ArrayList<BarDataSet>()
                dataSets.add(set)
                val barData = BarData(dataSets)
                barData.setValueTextSize(10f)
                // A width of 0.9 of the unit x spacing leaves a small gap between neighbouring
                // bars.
                barData.setBarWidth(0.9f)
                chart.setData(barData)
            }
        }
        
        /**
         * 生成数值放大、单位正常大小的文本
         */
        fun setBigRichAmount(src: String, unit: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(src).append(unit)
            // 数值部分放大1.8倍
            val richSrc = RelativeSizeSpan(1.8f)
            // The span covers only src, so unit keeps normal size; with SPAN_EXCLUSIVE_INCLUSIVE,
            // text later inserted at the end of src would also be enlarged. For src 7 and unit h,
            // only the 7 is drawn 1.8 times larger.
            builder.setSpan(richSrc, 0, src.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return builder
        }
        
        /**
         * 更新睡眠阶段细分图表
         */
        fun updateSleepStageChart(context: Context, chart: BarChart, list: ArrayList<WristDataModel>) {
            val yVals = ArrayList<BarEntry>()
            for ((index, item) in list.withIndex()) {
                // The stack order deep, light, awake must match the colors and stack labels set
                // below. Each entry's x is its list position, so the first model sits at 0.
                val floats = floatArrayOf(item.deepSleep.toFloat(), item.lightSleep.toFloat(), item.awake.toFloat())
                yVals.add(BarEntry(index.toFloat(), floats))
            }

            // As in updateSleepChart, an existing data set only has its entries swapped, while the
            // first call builds the styled set.
            if (chart.data != null && chart.data.getDataSetCount() > 0) {
                val dataSet = chart.data.getDataSetByIndex(0)
                (dataSet as BarDataSet).setEntries(yVals)
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                // 创建BarDataSet
                val set = BarDataSet(yVals, "")
                set.setColors(
                    context.resources.getColor(R.color.color_2049f3),
                    context.resources.getColor(R.color.color_5697f7),
                    context.resources.getColor(R.color.color_c04299))
                set.setDrawValues(false)
                // 设置显示的标示信息
                set.setStackLabels(arrayOf(
                    context.getString(R.string.deep_sleep),
                    context.getString(R.string.light_sleep),
                    context.getString(R.string.sober))
                )
                set.setValueTextColor(Color.WHITE)
                set.setHighLightAlpha(70)

                val dataSets = ArrayList<BarDataSet>()
                dataSets.add(set)
                val barData = BarData(dataSets)
                // A width of 0.5 leaves half of each unit step empty between stacked bars.
                barData.setBarWidth(0.5f)
                chart.setData(barData)
            }

            // Runs on both paths, so the bars fit the x range and the chart redraws after either a
            // new data set or swapped entries.
            chart.setFitBars(true)
            chart.invalidate()
        }
    }
}
