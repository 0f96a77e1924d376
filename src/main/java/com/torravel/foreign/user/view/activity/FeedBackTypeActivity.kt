/*
 * Lists feedback types supplied by FeedbackPresenter. initData asks the presenter to load them,
 * and the presenter answers through setListData. setListData keeps only FeedbackItem entries and
 * shows their names. A row tap sends that item's type back to the presenter together with isLogin.
 * The login flag is read once from the intent and also given to the presenter when it is created.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enerplex.plus.R
import base.BaseActivity
import com.torravel.foreign.system.presentation.impl.FeedbackItem
import com.torravel.foreign.system.presentation.impl.FeedbackPresenter
import com.torravel.foreign.system.presentation.impl.SettingListItem
import com.torravel.foreign.system.presentation.impl.SettingsListView

/**
 * Feedback types (FeedbackPresenter): a tap opens the feedback form for that type, or the
 * Bluetooth check for scale connection problems. isLogin picks the logged-in or no-login forms;
 * the screen itself opens with or without a signed-in user.
 */
class FeedBackTypeActivity : BaseActivity(), SettingsListView {

    /**
     * A missing extra reads as false, which is the no-login case.
     */
    private val isLogin: Boolean by lazy { intent.getBooleanExtra(EXTRA_IS_LOGIN, false) }

    private val presenter by lazy { FeedbackPresenter(this, isLogin) }

    /**
     * Row taps look entries up here by position, so the list must be refilled together with the
     * adapter, as setListData does.
     */
    private val items = ArrayList<FeedbackItem>()

    private lateinit var typeLv: ListView

    override val resId: Int
        get() = R.layout.feed_back_type_activity

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_feedback))
        titleBar?.setThemeColor(themeColor)
        typeLv = findViewById(R.id.feedbackTypeLv)
        typeLv.setOnItemClickListener { _, _, position, _ -> presenter.onItemClick(items[position].type, isLogin) }
    }

    override fun initData() {
        presenter.init()
    }

    override fun setListData(listData: List<SettingListItem>) {
        items.clear()
        // Other SettingListItem kinds are dropped, so list positions count only feedback items.
        items.addAll(listData.filterIsInstance<FeedbackItem>())
        typeLv.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.name })
    }

    companion object {
        private const val EXTRA_IS_LOGIN = "key_is_login"

        @JvmStatic
        fun newIntent(context: Context, isLogin: Boolean): Intent =
            Intent(context, FeedBackTypeActivity::class.java).putExtra(EXTRA_IS_LOGIN, isLogin)
    }
}
