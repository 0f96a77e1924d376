/*
 * The entry list belongs to the caller as well, and setData refills it in place. Each entry's
 * runtime class picks its row: a String is the tip, an AlarmClockBean is a swipeable alarm row,
 * and anything else is the add row. Clicks and switch changes go to the presenter, and each alarm
 * row's slide events go to the shared swipeListener.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.User
import com.torravel.foreign.wrist.adapter.holder.alarm.AlarmHeadHolder
import com.torravel.foreign.wrist.adapter.holder.alarm.AlarmIconHolder
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.mvp.presenter.impl.AlarmClockPresenter

/**
 * The band alarms list: a tip (String), one swipe-to-delete row per alarm (tagged with its id) and,
 * while more alarms fit, the add row (a Float).
 */
class AlarmClockAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val user: User,
    val presenter: AlarmClockPresenter,
    val swipeListener: SwipeTouchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from the application on every access, so rows bound later pick up a changed theme
     * colour.
     */
    private val themeColor: Int get() = (context.applicationContext as BaseApplication).themeColor

    fun setData(data: ArrayList<Any>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * For example, a Float entry gives type 2, the add row.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is String -> 0
        is AlarmClockBean -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> AlarmHeadHolder(inflater.inflate(R.layout.item_alarm_clock_head, parent, false))
            1 -> {
                // The SwipeItemView is built in code rather than inflated, so its layout params
                // are set here: full width, height wrapping the content.
                val row = SwipeItemView(parent.context)
                row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                row.setContentView(inflater.inflate(R.layout.item_alarm_clock, parent, false))
                row.setOnSlideListener(swipeListener)
                AlarmHolder(row)
            }
            else -> AlarmIconHolder(inflater.inflate(R.layout.item_alarm_clock_add, parent, false), presenter, themeColor)
        }
    }

    /**
     * The casts hold because the view type was taken from this same entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is AlarmHeadHolder -> holder.bind(item as String)
            is AlarmHolder -> holder.bind(item as AlarmClockBean)
            is AlarmIconHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int = list.size

    inner class AlarmHolder(val row: SwipeItemView) : RecyclerView.ViewHolder(row) {
        fun bind(data: AlarmClockBean) {
            row.tag = data.id
            // Hours and minutes are zero-padded: 7 and 5 give "07:05".
            row.findViewById<TextView>(R.id.alarmTimeTv).text = String.format("%02d:%02d", data.hour, data.minute)
            row.findViewById<TextView>(R.id.alarmTitleTv).text = data.title
            val switch = row.findViewById<SwitchButton>(R.id.alarmSwitch)
            switch.setThemeColor(themeColor)
            switch.setChecked(data.isOpen)
            // The switch listener is set again on each bind, so a recycled row reports the alarm
            // it now shows.
            switch.setChangeListener(object : SwitchButton.ChangeListener {
                override fun onCheckChanged(isChecked: Boolean) {
                    presenter.onAlarmSwitch(data, isChecked)
                }

                override fun onTargetCheckChanged(viewId: Int, isChecked: Boolean) {
                }
            })
            row.setOnClickListener { presenter.onAlarmClick(data) }
        }
    }
}
