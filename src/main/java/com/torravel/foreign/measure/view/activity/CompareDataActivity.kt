/*
 * Reads a user id and two measure times from the intent, looks each record up in MeasureStore and
 * sorts them by timestamp, so the earlier record is always the left column. Each record's report
 * is built through MeasuredDataStore's mapper and HistoryItem, and addRow draws every row as a
 * TextView while appending the same cells to a CSV buffer. The buffer is written to the cache
 * directory before the share and export buttons are wired. compareFile is lateinit, so
 * compareFilePath throws if called before initView has run.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.measure.store.MeasuredDataStore
import historydata.HistoryItem
import measure.MeasuredData
import java.io.File

/**
 * Two records of one user side by side: a row per indicator with the earlier value, the later
 * value and the change. The comparison is also written as a CSV file (compareFilePath) to share.
 */
class CompareDataActivity : BaseActivity() {

    override val resId = R.layout.activity_compare_data

    private lateinit var compareFile: File

    override fun initView() {
        super.initView()
        titleBar?.setTitleText(getString(R.string.MyDeviceViewController_compare))
        val userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        // Each time becomes a MeasuredData probe with userId and timeStamp set. A time with no
        // record is dropped by mapNotNull, so records can hold 0, 1 or 2 entries. Sorting puts the
        // earlier record first whichever order the caller passed the times in.
        val records = listOf(intent.getLongExtra(EXTRA_TIME_1, 0L), intent.getLongExtra(EXTRA_TIME_2, 0L))
            .mapNotNull { t -> MeasureStore.find(MeasuredData().apply { this.userId = userId; timeStamp = t }) }
            .sortedBy { it.timeStamp }
        val table = findViewById<LinearLayout>(R.id.compareTableLl)
        val csv = StringBuilder()
        // With fewer than two records no row is added and an empty CSV is written, but the buttons
        // are still wired.
        if (records.size == 2) {
            val reports = records.map { HistoryItem(MeasuredDataStore.modelMapper.toModel(it)!!).getReport(this) }
            // The first and last header cells are blank so the dates sit above the earlier and
            // later value columns.
            val header = listOf("", DateUtils.formatDateYmd(records[0].date), DateUtils.formatDateYmd(records[1].date), "")
            addRow(table, header, csv)
            // Rows follow the earlier report's order. An indicator hidden in either report, or
            // absent from the later one, is skipped by the continue.
            for (before in reports[0].filter { it.visible }) {
                val after = reports[1].firstOrNull { it.type == before.type && it.visible } ?: continue
                // The change is later minus earlier, with a forced sign and one decimal. Locale.US
                // keeps the decimal mark a dot, so it does not clash with the CSV commas; for
                // example 70.4 then 69.9 gives "-0.5".
                addRow(table, listOf(before.name ?: "", before.getPlainValue(), after.getPlainValue(),
                    String.format(java.util.Locale.US, "%+.1f", after.value - before.value)), csv)
            }
        }
        // The file name is fixed, so each opening overwrites the previous comparison.
        compareFile = File(cacheDir, "compare.csv")
        compareFile.writeText(csv.toString())
        val share = findViewById<android.widget.Button>(R.id.compareShareBtn)
        share.setOnClickListener(CompareShareClick(share, this))
        val export = findViewById<android.widget.Button>(R.id.compareExportBtn)
        export.setOnClickListener(CompareExportClick(export, this))
    }

    private fun addRow(table: LinearLayout, cells: List<String>, csv: StringBuilder) {
        val row = TextView(this)
        row.text = cells.joinToString("    ")
        table.addView(row)
        csv.append(cells.joinToString(",")).append('\n')
    }

    /** The CSV file of the comparison, for sharing or export. */
    fun compareFilePath(): String = compareFile.absolutePath

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_TIME_1 = "extra_time_1"
        const val EXTRA_TIME_2 = "extra_time_2"
        const val EXTRA_FROM_FRIEND = "extra_from_friend"
        const val EXTRA_FROM_HISTORY = "extra_from_history"

        /** The records are found by the user's server id and their measure times (millis). */
        fun createIntent(context: Context, userId: Long, time1: Long, time2: Long, fromFriend: Boolean, fromHistory: Boolean): Intent =
            Intent(context, CompareDataActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_TIME_1, time1)
                .putExtra(EXTRA_TIME_2, time2)
                .putExtra(EXTRA_FROM_FRIEND, fromFriend)
                .putExtra(EXTRA_FROM_HISTORY, fromHistory)
    }
}
