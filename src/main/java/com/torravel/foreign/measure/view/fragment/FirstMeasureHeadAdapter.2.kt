/*
 * Builds and fills the header row of the measurement list, sharing its views with the owning
 * FirstMeasureFragment. createView inflates the header layout and stores each found view in a
 * field on the fragment, so the fragment and this adapter act on the same references. bindData
 * then reads the current user's weight and body-fat goals and the fragment's last measurement.
 * From these it sets the goal texts, the headline weight value, the measurement date and the
 * comparison that is shown. createView has to run before bindData, because bindData writes only
 * through those fragment fields, and safe calls skip any field still null.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ListItemAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.model.UserModelStore
import com.torravel.health.extension.setMeasureText
import com.torravel.health.extension.setTextSizeAndColor
import flavor.FeatureFlags
import org.jetbrains.anko.dip
import units.UnitConverter

/**
 * Keeps no view state of its own: every reference it needs is read from or written to the fragment
 * passed in.
 */
class FirstMeasureHeadAdapter(private val fragment: FirstMeasureFragment) : ListItemAdapter<CompareResultData>() {

    override fun createView(context: Context): View {

        val inflate1 = LayoutInflater.from(context)
        // Inflating with a null root means the layout params on the XML root are not resolved
        // against a parent here; the list that receives the returned view owns its placement.
        val view = inflate1.inflate(R.layout.first_measure_fragment_head, null)

        fragment.unknownRl = view.findViewById(R.id.unknown_rl)
        fragment.unknownRoot = view.findViewById(R.id.unknown_root)
        fragment.unknownBtn = view.findViewById(R.id.unknown_btn)
        // The lambda reads fragment.measureData when the button is clicked, not when the view is
        // created, so the activity gets whatever data the fragment holds at that moment.
        fragment.unknownBtn?.setOnClickListener { openUnknownMeasureData(fragment, context) }
        fragment.unknownTv = view.findViewById(R.id.unknown_tv)
        fragment.unknownTv?.apply {
            setTextSizeAndColor(14f, Color.BLACK)
            text = context.resources.getString(R.string.unknown_measure_description)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
            gravity = Gravity.CENTER
            compoundDrawablePadding = dip(5)
        }
        fragment.headBgLay = view.findViewById(R.id.first_measure_head_bgLay)
        fragment.headAnimLay = view.findViewById(R.id.first_measure_head_animLay)
        fragment.headWeight = view.findViewById(R.id.first_measure_head_weight)
        fragment.headBle = view.findViewById(R.id.first_measure_head_ble)
        fragment.batteryIcon = view.findViewById(R.id.first_measure_head_battery)
        fragment.headAnimIv = view.findViewById(R.id.first_measure_head_animIv)
        fragment.isHighlighted = true
        fragment.bodyFatGoalLayout = view.findViewById(R.id.bodyFatGoalLl)
        fragment.goalDivider = view.findViewById(R.id.goal_divider)
        fragment.bodyFatLl = view.findViewById(R.id.measure_head_bodyfat_ll)

        // The flag alone decides the weight-goal row's visibility; when the flag is off the row is
        // shown.
        if (FeatureFlags.isHideGoalLayout()) {
            fragment.weightGoalLl?.visibility = View.GONE
        } else {
            fragment.weightGoalLl?.visibility = View.VISIBLE
        }
        // The body-fat container and its divider share one flag, so they are always shown or
        // hidden together.
        if (FeatureFlags.isFeature18()) {
            fragment.bodyFatContainer?.visibility = View.VISIBLE
            fragment.bodyFatDivider?.visibility = View.VISIBLE
        } else {
            fragment.bodyFatContainer?.visibility = View.GONE
            fragment.bodyFatDivider?.visibility = View.GONE
        }
        fragment.weightGoalText = view.findViewById(R.id.goalText)
        fragment.weightGoalText?.apply {
            fragment.isHighlighted = true
            setTextSizeAndColor(14f, Color.WHITE)
            setOnClickListener(ClickAction(WeightGoalClick(context)))
        }
        fragment.bodyFatGoalText = view.findViewById(R.id.bodyFatGoalText)
        fragment.bodyFatGoalText?.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
        )
        fragment.bodyFatGoalText?.apply {
            fragment.isHighlighted = true
            setTextSizeAndColor(14f, Color.WHITE)
            setOnClickListener(ClickAction(BodyFatGoalClick(context)))
        }
        fragment.lastMeasureLayout = view.findViewById(R.id.first_measure_head_lastMeasureLay)
        fragment.lastMeasureDate = view.findViewById(R.id.first_measure_head_lastMeasureDate)
        val lastMeasureValue1 = view.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
        val lastMeasureName1 = view.findViewById<TextView>(R.id.first_measure_head_lastWeightName)
        val lastMeasureValue2 = view.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
        val lastMeasureName2 = view.findViewById<TextView>(R.id.first_measure_head_lastFatName)
        val lastMeasureValue3 = view.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
        val lastMeasureName3 = view.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
        // The lists are filled in the order weight, BMI, fat rather than the order of the lookups
        // above, so index 0 is the weight view, 1 the BMI view and 2 the fat view. Each call to
        // createView appends three more entries to each list.
        fragment.lastValueViews.add(lastMeasureValue1)
        fragment.lastValueViews.add(lastMeasureValue3)
        fragment.lastValueViews.add(lastMeasureValue2)
        fragment.lastNameViews.add(lastMeasureName1)
        fragment.lastNameViews.add(lastMeasureName3)
        fragment.lastNameViews.add(lastMeasureName2)
        fragment.measureDate = view.findViewById(R.id.first_measure_head_measureDate)
        fragment.physicalCalcRl = view.findViewById(R.id.physical_calculation_rl)
        return view
    }

    override fun bindData(data: CompareResultData, index: Int) {

        // Reuses the fragment's drawable, so the header background follows any change the fragment
        // makes to bgDrawable before binding.
        fragment.headBgLay?.background = fragment.bgDrawable

        // 设置目标体重布局的背景
        val targetResult = GradientDrawable()
        // The 1 dp stroke width is converted to pixels through the activity. Stroke and fill are
        // both white, so the border blends into the fill, and cornerRadius is taken in pixels.
        val widthPixels = fragment.requireActivity().dip(1)
        val color = fragment.requireContext().getColor(R.color.white)
        targetResult.setStroke(
                widthPixels,
                color
        )
        targetResult.cornerRadius = 20f
        targetResult.setColor(fragment.requireContext().getColor(R.color.white))
        fragment.weightGoalRl?.background = targetResult
        val tempWeightGoal: String = context.resources.getString(R.string.weight_goal)
        fragment.weightGoalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val user = UserModelStore.getCurrentUser()
        // With no current user the weight-goal text keeps whatever it showed before. A goalWeight
        // of exactly 0f counts as no goal and shows only the label, with the shape_goal background
        // when feature 18 is on.
        if (user != null) {
            if (user.goalWeight == 0f) {
                fragment.weightGoalText?.text = tempWeightGoal
                if (FeatureFlags.isFeature18()) {
                    fragment.weightGoalText?.background = context.resources.getDrawable(R.drawable.shape_goal)
                } else {
                    fragment.weightGoalText?.background = null
                }
            } else {
                // Feature 18 puts the formatted goal on a second line. Otherwise the text is
                // "label : value", and in stone units it is rebuilt from the stone part of the
                // goal followed by the st suffix.
                val textResult2 = if (FeatureFlags.isFeature18()) {
                    tempWeightGoal + "\n" + MeasureUnit.formatWeight(user.goalWeight, context)
                } else {
                    val textResult = tempWeightGoal + " : " + MeasureUnit.formatWeight(user.goalWeight, context)
                    if (MeasureUnit.isSt()) {
                        val formatStPart = UnitConverter.formatStPart(UnitConverter.toStPart(user.goalWeight))
                        tempWeightGoal + " : $formatStPart" + context.resources.getString(R.string.system_weight_st)
                    } else {
                        textResult
                    }
                }
                fragment.weightGoalText?.text = textResult2
                fragment.weightGoalText?.background = null
            }
        }
        fragment.bodyFatGoalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val curUser = fragment.curUser
        if (curUser != null) {
            val bodyfatGoal = curUser.bodyfat_goal
            // Body-fat goal is kept as text; empty text or the exact string "0.0" counts as unset.
            // For example, "22" becomes the label, a newline and "22%".
            if (!TextUtils.isEmpty(bodyfatGoal) && bodyfatGoal.toString() != "0.0") {
                fragment.bodyFatGoalText?.text = context.resources.getString(R.string.bodyfat_goal) + "\n" + bodyfatGoal + "%"
                fragment.bodyFatGoalText?.background = null
            } else {
                fragment.bodyFatGoalText?.text = context.resources.getString(R.string.bodyfat_goal)
                fragment.bodyFatGoalText?.background = context.resources.getDrawable(R.drawable.shape_goal)
            }
        }
        val lastMeasure = fragment.lastMeasure
        // Without a last measurement the headline shows "--", and both the date and the
        // last-measure layout are hidden.
        if (lastMeasure == null) {
            fragment.measureValueText?.setMeasureText("--", fragment.unitColor, Color.WHITE, "", 18)
            fragment.measureDate?.visibility = View.GONE
            fragment.lastMeasureLayout?.visibility = View.GONE
        } else {
            // The last-measure layout appears only when its flag is on and the measurement type is
            // 0 or 1.
            if (FeatureFlags.isLastMeasureEnabled() && (lastMeasure.measuredData.getMeasureType() == 1 || lastMeasure.measuredData.getMeasureType() == 0)) {
                fragment.lastMeasureLayout?.visibility = View.VISIBLE
            } else {
                fragment.lastMeasureLayout?.visibility = View.GONE
            }
            // When the entry looked up with key 2 is missing, the headline falls back to "--", but
            // the date is still shown.
            val weight = lastMeasure.findValue(2)
            if (weight != null) {
                fragment.measureValue = weight.valueRaw
                fragment.setMeasureValueRaw(weight.valueRaw)
            } else {
                fragment.measureValueText?.setMeasureText("--", fragment.unitColor, Color.WHITE, "", 18)
            }
            fragment.measureDate?.visibility = View.VISIBLE
            val timeStr = DateUtils.formatDateTime(lastMeasure.measuredData.getDate(), 1, 3)
            fragment.measureDate?.text = timeStr
            // Counts as reached when the raw value is strictly within 0.5 of the goal. For
            // example, 70.3 against a goal of 70.0 gives 0.3, so the text becomes "goal complete"
            // with the set_goal icon at the end, replacing the text set above.
            if (user != null && user.goalWeight != 0f && weight != null) {
                val x = Math.abs(weight.valueRaw - user.goalWeight)
                if (x < 0.5) {
                    fragment.weightGoalText?.text = context.resources.getString(R.string.goal_complete)
                    fragment.weightGoalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }
            val fatRecord = lastMeasure.findValue(4)
            var bodyFatGoal = 0f
            if (fragment.curUser != null) {
                // Empty text gives 0f, which skips the completion check below. Non-empty text is
                // parsed with toFloat, which throws NumberFormatException for non-numeric text.
                bodyFatGoal = if (TextUtils.isEmpty(fragment.curUser!!.bodyfat_goal)) {
                    0f
                } else {
                    fragment.curUser!!.bodyfat_goal.toFloat()
                }
            }
            // Body fat uses <= 0.5, so a gap of exactly 0.5 counts here but not for weight. For
            // example, a goal of "20" and a raw value of 20.5 gives 0.5, which counts as complete.
            if (fatRecord != null && bodyFatGoal != 0f) {
                val x = Math.abs(fatRecord.valueRaw - bodyFatGoal)
                if (x <= 0.5) {
                    fragment.bodyFatGoalText?.text = context.resources.getString(R.string.bodyfat_goal_complete)
                    fragment.bodyFatGoalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }
        }
        // Outside compare mode, compareData is rebuilt on every bind. When a last measurement
        // exists, curUser must be non-null, or the !! calls throw.
        if (!fragment.isCompareMode) {
            if (lastMeasure != null) {
                // The stored value is read per user serverId, with a default of 0. It is passed
                // with the last measurement's date to look up an earlier record. If none is found,
                // the incoming data is used as is; otherwise the fragment computes a result from
                // that record and the last measurement.
                val lastVsId = ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0, fragment.curUser!!.serverId)
                val measuredData: MeasuredDataModel = lastMeasure.measuredData!!
                val compare = MeasureStore.findByDateOrSyncId(fragment.curUser!!.serverId, measuredData.getDate(), lastVsId)
                if (compare == null) {
                    fragment.compareData = data
                } else {
                    val compareResult = fragment.compareResult(compare, lastMeasure)
                    fragment.compareData = compareResult
                }
            } else {
                fragment.compareData = data
            }
        }
        // In compare mode the incoming data is ignored and defaultCompare is shown; otherwise
        // compareData is shown, falling back to data when it is null.
        if (!fragment.isCompareMode) {
            fragment.showCompare(fragment.compareData ?: data)
        } else {
            fragment.showCompare(fragment.defaultCompare)
        }
        // The listener is set again on every bind and carries this adapter, so the click handler
        // can refer back to it.
        fragment.lastMeasureLayout?.setOnClickListener(ClickAction(LastMeasureClick(fragment, this@FirstMeasureHeadAdapter)))
        // isGoalVisible switches both goal rows together.
        if (fragment.isGoalVisible) {
            fragment.bodyFatGoalRl?.visibility = View.VISIBLE
            fragment.weightGoalRl?.visibility = View.VISIBLE
        } else {
            fragment.bodyFatGoalRl?.visibility = View.GONE
            fragment.weightGoalRl?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Called only from the unknown-data button's click listener in createView.
         */
        private fun openUnknownMeasureData(fragment: FirstMeasureFragment, context: Context) {
            fragment.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.measureData))
        }
    }
}
