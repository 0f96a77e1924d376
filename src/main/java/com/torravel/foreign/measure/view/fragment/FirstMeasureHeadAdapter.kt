/*
 * Inflates the header of the first measure list and stores each found view in fields of the owning
 * fragment, so the fragment's own methods can update them later. createView must run before
 * bindData, because bindData reaches those fields through safe calls that do nothing while they
 * are null. bindData fills in the goal text from the current user and the latest record's weight,
 * date and goal status. It then chooses the comparison data and binds it to the fragment's compare
 * bar.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.setTextWithColor

class FirstMeasureHeadAdapter ( fragment: FirstMeasureFragment) : BaseHolder<CompareResultData>() {
    private val fragment = fragment


    /**
     * A null parent means the root layout params in the XML are not applied against any container.
     */
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.first_measure_fragment_head, null)
        
        fragment.bgLayout = view.findViewById(R.id.first_measure_head_bgLay)
        fragment.animLayout = view.findViewById(R.id.first_measure_head_animLay)
        fragment.weightView = view.findViewById(R.id.first_measure_head_weight)
        fragment.bleIcon = view.findViewById(R.id.first_measure_head_ble)
        fragment.batteryIcon = view.findViewById(R.id.first_measure_head_battery)
        fragment.animIcon = view.findViewById(R.id.first_measure_head_animIv)
        fragment.bodyfatLayout = view.findViewById(R.id.measure_head_bodyfat_ll)
        fragment.goalLayout = view.findViewById(R.id.goal_Lly)
        fragment.goalText = view.findViewById(R.id.goalText)
        // The listener is attached only if goalValueView already holds a view. When clicked, it
        // needs the fragment's context to be non-null, or the !! throws.
        fragment.goalValueView?.setOnClickListener {
            fragment.context!!.startActivity(Intent(fragment.context, SetGoalActivity::class.java))
        }
        fragment.isHeadInitialized = true
        fragment.lastMeasureLayout = view.findViewById(R.id.first_measure_head_lastMeasureLay)
        fragment.lastMeasureDateView = view.findViewById(R.id.first_measure_head_lastMeasureDate)
        val t1 = view.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
        val n1 = view.findViewById<TextView>(R.id.first_measure_head_lastWeightName)
        val t2 = view.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
        val n2 = view.findViewById<TextView>(R.id.first_measure_head_lastFatName)
        val t3 = view.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
        val n3 = view.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
        // Values and names are appended in the same order (weight, fat, BMI), so index i in
        // infoViews pairs with index i in highlightViews. A second createView call appends another
        // triple instead of replacing the first.
        fragment.infoViews.add(t1); fragment.infoViews.add(t2); fragment.infoViews.add(t3)
        fragment.highlightViews.add(n1); fragment.highlightViews.add(n2); fragment.highlightViews.add(n3)
        fragment.measureDateView = view.findViewById(R.id.first_measure_head_measureDate)
        
        return view
    }

    /**
     * position is unused. data is only a fallback for the comparison, used when there is no record
     * or no stored summary matches.
     */
    override fun bindData(data: CompareResultData, position: Int) {
        // 设置背景
        fragment.bgLayout?.background = fragment.backgroundDrawable

        // 显示目标
        val userModel = UserManager.getCurrentUser()
        
        // With no current user, the goal text keeps whatever it showed before.
        if (userModel != null) {
            // A goal of exactly 0 is treated as unset, so the set-goal prompt is shown instead of
            // a value.
            if (userModel.goalWeight == 0.0f) {
                fragment.goalValueView?.text = fragment.context!!.resources.getString(R.string.goal_set)
            } else {
                val goalStr = context().resources.getString(R.string.goal) + ": " +
                        com.torravel.foreign.measure.MeasureUnitUtils.formatWeight(fragment.context, userModel.goalWeight)
                fragment.goalValueView?.text = goalStr
            }
        }

        // 基于最新测量结果更新视图
        val measured = fragment.latestRecord  // 使用最新测量结果
        // With no latest record, the weight shows a "--" placeholder and the last-measure date row
        // is hidden.
        if (measured == null) {
            fragment.weightView?.let { setTextWithColor(it, "--", fragment.getDefaultColor(), -1, "", 18) }
            fragment.lastMeasureDateView?.visibility = View.GONE
        } else {
            // Item 2 is read as weight and item 3 as BMI. The raw values are stored on the
            // fragment rather than shown here.
            val weight = measured.getItem(2)
            if (weight != null) {
                fragment.lastWeightRaw = weight.valueRaw
                // BMI is stored only when a weight exists. A missing BMI leaves the previous
                // lastBmiRaw in place.
                measured.getItem(3)?.let { fragment.lastBmiRaw = it.valueRaw }
            } else {
                fragment.weightView?.let { setTextWithColor(it, "--", fragment.getDefaultColor(), -1, "", 18) }
            }
            // 检测目标是否达成
            if (userModel != null && userModel.goalWeight != 0f && weight != null) {
                // The goal counts as reached when the weight is within 0.5 of it. For goal 60.0
                // and weight 59.6, diff is 0.4, so the completed text and icon replace the goal
                // text set above. For weight 59.5, diff is 0.5, which is not below 0.5, so the
                // text stays.
                kotlin.math.abs(weight.valueRaw - userModel.goalWeight).let { diff ->
                    if (diff < 0.5) {
                        fragment.goalValueView?.text = context()
                            .resources.getString(R.string.goal_completed)
                        fragment.goalValueView?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.set_goal,
                            0
                        )
                    }
                }
            }
            // Made visible again because the null-record branch hides this row.
            fragment.lastMeasureDateView?.visibility = View.VISIBLE
            val dt = com.torravel.foreign.domain.other.data.DateUtils.formatDateTime(
                measured.measuredData.date, 1, 3)
            fragment.lastMeasureDateView?.text = dt
        }
        
        // 设置对比与历史（使用本次测量的数据）
        if (!fragment.isCompareMode()) {
            if (measured != null) {
                // The baseline key is stored per user serverId and defaults to 0. currentUser()
                // and measuredData must be non-null here, or the !! throws.
                val vsKey = com.torravel.foreign.domain.other.config.ConfigStore
                    .getLong("key_measure_fragment_vs_timestamp", 0L, fragment.currentUser()!!.serverId)
                val summary = com.torravel.foreign.measure.store.MeasuredDataStore.findByDateOrSyncId(
                    fragment.currentUser()!!.serverId, measured.measuredData!!.date, vsKey)
                
                // A matching stored summary is compared against the latest record. Otherwise the
                // bound data is passed through unchanged.
                val compareResult = if (summary != null) {
                    fragment.buildCompareResult(summary, measured)
                } else {
                    data
                }
                fragment.setCompareData(compareResult)
            } else {
                fragment.setCompareData(data)
            }
        }

        // 设置项目对比栏
        if (!fragment.isCompareMode()) {
            // The bar shows the comparison set above.
            fragment.bindCompareData(fragment.shownCompareData)
        } else {
            // In compare mode the block above is skipped and the fragment's own compareResult
            // fills the bar, so data is not shown.
            fragment.bindCompareData(fragment.compareResult)
        }
    }
}
