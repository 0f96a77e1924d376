/*
 * Builds placeholder chart data for one day split into 96 quarter-hour slots: zero-valued bar and
 * line entries at x 0 to 95, the matching HH:mm labels, and a map from label to index. Slot i
 * starts i × 15 minutes after midnight, so the entries, labels and map all share one index.
 */
package chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.util.HashMap

class ChartDataFactory {

    /**
     * Creates 96 bar entries with y 0, one per slot, so real values can later be written into slot
     * x without adding entries.
     */
    fun createBarEntries(): ArrayList<BarEntry> = ArrayList<BarEntry>().apply {
        for (i in 0 until 96) {
            add(BarEntry(i.toFloat(), 0f))
        }
    }

    /**
     * Starts from today's midnight and steps 15 minutes 95 times, so a reading's HH:mm time finds
     * its slot. For example, 01:15 maps to 5, because 5 × 15 = 75 minutes.
     */
    fun createTimeIndexMap(): HashMap<String, Int> {
        val cal = java.util.Calendar.getInstance()
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
        cal.set(java.util.Calendar.SECOND, 0)
        cal.set(java.util.Calendar.MINUTE, 0)
        cal.set(java.util.Calendar.MILLISECOND, 0)
        val dateFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA)

        val timeIndexMap = HashMap<String, Int>()
        timeIndexMap[dateFormat.format(cal.timeInMillis)] = 0
        for (i in 1 until 96) {
            cal.add(java.util.Calendar.MINUTE, 15)
            timeIndexMap[dateFormat.format(cal.timeInMillis)] = i
        }
        return timeIndexMap
    }

    /**
     * Produces the same 96 strings as the map keys, in index order from 00:00 to 23:45, so label i
     * names entry x = i.
     */
    fun createTimeLabels(): ArrayList<String> {
        val timeLabels = ArrayList<String>()
        val cal = java.util.Calendar.getInstance()
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
        cal.set(java.util.Calendar.SECOND, 0)
        cal.set(java.util.Calendar.MINUTE, 0)
        cal.set(java.util.Calendar.MILLISECOND, 0)
        val dateFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA)

        timeLabels.add(dateFormat.format(cal.timeInMillis))
        for (i in 1 until 96) {
            cal.add(java.util.Calendar.MINUTE, 15)
            timeLabels.add(dateFormat.format(cal.timeInMillis))
        }
        return timeLabels
    }

    /**
     * These are the line-chart counterpart of createBarEntries, with the same 96 zero points.
     */
    fun createLineEntries(): ArrayList<Entry> = ArrayList<Entry>().apply {
        for (i in 0 until 96) {
            add(Entry(i.toFloat(), 0f))
        }
    }
}
