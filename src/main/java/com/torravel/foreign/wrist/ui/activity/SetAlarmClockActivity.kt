/*
 * Edits one alarm received in the "model" extra, or a fresh AlarmClockBean if the extra is
 * missing. The time comes from a picker, the title from a text field, and the repeat days are
 * toggles over bits of weekRepeat. All three are written into the model in place while editing.
 * save copies the title, sends the alarm to the band under command 2005 only when the alarm is on,
 * then returns the model in the "model" extra with RESULT_OK and finishes.
 */
package com.torravel.foreign.wrist.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.util.sendData
import com.dravanex.wrist.model.WristAlarm

/**
 * Edits one band alarm: its time, name and repeat days (bits 1..7, Monday..Sunday). Saving sends an
 * alarm that is on to the band (2005) and hands the alarm back to the list as "model".
 */
class SetAlarmClockActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, data: AlarmClockBean): Intent =
            Intent(context, SetAlarmClockActivity::class.java).putExtra("model", data)
    }

    /**
     * Assigned first thing in initView; any read before that throws.
     */
    private lateinit var model: AlarmClockBean

    override val resId: Int
        get() = R.layout.activity_set_alarm_clock

    /**
     * Index 0 is Monday; index i controls bit i + 1, so bit 0 of weekRepeat is never set here.
     */
    private val dayNames = intArrayOf(
        R.string.HistoryViewController_calendar_Mon, R.string.HistoryViewController_calendar_Tues,
        R.string.HistoryViewController_calendar_Wed, R.string.HistoryViewController_calendar_Thur,
        R.string.HistoryViewController_calendar_Fri, R.string.HistoryViewController_calendar_Sat,
        R.string.HistoryViewController_calendar_Sun
    )

    override fun initView() {
        model = intent.getParcelableExtra("model") ?: AlarmClockBean()
        titleBar?.setTitleText(getString(R.string.alarm_clock))
        val timeTv = findViewById<TextView>(R.id.alarmSetTimeTv)
        // %02d pads both fields, so hour 7 and minute 5 show as "07:05".
        timeTv.text = String.format("%02d:%02d", model.hour, model.minute)
        timeTv.setOnClickListener {
            // The chosen time goes into the model at once; it is sent or returned only if save
            // runs.
            TimePickerDialog.Builder().setListener { hour, minute ->
                model.hour = hour
                model.minute = minute
                timeTv.text = String.format("%02d:%02d", hour, minute)
            }.setHour(model.hour).setMinute(model.minute).setThemeColor(themeColor).setContext(this).build().show()
        }
        findViewById<EditText>(R.id.alarmSetTitleEt).setText(model.title)
        val days = findViewById<LinearLayout>(R.id.alarmSetDaysLly)
        dayNames.forEachIndexed { i, name ->
            val bit = 1 shl (i + 1)
            val dayTv = TextView(this)
            dayTv.gravity = Gravity.CENTER
            dayTv.setPadding(12, 12, 12, 12)
            dayTv.setText(name)
            // Infix and binds tighter than !=, so this tests (weekRepeat and bit) != 0; set days
            // use the theme colour and the rest grey.
            fun show() = dayTv.setTextColor(if (model.weekRepeat and bit != 0) themeColor else 0xFF999999.toInt())
            show()
            dayTv.setOnClickListener {
                // xor flips only this day, for example weekRepeat 6 (Mon, Tue) with Tuesday's bit
                // 4 becomes 2.
                model.weekRepeat = model.weekRepeat xor bit
                show()
            }
            days.addView(dayTv)
        }
        findViewById<TextView>(R.id.alarmSetSaveBtn).setOnClickListener { save() }
    }

    private fun save() {
        model.title = findViewById<EditText>(R.id.alarmSetTitleEt).text.toString()
        // An alarm that is off is not sent to the band; it is still returned to the caller.
        if (model.isOpen) {
            val alarm = WristAlarm()
            // The band's alarm id is one above the model's id, for example model id 0 goes out as
            // 1.
            alarm.setId(model.id + 1)
            alarm.setHour(model.hour)
            alarm.minute = model.minute
            alarm.on = true
            alarm.setRepeat(model.weekRepeat)
            sendData(2005, alarm)
        }
        // The caller reads the edited model back from the same "model" key it passed in.
        setResult(Activity.RESULT_OK, Intent().putExtra("model", model))
        finish()
    }
}
