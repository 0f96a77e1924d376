/*
 * Shows a sleep statistics screen with a styled title bar, three day, week and month tabs, and a
 * chart fragment placed in the bracelet_chart_content container. initView styles the title bar,
 * makes this activity the click handler for the three tabs, attaches or re-shows the fragment, and
 * marks the day tab as selected. Each tab click restyles all three tabs so only the clicked one
 * looks chosen. It then passes the choice to the listener set through
 * setOnBottomIndicatorClickListener; until one is set, clicks only change the tab styling.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.ui.fragment.BraceletSleepStatisticalFragment

class BraceletSleepStatisticalActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun newIntent(context: Context): Intent{
            val intent:Intent = Intent(context,BraceletSleepStatisticalActivity::class.java)
            return intent
        }
    }
    private var sleepStatisticalFragment: BraceletSleepStatisticalFragment? = null
    /**
     * Holds only the most recently registered listener, and stays null until one is registered.
     */
    private var bottomIndicatorClickListener: OnBottomIndicatorClickListener? = null

    /**
     * Each callback fires after the tab styling has already switched to the clicked tab.
     */
    interface OnBottomIndicatorClickListener {
        fun onWeekClicked()
        fun onDayClicked()
        fun onMonthClicked()
    }
    /**
     * Assigned in initView, which is also where the tabs get their click handlers, so onClick
     * never reaches them before they are set.
     */
    private lateinit var itemDay: TextView
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView

    override fun initView() {

        //////////////////////////////_Titlebar
        titleBar?.apply {
            val resources = resources
            background=resources.getDrawable(R.color.color_284460)
            // Inside run, this is still the title bar, while getString resolves against the
            // activity.
            run {
                setTitle(getString(R.string.sleep_statistics))
                this.titleTv.setTextColor(Color.WHITE)
                this.backBtn.setImageResource(R.drawable.btn_back)
                setOnLeftClickListener {
                    finish()
                }
            }
        }//////////////////////////////_Titlebar
       itemDay=findViewById(R.id.bracelet_day)as TextView
        itemWeek=findViewById(R.id.bracelet_week)as TextView
        itemMonth=findViewById(R.id.bracelet_month)as TextView

        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)



        run {
            val transaction = supportFragmentManager.beginTransaction()
            // Looking up by tag lets a fragment the manager already holds, for example after the
            // activity is recreated, be shown again instead of a second one being added.
            sleepStatisticalFragment = supportFragmentManager.findFragmentByTag("bracelet_sleep_statistical_detail") as? BraceletSleepStatisticalFragment
            // Create the chart fragment only when there is none yet
            if(sleepStatisticalFragment?.let { transaction.show(it) } == null)
                // The let yields the non-null transaction whenever a fragment was found, so this
                // branch runs only when the lookup failed. The new fragment gets the current
                // user's serverId, which is null when there is no user.
                sleepStatisticalFragment = BraceletSleepStatisticalFragment.newInstance(curUser.getUser()?.serverId).apply {

                    transaction.add(R.id.bracelet_chart_content,this,"bracelet_sleep_statistical_detail")
                }

            // One commit covers either the show or the add.
            transaction.commit()
        }
        // The day tab starts selected. This styling repeats the day branch of onClick, so a change
        // to one must be made in the other too.
        itemDay.setTextColor(Color.WHITE)
        itemWeek.setTextColor(resources.getColor(R.color.color_c1c1c1))
        itemMonth.setTextColor(resources.getColor(R.color.color_c1c1c1))
        itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen))
        itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
        itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))

    }


    /**
     * Replaces any earlier listener, so only one receiver gets the tab callbacks.
     */
    fun setOnBottomIndicatorClickListener(onBottomIndicatorClickListener:OnBottomIndicatorClickListener) {
        this.bottomIndicatorClickListener = onBottomIndicatorClickListener
    }


    override fun onClick(v: View) {

        // Clicks from any other view id are ignored.
        when(v.id) {

            R.id.bracelet_day->{

                itemDay.setTextColor(Color.WHITE)
                itemWeek.setTextColor(resources.getColor(R.color.color_c1c1c1))
                itemMonth.setTextColor(resources.getColor(R.color.color_c1c1c1))
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen))
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))

                bottomIndicatorClickListener?.onDayClicked()
            }
            // Same pattern for week: highlight it, grey out the other two tabs, then notify.
            R.id.bracelet_week->{
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_chosen))
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                itemWeek.setTextColor(Color.WHITE)
                itemDay.setTextColor(resources.getColor(R.color.color_c1c1c1))
                itemMonth.setTextColor(resources.getColor(R.color.color_c1c1c1))


                bottomIndicatorClickListener?.onWeekClicked()
            }
            R.id.bracelet_month->{
                itemMonth.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_sleep_chart_heart_tv_bg_chosen))
                itemDay.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemWeek.setBackground(context.getResources().getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                itemMonth.setTextColor(Color.WHITE)
                itemDay.setTextColor(resources.getColor(R.color.color_c1c1c1))
                itemWeek.setTextColor(resources.getColor(R.color.color_c1c1c1))
                bottomIndicatorClickListener?.onMonthClicked()
            }

        }
    }


    /**
     * Layout resource for this screen, supplied to BaseActivity through this override.
     */
    override val resId: Int
        get()= R.layout.activity_bracelet_sleep_statistical
}
