package com.torravel.foreign.wrist.ui.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.view.fragment.BaseFragment
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.BraceletItemHeadBean
import com.torravel.foreign.wrist.bean.WristItemData

/**
 * 手环首页：the presenter's four cards (steps with goal, calories and distance; heart rate; sleep;
 * the band with its battery)
 */
class WristFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.wrist_fragment

    override fun initTitleBar() {
        titleBar.setTitleText(getString(R.string.wrist_home_title))
        titleBar.backBtn.visibility = View.GONE
    }

    // the tab's presenter: it builds the cards and opens the goal screen and each card's history or the band's settings
    private val presenter by lazy {
        com.torravel.foreign.wrist.mvp.presenter.impl.WristHomePresenter(object : wristview.WristHomeView {
            override val ctx: Context get() = requireContext()

            override fun getContext(): Context = requireContext()

            override fun showData(points: ArrayList<Any>) {
                this@WristFragment.showData(points)
            }
        })
    }

    // the band's link state as the main screen keeps it
    private val isConnect get() = (activity as? MainActivity)?.bleReady == true

    override fun initViews() {
    }

    override fun onVisible() {
        super.onVisible()
        val root = view ?: return
        // the step card opens the goal screen (as WristHomePresenter.openGoalSetting)
        root.findViewById<TextView>(R.id.wrist_steps_tv).setOnClickListener { presenter.openGoalSetting() }
        // the step statistics, heart-rate and sleep cards open their history (as WristHomePresenter.openActive/onItemClick)
        root.findViewById<TextView>(R.id.wrist_active_tv).setOnClickListener { presenter.openActive() }
        root.findViewById<TextView>(R.id.wrist_heart_tv).setOnClickListener { presenter.onItemClick(getString(R.string.heartRate), isConnect) }
        root.findViewById<TextView>(R.id.wrist_sleep_tv).setOnClickListener { presenter.onItemClick(getString(R.string.sleep), isConnect) }
        // the band card: binding without a band, else the band's settings (as WristHomePresenter.onItemClick)
        root.findViewById<TextView>(R.id.wrist_band_tv).setOnClickListener { presenter.onItemClick(getString(R.string.wisdom_bracelet), isConnect) }
        val user = UserManager.getCurrentUser() ?: return
        presenter.loadData(user.serverId, (requireActivity().application as BaseApplication).themeColor)
    }

    // TabActivity hides and shows its tabs: shown again, the tab reads its cards again
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onVisible()
    }

    /** The presenter's cards in its order: the step header, then heart rate, sleep and the band. */
    private fun showData(points: ArrayList<Any>) {
        val root = view ?: return
        val head = points[0] as BraceletItemHeadBean
        root.findViewById<TextView>(R.id.wrist_steps_tv).text = if (head.stepNum.isEmpty()) getString(R.string.wrist_home_no_data)
        else getString(R.string.wrist_home_steps, head.stepNum, head.stepTarget, head.calorie, head.distance)
        val cards = listOf(R.id.wrist_heart_iv to R.id.wrist_heart_tv, R.id.wrist_sleep_iv to R.id.wrist_sleep_tv, R.id.wrist_band_iv to R.id.wrist_band_tv)
        val values = listOf(R.string.wrist_home_heart, R.string.wrist_home_sleep)
        for ((i, ids) in cards.withIndex()) {
            val card = points[i + 1] as WristItemData
            root.findViewById<ImageView>(ids.first).setImageBitmap(card.icon)
            root.findViewById<TextView>(ids.second).text = when {
                card.isBand && DeviceRepository().getWristDevice() == null -> getString(R.string.wrist_home_no_band)
                card.isBand -> getString(R.string.wrist_home_band, card.desc, card.battery)
                card.time == 0L -> getString(R.string.wrist_home_no_value, card.desc)
                else -> getString(values[i], card.desc, card.value)
            }
        }
    }
}
