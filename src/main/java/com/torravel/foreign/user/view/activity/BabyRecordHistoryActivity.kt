/*
 * Hosts the baby record history screen with a transparent status bar, a white title and a
 * background view filled with the theme color. The layout comes from resId, initView only styles
 * the title bar, and initThemeColor paints bgView.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper
import kotlinx.android.synthetic.main.activity_baby_record_history.*

class BabyRecordHistoryActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, BabyRecordHistoryActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_record_history

    private fun setupTitleBar() {
        titleBar?.titleTv?.setTextColor(resources.getColor(R.color.white))
        titleBar?.backBtn?.setImageResource(R.drawable.btn_back)
        titleBar?.setTitleText(getString(R.string.HistoryViewController_history_title))
    }

    // statusBarDarkFont(false) keeps the status bar text light, matching the white title text.
    override fun setupStatusBar() {
        StatusBarHelper.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
    }

    override fun initView() {
        setupTitleBar()
    }

    override fun initThemeColor() {
        bgView.setBackgroundColor(getThemeColor())
    }
}
