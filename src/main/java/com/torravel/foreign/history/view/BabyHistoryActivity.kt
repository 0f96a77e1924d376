/*
 * Shows one baby's growth records month by month: initView makes the baby the selected user,
 * remembering who was current, and onDestroy gives that selection back. The first load, each day
 * picked in the date dialog and each reread after a delete all go through SelectDateHandler with a
 * date. Records come back through showItems as MeasureDataView, which rebuilds the rows from
 * scratch each time.
 */
package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.datepicklibarary.DatePickerDialog
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.history.adapter.BabyEmptyAdapter
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.model.BabyMeasureRecord
import com.torravel.foreign.service.presentation.MeasureDataPresenter
import com.torravel.foreign.service.presentation.MeasureDataView
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import history.HistoryRecord
import measureitem.MeasureItem
import java.util.Calendar
import java.util.Date

/**
 * A baby's growth records of the month holding the picked day (date, weight, height, head), read
 * by SelectDateHandler for the current user: the baby is that user while its history is open.
 */
class BabyHistoryActivity : BaseActivity(), MeasureDataView {

    override val resId = R.layout.activity_baby_history

    lateinit var presenter: MeasureDataPresenter
    /**
     * The day whose month is shown; it starts as now, so the first read is of the current month.
     */
    var selectedDate: Date = Date()
    /**
     * The user current when the screen opened, given back in onDestroy.
     */
    private var previousUser: UserModel? = null

    override fun initView() {
        super.initView()
        // Read before the switch below, so onDestroy can restore it.
        previousUser = UserManager.getCurrentUser()
        // A missing extra gives id 0, which is looked up like any other id.
        UserManager.setSelectedUser(UserManager.findById(intent.getLongExtra(EXTRA_BABY_ID, 0L)))
        titleBar?.setTitleText(getString(R.string.HistoryViewController_history_title))
        presenter = MeasureDataPresenter(this)
        val selectDate = SelectDateHandler(this)
        findViewById<TextView>(R.id.babyHistoryDateTv).setOnClickListener {
            // The dialog opens on the day last shown, not on today.
            val c = Calendar.getInstance().apply { time = selectedDate }
            // The dialog's month is zero-based, like the Calendar.MONTH passed in below, so
            // picking March gives 2 and createDate receives 3.
            DatePickerDialog.Builder({ _, year, month, day -> selectDate(DateUtils.createDate(year, month + 1, day)) },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                .build().showDialog(supportFragmentManager, "baby_history_date")
        }
        selectDate(selectedDate)
    }

    override val ctx: Context
        get() = this

    /**
     * Routes the view's startActivity to BaseActivity's.
     */
    override fun startActivity(intent: Intent) {
        super<BaseActivity>.startActivity(intent)
    }

    /** One row per record: day, weight, height and head circumference. */
    override fun showItems(list: List<HistoryRecord>) {
        findViewById<TextView>(R.id.babyHistoryDateTv).text = DateUtils.formatDateYmd(selectedDate)
        val rows: LinearLayout = findViewById(R.id.babyHistoryListLl)
        // The rows are cleared first so that a reread month does not stack onto the one shown
        // before.
        rows.removeAllViews()
        // The empty note shows only for an empty list; records that are not BabyMeasureRecord are
        // skipped below and give no row, so such a list shows neither.
        if (list.isEmpty()) rows.addView(BabyEmptyAdapter(getThemeColor()).inflate(this))
        for (record in list.filterIsInstance<BabyMeasureRecord>()) {
            val data = record.babyMeasureData
            val row = TextView(this)
            // recordTimestamp is in seconds, so 90 becomes 90000 ms. Weight follows the user's
            // unit setting, while height and head are shown as stored with cm appended.
            row.text = DateUtils.formatDateYmd(Date(data.recordTimestamp * 1000)) + "  " + MeasureUnitUtils.formatWeightWithUnit(data.weight, this) +
                "  " + data.height + "cm  " + data.headline + "cm"
            rows.addView(row)
        }
    }

    override fun showMeasurements(list: List<MeasureItem>) {
    }

    /** After a delete the month is read again. */
    override fun showGirthAndWater(girth: Boolean, isWater: Boolean) {
        // A fresh handler rereads the month of selectedDate.
        SelectDateHandler(this)(selectedDate)
    }

    override fun onDestroy() {
        // The member picked before stays picked; with none picked, the owner is current again.
        UserManager.setSelectedUser(previousUser.takeIf { it !== UserManager.getMasterUser() })
        super.onDestroy()
    }

    companion object {
        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * Builds the intent whose baby id initView makes the selected user.
         */
        fun getCallIntent(context: Context, babyId: Long): Intent =
            Intent(context, BabyHistoryActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }
}
