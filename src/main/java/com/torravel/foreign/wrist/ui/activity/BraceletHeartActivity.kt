/*
 * Shows a heart-rate history list. initView sets the title and asks WristHeartPresenter to load
 * data for the current user's server id. The presenter answers through onHeartDataReceived, which
 * rebuilds the list from scratch. Header entries become plain, smaller text. Other entries become
 * tappable day rows showing average, maximum and minimum, and each opens a detail screen for its
 * own entry.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.WristHeartPresenter
import view.HeartDataView

/**
 * Heart-rate history by week (WristHeartPresenter): a header per week, then its days; a day opens
 * its detail (BraceletHeartDetailActivity).
 */
class BraceletHeartActivity : BaseActivity(), HeartDataView {

    /**
     * Lazy, so the presenter is built on first use in initView, when this activity already exists
     * to act as its view.
     */
    private val presenter by lazy { WristHeartPresenter(this) }

    override val ctx: Context
        get() = this

    /**
     * Routes the view interface's startActivity to the activity's own implementation.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_bracelet_heart

    override fun initView() {
        titleBar?.setTitle(getString(R.string.wrist_heart_history))
        // Without a current user or server id, nothing is requested and the list stays empty.
        val serverId = curUser.getUser()?.serverId ?: return
        presenter.loadHeartData(serverId)
    }

    override fun onHeartDataReceived(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        val list = findViewById<LinearLayout>(R.id.bracelet_heart_list)
        // Clearing first keeps a repeated callback from appending a second copy of every row.
        list.removeAllViews()
        for (data in dstList) {
            // Entries with an empty day string are skipped whether or not they are headers.
            if (data.dayStr.isEmpty()) continue
            val row = TextView(this)
            row.setPadding(32, 24, 32, 24)
            if (data.isHeader) {
                row.text = data.dayStr
                row.textSize = 14f
            } else {
                row.text = getString(R.string.wrist_heart_day_row, data.dayStr, data.avgHeart, data.maxHeart, data.minHeart)
                row.textSize = 16f
                row.setOnClickListener { startActivity(BraceletHeartDetailActivity.createIntent(this, data)) }
            }
            list.addView(row)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, BraceletHeartActivity::class.java)
    }
}
