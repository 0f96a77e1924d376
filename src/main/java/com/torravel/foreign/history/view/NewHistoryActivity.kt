package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.domain.other.data.DateUtils

/**
 * The history of one day for one user. Only the water records are listed here (time and
 * amount); body, baby and girth history are not.
 */
class NewHistoryActivity : BaseActivity() {

    override val resId = R.layout.activity_new_history

    override fun initView() {
        super.initView()
        val date = intent.getStringExtra(EXTRA_DATE) ?: DateUtils.formatDateYmd(java.util.Date())
        val userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        findViewById<TextView>(R.id.historyDateTv).text = date
        val list: LinearLayout = findViewById(R.id.historyListLl)
        if (intent.getBooleanExtra(EXTRA_IS_WATER, false)) {
            for (record in MeasureRepository.listWaterByDate(userId, DateUtils.parseDateWithPattern(date, DateUtils.PATTERN_YMD))) {
                val row = TextView(this)
                row.text = DateUtils.formatTime(java.util.Date(record.timeStamp * 1000), 3) + "  " + record.waterWeight.toInt() + "ml"
                list.addView(row)
            }
        }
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
    }
}
