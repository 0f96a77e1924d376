package com.torravel.foreign.wrist.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepository
import prefs.SpHelper
import java.text.DateFormat
import java.util.Date

/**
 * 手环首页：最近一天的步数、心率、睡眠和绑定的手环
 */
class WristFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.wrist_fragment

    override fun initTitleBar() {
        titleBar.setTitleText(getString(R.string.wrist_home_title))
        titleBar.backBtn.visibility = View.GONE
    }

    // the tab's presenter: it opens the goal screen and each card's history or the band's settings
    private val presenter by lazy {
        com.torravel.foreign.wrist.mvp.presenter.impl.WristHomePresenter(object : wristview.WristHomeView {
            override val ctx: Context get() = requireContext()

            override fun getContext(): Context = requireContext()

            /** The presenter's cards (step header, heart rate, sleep, band); the tab shows its own text rows. */
            override fun showData(points: ArrayList<Any>) {
                showData()
            }
        })
    }

    // the band's link state, as MainActivity broadcasts it
    private var isConnect = false
    private val linkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("key_is_connect")) isConnect = intent.getBooleanExtra("key_is_connect", false)
        }
    }

    override fun initViews() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(linkReceiver, IntentFilter("broadcast_refresh"))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(linkReceiver)
        super.onDestroyView()
    }

    override fun onVisible() {
        super.onVisible()
        showData()
    }

    private fun showData() {
        val root = view ?: return
        val stepsTv = root.findViewById<TextView>(R.id.wrist_steps_tv)
        val heartTv = root.findViewById<TextView>(R.id.wrist_heart_tv)
        val sleepTv = root.findViewById<TextView>(R.id.wrist_sleep_tv)
        val bandTv = root.findViewById<TextView>(R.id.wrist_band_tv)
        // the step card opens the goal screen (as WristHomePresenter.openGoalSetting)
        stepsTv.setOnClickListener { presenter.openGoalSetting() }
        // the step statistics, heart-rate and sleep cards open their history (as WristHomePresenter.openActive/onItemClick)
        root.findViewById<TextView>(R.id.wrist_active_tv).setOnClickListener { presenter.openActive() }
        heartTv.setOnClickListener { presenter.onItemClick(getString(R.string.heartRate), isConnect) }
        sleepTv.setOnClickListener { presenter.onItemClick(getString(R.string.sleep), isConnect) }
        // the band card: binding without a band, else the band's settings (as WristHomePresenter.onItemClick)
        bandTv.setOnClickListener { presenter.onItemClick(getString(R.string.wisdom_bracelet), isConnect) }

        val user = UserManager.getCurrentUser()
        val records = if (user == null) emptyList() else WristDataRepository.getRecords(user.serverId)
        val dateFormat = DateFormat.getDateInstance()
        fun day(ms: Long?) = dateFormat.format(Date(ms ?: 0))

        val goal = SpHelper.getInstance().getInt("sp_key_goal_step", 5000)
        val latest = records.firstOrNull()
        stepsTv.text = if (latest == null) getString(R.string.wrist_home_no_data)
        else getString(R.string.wrist_home_steps, day(latest.day_time_stamp), latest.walk_step ?: 0, goal)

        val heart = records.firstOrNull { (it.average_heart_rate ?: 0) != 0 }
        heartTv.text = if (heart == null) getString(R.string.wrist_home_no_heart)
        else getString(R.string.wrist_home_heart, day(heart.day_time_stamp), heart.average_heart_rate)

        val sleep = records.firstOrNull { (it.deep_sleep_time ?: 0) + (it.light_sleep_time ?: 0) != 0 }
        sleepTv.text = if (sleep == null) getString(R.string.wrist_home_no_sleep)
        else getString(R.string.wrist_home_sleep, day(sleep.day_time_stamp), sleep.deep_sleep_time ?: 0, sleep.light_sleep_time ?: 0)

        val band = DeviceRepository().getWristDevice()
        bandTv.text = if (band == null) getString(R.string.wrist_home_no_band)
        else getString(R.string.wrist_home_band, band.mac)
    }
}
