/*
 * Builds the header row of the measurement comparison list and fills it from the fragment's state.
 * createView inflates the layout, stores each view reference in a field on the fragment and wires
 * the click listeners. bindItem later reads those same fields, so createView must run before any
 * bind. Each bind shows the current user's weight and body fat goals, then the comparison result
 * and its date. It then picks which data set to show and bind for comparison, depending on
 * fragment.isCompareEnabled.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.AdapterItem
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateTimeUtils
import com.torravel.foreign.measure.WeightUnitUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.utils.MeasureViewHelper
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.setStLbText
import com.torravel.health.extension.setValueWithUnit
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils

import feature.FeatureConfig

/**
 * Header item as adapter
 */
class CompareHeaderAdapter(val fragment: MeasureCompareFragment) : AdapterItem<CompareResultData>() {
    override fun bindItem(data: CompareResultData, index: Int) {
        // The unknown layout shows only when the fragment reports a measure record; the ?. call
        // does nothing while the field is still null.
        if (fragment.hasMeasureRecord) {
            fragment.unknownLayout?.visibility = View.VISIBLE
        } else {
            fragment.unknownLayout?.visibility = View.GONE
        }
        val userModel = UserManager.getCurrentUser()
        // Text size, label visibility and compound drawables are reset on every bind, so nothing
        // set on these views by an earlier bind carries over into this one.
        fragment.weightGoalView.textSize = 20F
        fragment.weightGoalNameView.visibility = View.VISIBLE
        fragment.bodyFatGoalNameView.visibility = View.VISIBLE
        fragment.bodyFatGoalView.textSize = 20F
        fragment.weightGoalNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.bodyFatGoalView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.weightGoalView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.bodyFatGoalNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // With no current user, both goal views keep whatever text they held before.
        if (userModel != null) {
            // A goal weight of exactly 0f means no goal, so a "- -" placeholder is shown with the
            // weight unit.
            if (userModel.goalWeight == 0f) {
                fragment.weightGoalView.text = QNSpanUtils.enerO0O0ooO("- -", MeasureViewHelper.getWeightUnit(context), 20, 12)
            } else {
                // Stone-and-pound users get the value in st/lb form; otherwise the weight is
                // converted and shown with its unit label.
                if (WeightUnitUtils.isStAndLb()) {
                    fragment.weightGoalView.setStLbText(WeightUnitUtils.formatWeight(userModel.goalWeight, context), 20, -1, 10)
                } else {
                    fragment.weightGoalView.setValueWithUnit(WeightUnitUtils.getBasicUnitLabel(context, WeightUnitUtils.convertWeight(context, userModel.goalWeight)), 20, -1, WeightUnitUtils.getUnitLabelWithStLb(context), 12)
                }
            }
            // An empty body fat goal counts as unset, and so does the exact text "0.0". A value
            // such as "0" fails both tests, so it is shown as 0%.
            if (TextUtils.isEmpty(userModel.bodyfat_goal) || userModel.bodyfat_goal.toString()
                            ==
                            "0.0") {
                fragment.bodyFatGoalView.text = QNSpanUtils.enerO0O0ooO("- -", "%", 20, 12)
            } else fragment.bodyFatGoalView.setValueWithUnit(userModel.bodyfat_goal, 20, -1, "%", 12)
        }
        // Views are reset before the comparison result below is applied.
        fragment.resetViews()
        val compareResult = fragment.compareResult
        if (compareResult == null) {
            fragment.resultTextView.text = "- -"
            fragment.compareDateView?.visibility = View.GONE
        } else {
            // The entry at index 2 supplies the raw value, stored in both compareValue and
            // compareValueCopy. If it is null, the result shows "- -", but bindGoalViews is still
            // called and the date is still shown.
            val current = compareResult.getItem(2)
            if (current != null) {
                fragment.compareValue = current.valueRaw
                fragment.compareValueCopy = current.valueRaw
            } else {
                fragment.resultTextView.text = "- -"
            }
            val unit = compareResult.getItem(4)
            MeasureViewHelper.bindGoalViews(current, fragment.weightGoalNameView, fragment.weightGoalView, unit, fragment.bodyFatGoalNameView, fragment.bodyFatGoalView, context)
            fragment.compareDateView?.visibility = View.VISIBLE
            val date = DateTimeUtils.formatDateTime(compareResult.measuredData.date, 1, 3)
            fragment.compareDateView?.text = date
        }
        // When comparing is disabled, the previous record is looked up from the cached timestamp
        // for this user's serverId, which defaults to 0 if nothing is cached.
        if (!fragment.isCompareEnabled) {
            if (compareResult != null && userModel != null) {
                //根据服务器id和缓存的时间戳查询上次的测量数据
                val cacheTimeStamp = ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0, userModel.serverId)
                val lastMeasuredData = MeasuredDataStore.findByDateOrSyncId(userModel.serverId, compareResult.measuredData!!.date, cacheTimeStamp)
                // If no earlier record is found, the adapter's own item is shown; otherwise a
                // comparison is built from that record and the current result.
                if (lastMeasuredData == null) {
                    fragment.showCompareData(data)
                } else {
                    val compareDate = fragment.buildCompareData(lastMeasuredData, compareResult)
                    fragment.showCompareData(compareDate)
                }
            } else fragment.showCompareData(data)
        }
        // bindCompareData runs after showCompareData. It uses the adapter's item when comparing is
        // disabled and the fragment's compareData when it is enabled.
        if (!fragment.isCompareEnabled) {
            fragment.bindCompareData(data)
        } else {
            fragment.bindCompareData(fragment.compareData)
        }
    }

    override fun createView(context: Context): View {
        // The layout is inflated with a null parent, so it is not attached to any view here.
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_twelve_measure_header, null)
        val headAnimView = headerView.findViewById<LottieAnimationView>(R.id.first_measure_head_animIv)
        fragment.setHeadAnim(headAnimView)

        fragment.currentWeightView = headerView.findViewById(R.id.tv_current_weight)
        fragment.currentUnitView = headerView.findViewById(R.id.tv_current_unit)
        fragment.backgroundView = headerView.findViewById(R.id.view_background)
        // The solid background colour is applied to fragment.headerRoot, not to the newly inflated
        // header view.
        val shape = GradientDrawable()
        shape.setColor(fragment.backgroundColor)
        fragment.headerRoot.background = shape
        //目标体重
        fragment.weightGoalLayout = headerView.findViewById(R.id.layout_weight_goal)
        fragment.weightGoalNameView = headerView.findViewById(R.id.tv_weight_goal_name)
        fragment.weightGoalNameView.visibility = View.VISIBLE
        fragment.weightGoalView = headerView.findViewById(R.id.tv_weight_goal)
        fragment.weightGoalView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        val layoutForClick = fragment.weightGoalLayout
        // The weight goal layout is marked clickable and gets its listener on every createView.
        fragment.isWeightGoalClickable = true
        layoutForClick.setOnClickListener(WeightGoalClick(context))
        //目标体脂率
        fragment.bodyFatGoalLayout = headerView.findViewById(R.id.layout_body_fat_goal)
        fragment.bodyFatGoalNameView = headerView.findViewById(R.id.tv_body_fat_goal_name)
        fragment.bodyFatGoalNameView.visibility = View.VISIBLE
        fragment.bodyFatGoalView = headerView.findViewById(R.id.tv_body_fat_goal)
        fragment.bodyFatGoalView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // The body fat layout is read back through bodyFatGoalLayoutOrNull, and its listener is
        // attached only when that returns a value.
        val layoutForClick1 = fragment.bodyFatGoalLayoutOrNull

        if (layoutForClick1 != null) {
            fragment.isWeightGoalClickable = true
            layoutForClick1.setOnClickListener(BodyFatGoalClick(context))
        }

        // Feature 18 decides whether the body fat goal layout is visible.
        if (FeatureConfig.isFeature18()) {
            fragment.bodyFatGoalLayoutOrNull!!.visibility = View.VISIBLE
        } else fragment.bodyFatGoalLayoutOrNull!!.visibility = View.GONE

        //本次历史
        fragment.measureDataLayout = headerView.findViewById(R.id.cv_measure_data)
        fragment.measureDateView = headerView.findViewById(R.id.tv_measure_date_time)

        val tvWeightLabel = headerView.findViewById<TextView>(R.id.tv_measure_weight)
        val tvBmiLabel = headerView.findViewById<TextView>(R.id.tv_measure_bmi)
        fragment.measureBodyFatLabel = headerView.findViewById(R.id.tv_measure_body_fat)

        // Both lists are cleared before filling, so a second createView does not append
        // duplicates. Index 0 is weight, 1 is BMI and 2 is body fat in both lists, so each label
        // lines up with its value.
        fragment.measureTextViews.clear()
        fragment.measureTextViews.add(tvWeightLabel)
        fragment.measureTextViews.add(tvBmiLabel)
        fragment.measureTextViews.add(fragment.measureBodyFatLabel)

        val tvWeightValue = headerView.findViewById<TextView>(R.id.tv_measure_weight_value)
        val tvBmiValue = headerView.findViewById<TextView>(R.id.tv_measure_bmi_value)
        val tvBodyFatValue = headerView.findViewById<TextView>(R.id.tv_measure_body_fat_value)
        fragment.bodyFatValueLayout = headerView.findViewById(R.id.layout_body_fat_value)

        fragment.measureValueViews.clear()
        fragment.measureValueViews.add(tvWeightValue)
        fragment.measureValueViews.add(tvBmiValue)
        fragment.measureValueViews.add(tvBodyFatValue)
        // 本次历史时间
        fragment.measureTimeTv = headerView.findViewById(R.id.measureTimeTv)
        fragment.unknownLayout = headerView.findViewById(R.id.unknown_rl)

        // Tapping the unknown layout opens the unknown measurement screen for the fragment's
        // current measureDataId.
        fragment.unknownLayout?.setOnClickListener { openUnknownMeasureData(fragment, context, it) }

        return headerView
    }

    /**
     * The intent is built here, but the fragment starts it; the clicked view is not used.
     */
    private fun openUnknownMeasureData(fragment: MeasureCompareFragment, context: Context, view: View) {
        fragment.openUnknownMeasureData(UnKnownMeasureDataActivity.createIntent(context, fragment.measureDataId))
    }
}
