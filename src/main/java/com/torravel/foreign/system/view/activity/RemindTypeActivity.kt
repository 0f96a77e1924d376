/*
 * Reuses the remind_activity layout and its remindLv list, filled with a single weigh-type entry.
 * Any tap opens WeighRemindActivity, whatever position was tapped.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * Reminder types for a member with no reminders yet; the weigh type opens the weigh reminders.
 */
class RemindTypeActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.remind_activity

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_remind))
        titleBar?.setThemeColor(themeColor)
        val typeLv = findViewById<ListView>(R.id.remindLv)
        typeLv.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf(getString(R.string.remind_type_weigh)))
        // The position is ignored because the list holds only one entry.
        typeLv.setOnItemClickListener { _, _, _, _ -> startActivity(WeighRemindActivity.newIntent(this)) }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, RemindTypeActivity::class.java)
    }
}
