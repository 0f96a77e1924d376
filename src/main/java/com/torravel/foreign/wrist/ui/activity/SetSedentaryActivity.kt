/*
 * Runs a wristband screen where the user edits a sedentary reminder: on/off, an interval of 15 to
 * 180 minutes, a start and end time, and the days it repeats on. initView calls loadSettings,
 * which reads a stored string, parses it into the shared model or falls back to a default, and
 * fills the seven-slot timeStatus array and the views from it. initView then attaches listeners.
 * Every edit ends in saveAndRefresh, which shows a progress dialog, arms a 5-second timeout, saves
 * the model and sends it to the device as a WristSedentary. A local broadcast for
 * "action_cmd_state" cancels the timeout on success or failure; if no broadcast arrives, onTimeout
 * reverts an unconfirmed switch change.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.WristBandSedentary
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver as CmdStateReceiver
import com.torravel.foreign.wrist.util.sendData
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import com.torravel.health.extension.lineColor
import com.torravel.health.extension.titleColor
import com.dravanex.wrist.model.WristSedentary

import display.DisplayUtils as DensityUtil
import logging.LogUtils
import prefs.SpHelper
import ixnoRia.StringUtils as TextUtil
import com.enerplex.plus.R as ViewR

import org.jetbrains.anko.textColor

import kotlin.math.pow

class SetSedentaryActivity : BaseActivity() {
    /**
     * Assigned only in loadSettings, so any read before initView has run throws. After that, the
     * listeners, applyPickedTime and onTimeout all change this one instance in place.
     */
    lateinit var model: WristBandSedentary
    companion object {
        /**
         * Delay in milliseconds between sending a command and onTimeout firing when no
         * command-state broadcast has cancelled it.
         */
        const val TIMEOUT_MILLIS = 5000L
        fun newIntent(context: Context): Intent =
                Intent(context, SetSedentaryActivity::class.java)
    }

    /**
     * Type 1 writes the start time and type 2 writes the end time. Any other type changes nothing
     * and sends nothing. Each accepted pick updates its label and calls saveAndRefresh, so every
     * pick causes one send to the device.
     */
    private fun applyPickedTime(type: Int, model: WristBandSedentary, hour: Int, minute: Int) {
        when (type) {
            1 -> {
                model.startHour = hour
                model.startMinute = minute
                (findCachedView(ViewR.id.startTimeTv) as TextView).setText(model.startTimeText)
                saveAndRefresh()
            }
            2 -> {
                model.endHour = hour
                model.endMinute = minute
                (findCachedView(ViewR.id.endTimeTv) as TextView).setText(model.endTimeText)
                saveAndRefresh()
            }
        }
    }

    // The device did not confirm in time: undo the switch change and keep the stored state in sync
    private fun onTimeout() {
        ToastMaker.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()
        // Only a switch toggle is undone. Interval, time and day edits whose send timed out stay
        // in the model and in storage.
        if (switchPending) {
            switchPending = false
            // Flips isOpen back, because onCheckChanged had already set it to the new switch state
            // before sending.
            model.isOpen = !model.isOpen
            (findCachedView(ViewR.id.sedentarySwitch) as SwitchButton).setChecked(model.isOpen)
            model.save()
        }
        // Runs whether or not a revert happened, so the settings panel always ends up matching
        // model.isOpen.
        if (model.isOpen) {
            (findCachedView(ViewR.id.settingLly) as LinearLayout).setVisibility(View.VISIBLE)
        } else {
            (findCachedView(ViewR.id.settingLly) as LinearLayout).setVisibility(View.GONE)
        }
    }

    /**
     * Set to true by the switch listener before it sends. Cleared by dismissWithToast when any
     * command-state reply arrives, or by onTimeout after it reverts the switch.
     */
    private var switchPending = false

    /**
     * Maps view ids to views already found. clearViews empties it, so the next lookups go back to
     * findViewById.
     */
    var viewCache = mutableMapOf<Int, View>()
    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one. Otherwise it looks the view up and caches it only
     * when found, so a missing id returns null and is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        val view = viewCache.get(id)
        if (view == null) {
            val view2 = findViewById<View>(id)
            if (view2 != null) {
                viewCache.put(id, view2)
                return view2
            } else
                return null
        } else {
            return view
        }
    }

    override val resId: Int get() = R.layout.activity_set_sedentary
    /**
     * One flag per day, with index 0 for Sunday through index 6 for Saturday, matching the sunTv
     * to satTv views. Only the value 1 counts as selected when drawing the days or building the
     * week bits.
     */
    internal var timeStatus = intArrayOf(0, 0, 0, 0, 0, 0, 0)
    /**
     * Created lazily on first use. themeBg reads themeColor at that moment and marks a selected
     * day; greyBg marks an unselected day.
     */
    val whiteBg by lazy {
        GradientDrawable().apply {
            setColor(Color.parseColor("#f4f4f4"))
            setCornerRadius(18f)
        }
    }
    val greyBg by lazy {
        GradientDrawable().apply {
            setColor(Color.parseColor("#DCDCDC"))
            setCornerRadius(DensityUtil.toPixels(40f))
        }
    }
    val themeBg by lazy {
        GradientDrawable().apply {
            setColor(themeColor)
            setCornerRadius(DensityUtil.toPixels(40f))
        }
    }

    private fun loadSettings() {
        // A stored value is kept only if parseModel finds exactly seven fields in it. A blank
        // value, or one with the wrong field count, gives the default model.
        var s = SpHelper.getInstance().getString("key_wrist_band_set_sedentary", null)
        if (TextUtil.isNotBlank(s)) {
            model = parseModel(s) ?: WristBandSedentary.createDefault()
        } else {
            model = WristBandSedentary.createDefault()
        }
        var bitMap = model.repeatDays
        // repeatDays is a comma list such as "1,0,0,0,0,0,1", which gives timeStatus
        // [1,0,0,0,0,0,1]. Trailing empty entries are dropped, and a shorter list leaves the
        // remaining days at 0.
        var array = bitMap.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in array.indices) {
            timeStatus[i] = Integer.parseInt(array[i])
        }

        titleBar?.setTitleText(getString(R.string.wristbandSetSedentaryReminder))
        (findCachedView(ViewR.id.timeDescTv) as TextView).apply {
            textColor = themeColor
            setTextSize(18f)
            text = TextUtil.formatResourceArgs(this@SetSedentaryActivity, R.string.sedentaryReminderTimeDescription, model.interval.toString())
        }
        (findCachedView(ViewR.id.sedentarySwitch) as SwitchButton).apply {
            setChecked(model.isOpen)
            setThemeColor(themeColor)
        }
        (findCachedView(ViewR.id.intervalSeekBar) as BubbleSeekBar).apply {
            setBgColor(context.lineColor)
            setThemeColor(themeColor)
            // Maps an interval of 15 to 180 onto a progress of 0 to 100. For example, an interval
            // of 60 gives 45 * 100 / 165 ≈ 27.27.
            setProgress(((model.interval - 15).toFloat() * 100) / 165f)
        }
        (findCachedView(ViewR.id.timeRangeLly) as android.widget.LinearLayout).apply {
            setBackground(whiteBg)
        }
        (findCachedView(ViewR.id.startTimeTv) as TextView).apply {
            textColor = this.context.titleColor
            text = model.startTimeText
        }
        (findCachedView(ViewR.id.endTimeTv) as TextView).apply {
            textColor = this.context.titleColor
            text = model.endTimeText
        }
        (findCachedView(ViewR.id.sunTv) as TextView).apply {
            if (timeStatus[0] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Sun)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.monTv) as TextView).apply {
            if (timeStatus[1] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Mon)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.tuesTv) as TextView).apply {
            if (timeStatus[2] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Tues)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.wedTv) as TextView).apply {
            if (timeStatus[3] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Wed)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.thusTv) as TextView).apply {
            if (timeStatus[4] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Thur)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.friTv) as TextView).apply {
            if (timeStatus[5] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Fri)
            setGravity(Gravity.CENTER)
        }
        (findCachedView(ViewR.id.satTv) as TextView).apply {
            if (timeStatus[6] == 1) {
                setBackground(themeBg)
            } else {
                setBackground(greyBg)
            }
            textColor = android.graphics.Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Sat)
            setGravity(Gravity.CENTER)
        }


    }
    /**
     * Sunday sets bit 7 (value 128) and Monday to Saturday set bits 1 to 6 (values 2 to 64), so
     * bit 0 is never set. For example, Sunday, Monday and Saturday give 128 + 2 + 64 = 194.
     */
    private fun buildWeekBits(): Int {
        var total = 0
        var i = 0
        timeStatus.forEach { state ->
            if (i == 0) {
                //周日
                if (state == 1) {
                    total += 2.0.pow(7.0).toInt()
                }
            } else {
                if (state == 1) {
                    total += 2.0.pow(i).toInt()
                }
            }
            i++
        }
        return total
    }


    /**
     * Created on first use, which is when initView assigns its listener. The same instance is
     * registered in initView and unregistered in onDestroy.
     */
    private val cmdStateReceiver by lazy {
        CmdStateReceiver()
    }


    override fun initView() {
        loadSettings()
        // Both callbacks cancel the pending timeout and clear switchPending through
        // dismissWithToast. Only a failure shows a toast. The code argument is not used.
        cmdStateReceiver.onCMDStateListener = object : CmdStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(code: Int, intent: Intent?) {
                dismissWithToast()
            }

            override fun onCmdFailure(code: Int) {
                dismissWithToast(R.string.wristbandSetFail)
            }
        }
        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // cmdStateReceiver.
        var intentFilter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, intentFilter)
        if (model.isOpen) {
            (findCachedView(ViewR.id.settingLly) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(ViewR.id.settingLly) as LinearLayout).visibility = View.GONE
        }
        (findCachedView(ViewR.id.sedentarySwitch) as SwitchButton).setChangeListener(object : SwitchButton.OnCheckChangeListener {
            // model.isOpen and switchPending are set before saveAndRefresh so that onTimeout can
            // undo this exact change. The refresh broadcast is then sent without waiting for the
            // device to reply.
            override fun onCheckChanged(isChecked: Boolean) {
                model.isOpen = isChecked
                switchPending = true
                if (isChecked) {
                    (findCachedView(ViewR.id.settingLly) as LinearLayout).visibility = View.VISIBLE
                } else {
                    (findCachedView(ViewR.id.settingLly) as LinearLayout).visibility = View.GONE
                }
                saveAndRefresh()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING))
            }

            override fun onTargetCheckChanged(itemId: Int, isChecked: Boolean) {
            }
        })
        (findCachedView(ViewR.id.intervalSeekBar) as BubbleSeekBar).apply {
            setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(progress: Int, progressFloat: Float) {
                    // progress 0..100 maps to an interval of 15..180 minutes
                    var interval = progress * (180 - 15) / 100 + 15
                    // While dragging, only the model and the label change. Nothing is saved or
                    // sent until onProgressFinally.
                    model.interval = interval
                    (findCachedView(ViewR.id.timeDescTv) as TextView).apply {
                        text = TextUtil.formatResourceArgs(this@SetSedentaryActivity, R.string.sedentaryReminderTimeDescription, model.interval.toString())
                    }

                }

                override fun onProgressActionUp(progress: Int, progressFloat: Float) {

                }

                override fun onProgressFinally(progress: Int, progressFloat: Float) {
                    saveAndRefresh()
                }
            })

        }
        (findCachedView(ViewR.id.startRly) as RelativeLayout).let {
            // The start row opens the picker with type 1 and the end row with type 2.
            // applyPickedTime uses that type to choose which time it writes.
            it.setOnClickListener {
                showTimePicker(model, 1)
            }
        }
        (findCachedView(ViewR.id.endRly) as RelativeLayout).let {
            it.setOnClickListener {
                showTimePicker(model, 2)
            }
        }
        (findCachedView(ViewR.id.sunTv) as TextView).let {
            it.setOnClickListener {
                // Each day click toggles between 0 and 1 and repaints the day. A stored value
                // other than 0 is treated as on and becomes 0. The whole settings set is then sent
                // again.
                if (timeStatus[0] == 0) {
                    timeStatus[0] = 1
                    (findCachedView(ViewR.id.sunTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[0] = 0
                    (findCachedView(ViewR.id.sunTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.monTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[1] == 0) {
                    timeStatus[1] = 1
                    (findCachedView(ViewR.id.monTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[1] = 0
                    (findCachedView(ViewR.id.monTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.tuesTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[2] == 0) {
                    timeStatus[2] = 1
                    (findCachedView(ViewR.id.tuesTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[2] = 0
                    (findCachedView(ViewR.id.tuesTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.wedTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[3] == 0) {
                    timeStatus[3] = 1
                    (findCachedView(ViewR.id.wedTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[3] = 0
                    (findCachedView(ViewR.id.wedTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.thusTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[4] == 0) {
                    timeStatus[4] = 1
                    (findCachedView(ViewR.id.thusTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[4] = 0
                    (findCachedView(ViewR.id.thusTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.friTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[5] == 0) {
                    timeStatus[5] = 1
                    (findCachedView(ViewR.id.friTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[5] = 0
                    (findCachedView(ViewR.id.friTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
        (findCachedView(ViewR.id.satTv) as TextView).let {
            it.setOnClickListener {
                if (timeStatus[6] == 0) {
                    timeStatus[6] = 1
                    (findCachedView(ViewR.id.satTv) as TextView).setBackground(themeBg)
                } else {
                    timeStatus[6] = 0
                    (findCachedView(ViewR.id.satTv) as TextView).setBackground(greyBg)
                }
                saveAndRefresh()
            }
        }
    }

    /**
     * The picker callback receives this same model reference. The chosen hour and minute are
     * applied through applyPickedTime.
     */
    fun showTimePicker(model: WristBandSedentary, type: Int) {
        TimePickerDialog.Builder().setListener { hour, minute -> applyPickedTime(type, model, hour, minute) }
                .setThemeColor(themeColor)
                .setContext(this)
                .build()
                .show()
    }

    /**
     * Used only to post and remove timeOutAction after a delay. Its handleMessage adds no
     * behaviour of its own.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel every pending post of
     * it.
     */
    val timeOutAction: Runnable = Runnable { onTimeout() }

    /**
     * Each call posts another delayed run without removing earlier ones. Several quick edits can
     * leave several timeouts pending, and one removeCallbacks call cancels all of them.
     */
    private fun startTimeout() {
        progressDialog.show()
        handler.postDelayed(timeOutAction, TIMEOUT_MILLIS)
    }


    /**
     * A resId of 0 means close quietly. Any other value is shown as a toast after the dialog is
     * dismissed.
     */
    private fun dismissWithToast(resId: Int = 0) {
        progressDialog.dismiss()
        handler.removeCallbacks(timeOutAction)
        switchPending = false
        if (resId != 0) ToastMaker.show(context, resId)
    }

    /**
     * Joins the seven flags with commas and no trailing comma, for example "0,1,1,1,1,1,0". This
     * is the format loadSettings splits when it reads the stored value.
     */
    fun timeStatusString(): String {
        var bitMaps = StringBuffer()
        var i = 0
        timeStatus.forEach {
            bitMaps.append(it)
            if (i != 6) {
                bitMaps.append(",")
            }
            i++
        }

        return bitMaps.toString()
    }

    /**
     * The timeout is armed before the send, so a reply can always cancel it. repeatDays is
     * refreshed from timeStatus before save, so the stored model matches what is sent with command
     * 2004.
     */
    fun saveAndRefresh() {
        startTimeout()
        model.repeatDays = timeStatusString()
        model.save()
        val wristSedentary = toWristSedentary(model)
        LogUtils.d(SetSedentaryActivity::class.java.simpleName, wristSedentary.toString())
        sendData(2004, wristSedentary)
    }

    /**
     * Expects seven fields separated by ";": a boolean, five integers, and a final string. They
     * are passed in that order to WristBandSedentary's constructor. Kotlin's toBoolean yields true
     * only for "true" in any letter case. Any field count other than seven returns null.
     */
    fun parseModel(item: String): WristBandSedentary? {
        var item_2 = item.split(";")
        if (item_2.size == 7) {
            return WristBandSedentary(item_2.get(0).toBoolean(), item_2.get(1).toInt(), item_2.get(2).toInt(), item_2.get(3).toInt(), item_2.get(4).toInt(), item_2.get(5).toInt(), item_2.get(6))
        } else {
            return null
        }

    }

    /**
     * The repeat flag comes from timeStatus through buildWeekBits, not from model.repeatDays. The
     * two agree because saveAndRefresh writes repeatDays before it calls this.
     */
    private fun toWristSedentary(model: WristBandSedentary): WristSedentary {
        val sedentary = WristSedentary()
        sedentary.setOpen(model.isOpen)
        sedentary.setInterval(model.interval)
        sedentary.setStartHour(model.startHour)
        sedentary.setStartMinute(model.startMinute)
        sedentary.setEndHour(model.endHour)
        sedentary.setEndMinute(model.endMinute)
        sedentary.setRepeatFlag(buildWeekBits())
        return sedentary
    }

    /**
     * The pending timeout is removed first, so onTimeout cannot run after the screen is destroyed.
     * The receiver is unregistered so no later broadcast reaches this activity.
     */
    override fun onDestroy() {
        handler.removeCallbacks(timeOutAction)
        super.onDestroy()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver)
    }


}
