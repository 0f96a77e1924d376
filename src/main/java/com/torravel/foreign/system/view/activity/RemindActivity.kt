/*
 * initView wires up the list and its tap handler. initData, which needs remindLv to be set
 * already, reads the current member's reminders and builds a new ArrayAdapter with one text line
 * per reminder. A tap flips the stored enable flag and then reloads everything through initData.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.RemindRepository
import com.torravel.foreign.user.model.UserManager
import remind.Remind
import java.util.Locale

/**
 * The current member's stored reminders (RemindRepository); a tap switches one on or off.
 */
class RemindActivity : BaseActivity() {

    private val reminds = ArrayList<Remind>()

    private lateinit var remindLv: ListView

    override val resId: Int
        get() = R.layout.remind_activity

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_remind))
        titleBar?.setThemeColor(themeColor)
        remindLv = findViewById(R.id.remindLv)
        remindLv.setOnItemClickListener { _, _, position, _ ->
            val remind = reminds[position]
            // A null enable counts as off, so tapping it turns the reminder on.
            RemindRepository.updateEnable(remind.id, remind.enable != true)
            initData()
        }
    }

    override fun initData() {
        // Cleared and refilled on each load, so the tap handler's positions match the adapter
        // built below.
        reminds.clear()
        reminds.addAll(RemindRepository.getByUserAccount(UserManager.currentUser()?.serverId.toString()))
        remindLv.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, reminds.map {
            // time is taken as milliseconds since midnight, and the hours wrap at 24. For example,
            // 27000000 ms is 450 minutes, shown as 07:30.
            val minutes = (it.time ?: 0L) / 60000
            String.format(Locale.US, "%s  %02d:%02d  %s", it.name ?: "", minutes / 60 % 24, minutes % 60,
                if (it.enable == true) "ON" else "OFF")
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, RemindActivity::class.java)
    }
}
