/*
 * Lets the user enter a maximum heart rate and shows the zones the presenter reports. initView
 * wires the save button and asks HeartRateIntervalPresenterImpl for the zones. The presenter calls
 * back showHeartRateZones, which rebuilds one coloured text row per zone. Each save is followed by
 * a new zone request, so the list is rebuilt after the value is handed to the presenter.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.HeartDesModel
import com.torravel.foreign.wrist.mvp.presenter.impl.HeartRateIntervalPresenterImpl
import wristview.HeartRateIntervalView

/**
 * 心率区间：最大心率和按它划分的五个心率区间
 */
class NewHeartRateIntervalActivity : BaseActivity(), HeartRateIntervalView {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NewHeartRateIntervalActivity::class.java)
        }
    }

    /**
     * Lazy, so it is created on first use in initView with this activity as its view.
     */
    private val presenter by lazy { HeartRateIntervalPresenterImpl(this) }

    override val resId: Int
        get() = R.layout.activity_new_heart_rate_interval

    override val ctx: Context
        get() = this

    /**
     * Both ctx and getContext return the activity itself for the view interface.
     */
    override fun getContext(): Context = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun initView() {
        titleBar?.setTitle(getString(R.string.heartRateInterval))
        val maxEt = findViewById<EditText>(R.id.heartRateMaxEt)
        findViewById<android.view.View>(R.id.heartRateMaxSaveBtn).setOnClickListener {
            // Empty or non-numeric input, for example "abc" or "72.5", saves nothing and shows no
            // message.
            val max = maxEt.text.toString().toIntOrNull() ?: return@setOnClickListener
            presenter.saveInterval(max)
            // Requested after saveInterval so the rows are rebuilt following the save.
            presenter.loadZones()
        }
        presenter.loadZones()
    }

    override fun showHeartRateZones(zones: List<HeartDesModel>) {
        val list = findViewById<LinearLayout>(R.id.heartRateZonesLayout)
        // Clearing first stops rows from piling up, since zones are loaded once at start and again
        // after every save.
        list.removeAllViews()
        for (zone in zones) {
            val row = TextView(this)
            row.text = "${zone.titleName}  ${zone.titleValue}  ${zone.des}"
            // The row is tinted with the zone's dot colour instead of a separate dot.
            row.setTextColor(zone.titleDotColor)
            list.addView(row)
        }
    }
}
