package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.calendar.DateRangePopupWindow
import com.torravel.foreign.calendar.DateUtils as CalendarDates
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.history.adapter.HistoryAdapter
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.model.BabyMeasureRecord
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.service.presentation.MeasureDataPresenter
import com.torravel.foreign.service.presentation.MeasureDataView
import com.torravel.foreign.water.bean.WaterTypeBean
import history.HistoryRecord
import measureitem.MeasureItem
import share.ShareHelper
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity
import com.torravel.health.other.widget.popupwindow.FilterPopup
import historydata.HistoryItem
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The history of one user: body records by date (month of the given date first) with the filter
 * popup, "load earlier", multi-select with delete, and each record's report. Opened for water,
 * it lists that day's water records (time and amount).
 */
class NewHistoryActivity : BaseActivity(), MeasureDataView {

    override val resId = R.layout.activity_new_history

    lateinit var presenter: HistoryPresenter
    lateinit var adapter: HistoryAdapter
    var selectedDate: Date = Date()
    var isFilterEnabled = false
    var filterUserId = 0L
    var filterType = 0
    var sortOrder = 0
    var historyList = ArrayList<HistoryItem>()
    var isFiltered = false
    var isLoading = false
    var filterOptions: List<String> = emptyList()
    /** The last picked range's month and day cells (start month, start day, end month, end day); -1 when none. */
    var rangeIndexes = intArrayOf(-1, -1, -1, -1)
    lateinit var measurePresenter: MeasureDataPresenter
    /** The one-day list's records, in the order of its rows. */
    var dayItems: List<HistoryRecord> = emptyList()
    private var dayListDate = Date()
    private var dayListUserId = 0L

    override fun initView() {
        super.initView()
        val date = intent.getStringExtra(EXTRA_DATE) ?: DateUtils.formatDateYmd(java.util.Date())
        val userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        findViewById<TextView>(R.id.historyDateTv).text = date
        val list: LinearLayout = findViewById(R.id.historyListLl)
        measurePresenter = MeasureDataPresenter(this)
        measurePresenter.onCreate()
        if (isDayList()) {
            dayListDate = DateUtils.parseDateWithPattern(date, DateUtils.PATTERN_YMD)
            dayListUserId = userId
            val selectBtn = findViewById<TextView>(R.id.historySelectBtn)
            selectBtn.visibility = View.VISIBLE
            selectBtn.setOnClickListener { onSelectionModeChanged(findViewById<View>(R.id.historySelectBar).visibility != View.VISIBLE) }
            findViewById<View>(R.id.historyDeleteBtn).setOnClickListener {
                measurePresenter.loadItems(dayItems.filterIndexed { i, _ -> (list.getChildAt(i) as CheckBox).isChecked },
                    intent.getBooleanExtra(EXTRA_IS_GIRTH, false), intent.getBooleanExtra(EXTRA_IS_WATER, false))
            }
            loadDayList()
            return
        }
        initBodyHistory(DateUtils.parseDateWithPattern(date, DateUtils.PATTERN_YMD), userId)
    }

    private fun initBodyHistory(date: Date, userId: Long) {
        presenter = HistoryPresenter(this)
        isFilterEnabled = userId != 0L
        filterUserId = userId
        adapter = HistoryAdapter(this)
        val recycler = findViewById<RecyclerView>(R.id.historyRv)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.visibility = View.VISIBLE

        val bar = titleBar!!
        bar.setTitleText(getString(R.string.HistoryViewController_history_title))
        filterOptions = listOf(getString(R.string.history_filter_month), getString(R.string.history_filter_all))
        val popup = Ref.ObjectRef<FilterPopup>()
        popup.element = FilterPopup(this, filterOptions)
        bar.setRightImage(R.drawable.history_filter)
        val filterClick = FilterClickHandler(popup, bar, filterOptions, this)
        bar.rightIv.setOnClickListener { filterClick(it) }
        val selectBtn = findViewById<TextView>(R.id.historySelectBtn)
        selectBtn.visibility = View.VISIBLE
        selectBtn.setOnClickListener { HistoryAdapter.toggleSelection(adapter) }

        val dateSelected = DateSelectedHandler(this)
        findViewById<TextView>(R.id.historyDateTv).setOnClickListener { showRangePicker(it) }
        val loadEarlier = LoadRecordHandler(shownUserId(), this)
        findViewById<View>(R.id.historyLoadEarlierBtn).setOnClickListener { loadEarlier(it) }
        findViewById<View>(R.id.historyDeleteBtn).setOnClickListener {
            presenter.deleteSelected { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        }
        findViewById<View>(R.id.historyExportBtn).setOnClickListener {
            val csv = measurePresenter.exportCsv(historyList.filter { it.isHistorySelected }.map { it.data }.toMutableList())
            if (csv.isNotEmpty()) {
                val file = java.io.File(cacheDir, "measure_data.csv")
                file.writeText(csv)
                ShareHelper.shareCsvFile(this, file.path)
            }
        }
        findViewById<View>(R.id.historyCompareBtn).setOnClickListener {
            val picked = historyList.filter { it.isHistorySelected }
            if (picked.isNotEmpty()) startActivity(HistoryDataCompareActivity.newIntent(this, ArrayList(picked.map { it.data })))
        }
        dateSelected(date)
    }

    /**
     * The date-range picker: months from the user's first record to now, a dot on each day with a
     * record; the picked range becomes the list (and is offered again next time).
     */
    private fun showRangePicker(anchor: View) {
        val records = MeasuredDataStore.listByUser(shownUserId())
        val dataDays = HashMap<Long, Date>()
        records.forEach { dataDays[CalendarDates.getStartOfDay(Date(it.timeStamp))] = Date(it.timeStamp) }
        val first = Date(records.minOfOrNull { it.timeStamp } ?: System.currentTimeMillis())
        DateRangePopupWindow.Builder(this, first, anchor, getThemeColor(), dataDays)
            .setSelectedIndexes(rangeIndexes[0], rangeIndexes[1], rangeIndexes[2], rangeIndexes[3])
            .setListener { start, end, startMonth, startDay, endMonth, endDay ->
                rangeIndexes = intArrayOf(startMonth, startDay, endMonth, endDay)
                val from = CalendarDates.parseDate(start)
                historyList = presenter.loadBefore(shownUserId(), from.time,
                    DateUtils.addDays(CalendarDates.parseDate(end), 1).time, filterType)
                if (sortOrder == 1) historyList.reverse()
                selectedDate = from
                refreshList(this)
                findViewById<TextView>(R.id.historyDateTv).text = "$start ~ $end"
            }
            .build()
    }

    /** Opened for one day's water, girth or baby records (the body history lists by month). */
    private fun isDayList() = intent.getBooleanExtra(EXTRA_IS_WATER, false) ||
        intent.getBooleanExtra(EXTRA_IS_GIRTH, false) || intent.getBooleanExtra(EXTRA_IS_BABY, false)

    private fun loadDayList() {
        measurePresenter.loadMeasureData(dayListUserId, dayListDate, intent.getBooleanExtra(EXTRA_IS_BABY, false),
            intent.getBooleanExtra(EXTRA_IS_GIRTH, false), intent.getBooleanExtra(EXTRA_IS_WATER, false))
    }

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) {
        super<BaseActivity>.startActivity(intent)
    }

    /** The day's records, one check row each: time and amount (water), weight (body, baby). */
    override fun showItems(list: List<HistoryRecord>) {
        dayItems = list
        val rows: LinearLayout = findViewById(R.id.historyListLl)
        rows.removeAllViews()
        for (record in list) {
            val row = CheckBox(this)
            val amount = when (record) {
                is WaterTypeBean -> record.waterWeight.toInt().toString() + "ml"
                is HistoryItem -> MeasureUnitUtils.formatWeightWithUnit(record.data.weight, this)
                is BabyMeasureRecord -> MeasureUnitUtils.formatWeightWithUnit(record.babyMeasureData.weight, this)
                else -> ""
            }
            row.text = DateUtils.formatTime(record.date, 3) + "  " + amount
            rows.addView(row)
        }
        findViewById<View>(R.id.historyEmptyTv).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showMeasurements(list: List<MeasureItem>) {
        showItems(list.mapNotNull { it.measuredData }.map { HistoryItem(it) })
    }

    /** After a delete: the selection ends and the day's records are read again. */
    override fun showGirthAndWater(girth: Boolean, isWater: Boolean) {
        onSelectionModeChanged(false)
        loadDayList()
    }

    /** The user whose records are shown: the one the caller named, else the current one. */
    fun shownUserId(): Long = if (isFilterEnabled) filterUserId else UserManager.currentUser()?.serverId ?: 0L

    /** Marks the filter icon while a filter result is shown. */
    fun refreshFilter(options: List<String>) {
        titleBar?.rightIv?.isSelected = isFiltered && options.isNotEmpty()
    }

    /** Selection mode switched by the adapter: the delete bar shows while records can be picked. */
    fun onSelectionModeChanged(canSelect: Boolean) {
        findViewById<View>(R.id.historySelectBar).visibility = if (canSelect) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.historySelectBtn).text = getString(if (canSelect) R.string.cancel else R.string.history_select)
    }

    override fun onDestroy() {
        if (::adapter.isInitialized) adapter.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DATE = "extra_date"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_IS_BABY = "extra_is_baby"
        const val EXTRA_IS_GIRTH = "extra_is_girth"
        const val EXTRA_IS_WATER = "extra_is_water"

        /** date as yyyy-MM-dd. */
        fun getCallIntent(context: Context, date: String, userId: Long, isBaby: Boolean, isGirth: Boolean, isWater: Boolean): Intent {
            return Intent(context, NewHistoryActivity::class.java)
                .putExtra(EXTRA_DATE, date)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_IS_BABY, isBaby)
                .putExtra(EXTRA_IS_GIRTH, isGirth)
                .putExtra(EXTRA_IS_WATER, isWater)
        }

        /** Shows historyList: the rows, the empty note and the selected date. */
        fun refreshList(activity: NewHistoryActivity) {
            activity.adapter.setItems(activity.historyList)
            activity.findViewById<View>(R.id.historyEmptyTv).visibility =
                if (activity.historyList.isEmpty()) View.VISIBLE else View.GONE
            activity.findViewById<TextView>(R.id.historyDateTv).text = DateUtils.formatDateYmd(activity.selectedDate)
        }

        /**
         * "Load earlier": the records from [timeStamp] (the earliest one before the selected day,
         * 0 when there is none) up to the earliest shown are added below the list (above it when
         * sorted oldest first).
         */
        fun loadRange(activity: NewHistoryActivity, id: Long, timeStamp: Long) {
            activity.isLoading = false
            if (id == 0L || timeStamp == 0L) {
                activity.findViewById<View>(R.id.historyLoadEarlierBtn).visibility = View.GONE
                Toast.makeText(activity, R.string.history_no_earlier, Toast.LENGTH_SHORT).show()
                return
            }
            val until = activity.historyList.minOfOrNull { it.measureTimeStamp } ?: activity.selectedDate.time
            val shown = activity.historyList.map { it.data.id }.toSet()
            val earlier = activity.presenter.loadBefore(activity.shownUserId(), timeStamp, until, activity.filterType)
                .filter { it.data.id !in shown }
            if (activity.sortOrder == 1) activity.historyList.addAll(0, earlier.reversed())
            else activity.historyList.addAll(earlier)
            activity.selectedDate = Date(timeStamp)
            refreshList(activity)
        }

        /** A record picked elsewhere: the month of the selected date is shown. */
        fun refreshSelection(activity: NewHistoryActivity) {
            activity.presenter.requestHistory(activity.shownUserId(), activity.selectedDate,
                filterType = activity.filterType, sortOrder = activity.sortOrder)
        }

        /** After a delete: selection mode ends and the list shows what is left. */
        fun endSelection(activity: NewHistoryActivity) {
            activity.adapter.setCanSelected(false)
            activity.onSelectionModeChanged(false)
            refreshList(activity)
        }
    }
}
