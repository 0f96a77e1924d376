/*
 * Shows step statistics behind a day, week and month tab row, with a detail fragment in the chart
 * area below. initView styles the title bar, wires the three tabs to onClick, adds or shows the
 * fragment and marks the day tab as chosen. Each tab click restyles all three tabs and then tells
 * the optional listener set through setBottomIndicatorClickListener. viewMap caches views for
 * findCachedView until clearViews empties it.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.ui.fragment.ActiveDetailFragment
import org.jetbrains.anko.find

class BraceletActiveStatisticalActivity : BaseActivity(), View.OnClickListener {
    /**
     * Maps a view id to the view found for it; filled only by findCachedView.
     */
    val viewMap: MutableMap<Int, View> = mutableMapOf()

    /**
     * Sets the first view's text to white and both others to the shared grey, so exactly one tab
     * looks selected.
     */
    private fun updateTextColors(chosenTv: TextView, defaultTv1: TextView, defaultTv2: TextView) {
        chosenTv.setTextColor(Color.WHITE)
        val color = resources.getColor(R.color.color_c1c1c1)
        defaultTv1.setTextColor(color)
        defaultTv2.setTextColor(color)
    }

    override fun initView() {
        titleBar?.apply {
            setBackground(resources.getDrawable(R.color.color_3aad76))
            setTitle(getString(R.string.step_statistics))
            titleTv.setTextColor(Color.WHITE)
            onBackClick { finish() }
            backBtn.setBackgroundResource(R.drawable.btn_back)
        }

        // The tab fields are lateinit, so these lookups must run before any click reaches onClick.
        itemDay = find(R.id.bracelet_day)
        itemWeek = find(R.id.bracelet_week)
        itemMonth = find(R.id.bracelet_month)
        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)

        var transation = supportFragmentManager.beginTransaction()
        // show returns the transaction, so the block runs only when no fragment is held yet. It
        // then builds one for the current user's serverId, which may be null, and adds it under a
        // fixed tag.
        if (mActiveDetailFragment?.let { transation.show(it) } == null) {
            val userId = curUser.getUser()?.serverId
            mActiveDetailFragment = ActiveDetailFragment.newInstance(userId)
            transation.add(
                R.id.bracelet_chart_content,
                mActiveDetailFragment!!,
                "bracelet_active_detail"
            )
        }
        // One commit covers either the show or the add.
        transation.commit()


        //默认第一个按钮是选中状态
        updateTextColors(itemDay, itemWeek, itemMonth)

        // These drawables match the day branch of onClick, so the starting look equals a tap on
        // the day tab.
        itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen));
        itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal));
        itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal));
    }

    private lateinit var itemDay: TextView
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView
    private var mActiveDetailFragment: ActiveDetailFragment? = null
    /**
     * Each branch gives the tapped tab its chosen drawable, resets the other two, recolours the
     * text and then notifies the listener. Ids other than the three tabs do nothing.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.bracelet_day -> {
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen))
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                updateTextColors(itemDay, itemWeek, itemMonth)
                onBottomIndicatorClickListener?.onDaySelected()
            }
            R.id.bracelet_month -> {
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_active_chart_heart_tv_bg_chosen))
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                updateTextColors(itemMonth, itemDay, itemWeek)
                onBottomIndicatorClickListener?.onMonthSelected()
            }
            R.id.bracelet_week -> {
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_active_chart_sleep_tv_bg_chosen))
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                updateTextColors(itemWeek, itemDay, itemMonth)
                onBottomIndicatorClickListener?.onWeekSelected()
            }
        }
    }

    /**
     * 回调接口
     */
    private var onBottomIndicatorClickListener: OnBottomIndicatorClickListener? = null

    /**
     * Replaces any earlier listener; only one is held, and with none set a tab click only
     * restyles.
     */
    fun setBottomIndicatorClickListener(onBottomIndicatorClickListener: OnBottomIndicatorClickListener) {
        this.onBottomIndicatorClickListener = onBottomIndicatorClickListener
    }

    interface OnBottomIndicatorClickListener {
        fun onDaySelected()
        fun onWeekSelected()
        fun onMonthSelected()
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_active_statistical

    fun clearViews() {
        viewMap.clear()
    }

    /**
     * When findViewById gives null, the non-local return exits with null and stores nothing, so a
     * later call searches again. Found views stay cached until clearViews.
     */
    fun findCachedView(viewId: Int): View? {
        return viewMap.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    companion object {

        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, BraceletActiveStatisticalActivity::class.java)
    }
}
