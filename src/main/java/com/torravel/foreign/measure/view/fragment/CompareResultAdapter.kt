/*
 * Builds the measurement screen's header and fills it with the latest weight, its time and the
 * comparison data. createView inflates the header and stores its views in the MeasureFragment's
 * fields and lists, so it must run before bindData, which reaches every view through those
 * nullable fields. bindData applies theme colors, shows the newest record or "--" placeholders,
 * and, outside compare mode, looks up the user's saved comparison record to choose the data passed
 * to setCompareData. All shared state (views, latest record, compare results) lives on the
 * fragment, not in this holder.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager as UserHolder
import com.torravel.health.extension.setTextWithColor
import org.jetbrains.anko.textColor

class CompareResultAdapter(private val fragment: MeasureFragment) : BaseHolder<CompareResultData>() {
    override fun createView(con: Context): View {
        val head = LayoutInflater.from(con).inflate(R.layout.fifth_measure_fragment_head, null)
        fragment.bgLayout = head.findViewById(R.id.fifth_measure_head_bgLay)
        fragment.animLayout = head.findViewById(R.id.fifth_measure_head_animLay)
        fragment.curWeightTv = head.findViewById(R.id.fifth_measure_weight)
        fragment.bleIcon=head.findViewById(R.id.fifth_measure_head_ble)
        fragment.batteryIcon=head.findViewById(R.id.fifth_measure_head_battery)
        fragment.goalLayout = head.findViewById(R.id.fifth_goal_rl)
        fragment.goalDescTv = head.findViewById(R.id.fifth_measure_goal_des)
        fragment.goalValueView = head.findViewById(R.id.fifth_measure_goal_value)
        fragment.goalImageView = head.findViewById(R.id.fifth_measure_goal_iv)
        fragment.roundProgressBar = head.findViewById(R.id.roundProgressBar)
        fragment.bodyfatLayout = head.findViewById(R.id.measure_head_bodyfat_ll)
        fragment.measureTimeTv= head.findViewById(R.id.fifth_measure_time)

        fragment.goalLayout?.setOnClickListener {
            fragment.context.startActivity(Intent(fragment.context, SetGoalActivity::class.java))
        }
        // Set once the goal and progress views are assigned, so the fragment can tell that the
        // head views exist.
        fragment.isHeadInitialized = true
        fragment.lastMeasureLayout = head.findViewById(R.id.fifth_measure_head_lastMeasureLay)
        fragment.lastMeasureDateView = head.findViewById(R.id.fifth_measure_head_lastMeasureDate)
        val lastWeightValue: TextView = head.findViewById(R.id.fifth_measure_head_lastWeightValue)
        val lastWeightName: TextView = head.findViewById(R.id.fifth_measure_head_lastWeightName)
        val lastFatValue: TextView = head.findViewById(R.id.fifth_measure_head_lastFatValue)
        val lastFatName: TextView = head.findViewById(R.id.fifth_measure_head_lastFatName)
        val lastBmiValue: TextView = head.findViewById(R.id.fifth_measure_head_lastBmiValue)
        val lastBmiName: TextView = head.findViewById(R.id.fifth_measure_head_lastBmiName)
        // Both lists get weight, fat and BMI in the same order, so the same index in each refers
        // to one metric; the local views are reachable afterwards only through these lists.
        fragment.infoViews.add(lastWeightValue)
        fragment.infoViews.add(lastFatValue)
        fragment.infoViews.add(lastBmiValue)
        fragment.highlightViews.add(lastWeightName)
        fragment.highlightViews.add(lastFatName)
        fragment.highlightViews.add(lastBmiName)
        return head
    }

    override fun bindData(item: CompareResultData, position: Int) {
        val context = context()

        fragment.bgLayout?.background = fragment.backgroundDrawable

        fragment.goalDescTv?.textColor = fragment.themeColor()
        fragment.goalValueView?.textColor = fragment.themeColor()
        // The ring track is fixed gray and only the progress arc follows the theme color.
        fragment.roundProgressBar?.setCricleColor(context.resources.getColor(R.color.color_gray_cccccc))
        fragment.roundProgressBar?.setCricleProgressColor(fragment.themeColor())

        fragment.refreshHead()

        // 加载最新数据
        val latestData= fragment.latestRecord

        // Without any record, weight shows "--" in the default color at size 35 and the measure
        // time is hidden.
        if (latestData==null) {
            fragment.curWeightTv?.let { setTextWithColor(it,
                "--",
                fragment.getDefaultColor(),
                fragment.themeColor(),
                "",
                35
            ) } // 这是体重数据

            fragment.measureTimeTv?.visibility = View.GONE
        } else {
            // Item 2 is treated as the weight: its value is both shown and kept in lastWeightRaw,
            // and when it is missing the same "--" placeholder is used.
            val weightItem = latestData.getItem(2)
            if (weightItem != null) {
                fragment.lastWeightRaw = weightItem.value
                fragment.showWeight(weightItem.value)
            } else {
                fragment.curWeightTv?.let { setTextWithColor(it,
                    "--",
                    fragment.getDefaultColor(),
                    fragment.themeColor(),
                    "",
                    35
                ) } // 这是体重数据
            }



            // The time row is shown whenever a record exists, even if it has no weight item.
            fragment.measureTimeTv?.visibility = View.VISIBLE

            // 设置最后测量
            val lastMeasureDate= DateUtils.formatDateTime(
                latestData.measuredData.date,
                1,
                3
            )

            fragment.measureTimeTv?.text = lastMeasureDate
        }

        // Only outside compare mode does the adapter choose the comparison data itself; in compare
        // mode the fragment's existing compareResult is used untouched.
        if (!fragment.isCompareMode()) {

            val memberVals= latestData

            // A null latest record skips the lookup and falls back to the bound item.
            if (memberVals != null) {
                // 查找当前用户保存的对比记录
                val vsTimestamp = ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0L, UserHolder.currentUser()!!.serverId)
                val measurement= MeasuredDataStore.findByDateOrSyncId(
                    UserHolder.currentUser()!!.serverId,
                    memberVals.measuredData!!.date,
                    vsTimestamp
                )
                // When no stored record matches the latest date or saved timestamp, the bound item
                // is used as the comparison data.
                if (measurement == null) {
                    fragment.setCompareData(item)
                } else {
                    // The found record and the latest record are combined by the fragment into the
                    // comparison result that is then stored.
                    val avgDate = fragment.buildCompareResult(measurement, memberVals)
                    fragment.setCompareData(avgDate)
                }
            } else {
                fragment.setCompareData(item)
            }
        }

        // This check runs again after setCompareData, so outside compare mode the bind shows
        // whatever shownCompareData now holds.
        if (!fragment.isCompareMode()) {
            fragment.bindCompareData(fragment.shownCompareData)
        } else {
            fragment.bindCompareData(fragment.compareResult)
        }


    }

}
