/*
 * Builds the header of the first measurement screen and fills it from the current user and the
 * latest record. createView inflates the layout and stores each view in a field of the owning
 * fragment, wiring the click handlers. bindData then reads those same fragment fields, so
 * createView has to run before any bindData call. The adapter keeps no view references of its own;
 * views, the info and highlight lists, the latest record and the compare data all live on the
 * fragment. bindData sets up the goal cards, the weight and date area and the compare data, then
 * hands off to fragment.bindCompareData.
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
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.setTextSizeAndColor
import com.torravel.health.extension.setTextWithColor
import features.ScaleFeatures
import org.jetbrains.anko.dip

/**
 * Each view this holder finds is written into a fragment field instead of being kept here, which
 * is how bindData and the fragment reach the same views.
 */
internal class MeasureHeadAdapter(private val fragment: FirstMeasureFragment) : BaseHolder<CompareResultData>() {
    override fun createView(context: Context): View {
        // Inflating with a null root means the root's XML layout params are not resolved against a
        // parent at this point.
        val logoView = LayoutInflater.from(context).inflate(R.layout.first_measure_fragment_head, null)
        fragment.unknownRl = logoView.findViewById(R.id.unknown_rl)
        fragment.unknownRoot = logoView.findViewById(R.id.unknown_root)
        fragment.unknownBtn = logoView.findViewById(R.id.unknown_btn)
        fragment.unknownBtn.setOnClickListener {
            // getUnknownMeasureData() is called when the button is clicked, not when the view is
            // built, so the intent carries whatever the fragment holds at that moment.
            fragment.startActivity(UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData()))
        }
        fragment.unknownTv = logoView.findViewById(R.id.unknown_tv)
        fragment.unknownTv.setTextSizeAndColor(14f, Color.BLACK)
        fragment.unknownTv.text = context.resources.getString(R.string.unknown_measure_description)
        fragment.unknownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
        fragment.unknownTv.gravity = Gravity.CENTER
        // dip converts 5 dp to pixels for the screen density; for example, 5 dp is 10 px at
        // density 2.0.
        fragment.unknownTv.compoundDrawablePadding = fragment.unknownTv.dip(5)

        //Bind UI (not related to a CompareData estate)
        fragment.bgLayout = logoView.findViewById(R.id.first_measure_head_bgLay)
        fragment.animLayout = logoView.findViewById(R.id.first_measure_head_animLay)
        fragment.weightView = logoView.findViewById(R.id.first_measure_head_weight)
        fragment.bleIcon = logoView.findViewById(R.id.first_measure_head_ble)
        fragment.batteryIcon = logoView.findViewById(R.id.first_measure_head_battery)
        fragment.animIcon = logoView.findViewById(R.id.first_measure_head_animIv)

        fragment.goalEnabled = true
        fragment.bodyFatGoalLl = logoView.findViewById(R.id.bodyFatGoalLl)
        fragment.goalDivider = logoView.findViewById(R.id.goal_divider)
        fragment.bodyfatLayout = logoView.findViewById(R.id.measure_head_bodyfat_ll)
        // The divider's visibility is set only here from the feature flag, and bindData never
        // changes it.
        if (ScaleFeatures.isHideBodyfatDivider()) {
            fragment.goalDivider.visibility = View.GONE
        } else {
            fragment.goalDivider.visibility = View.VISIBLE
        }
        // The BMI label and value follow the same feature flag that bindData uses to pick the
        // two-line goal text and the goal background.
        if (ScaleFeatures.isFeature18()) {
            fragment.bmiLabel.visibility = View.VISIBLE
            fragment.bmiValue.visibility = View.VISIBLE
        } else {
            fragment.bmiLabel.visibility = View.GONE
            fragment.bmiValue.visibility = View.GONE
        }
        fragment.goalText = logoView.findViewById(R.id.goalText)
        fragment.goalEnabled = true
        fragment.goalText.setTextSizeAndColor(14f, Color.WHITE)
        fragment.goalText.setOnClickListener(FirstGoalClickAction(context))
        fragment.bodyfatGoalText = logoView.findViewById(R.id.bodyFatGoalText)
        fragment.bodyfatGoalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.goalEnabled = true
        fragment.bodyfatGoalText.setTextSizeAndColor(14f, Color.WHITE)
        fragment.bodyfatGoalText.setOnClickListener(SecondGoalClickAction(context))
        fragment.lastMeasureLayout = logoView.findViewById(R.id.first_measure_head_lastMeasureLay)
        fragment.lastMeasureDateView = logoView.findViewById(R.id.first_measure_head_lastMeasureDate)
        val lastWeightValueView = logoView.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
        val lastWeightNameView = logoView.findViewById<TextView>(R.id.first_measure_head_lastWeightName)

        val lastFatValueView = logoView.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
        val lastFatNameView = logoView.findViewById<TextView>(R.id.first_measure_head_lastFatName)

        val lastBmiValueView = logoView.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
        val lastBmiNameView = logoView.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
        // Both lists receive weight, BMI and fat in the same order, so index i in infoViews and
        // index i in highlightViews refer to the same metric. The lists are appended to and not
        // cleared, so each createView call adds three more entries.
        fragment.infoViews.add(lastWeightValueView)
        fragment.infoViews.add(lastBmiValueView)
        fragment.infoViews.add(lastFatValueView)
        fragment.highlightViews.add(lastWeightNameView)
        fragment.highlightViews.add(lastBmiNameView)
        fragment.highlightViews.add(lastFatNameView)
        fragment.measureDateView = logoView.findViewById(R.id.first_measure_head_measureDate)
        fragment.physicalCalculationRl = logoView.findViewById(R.id.physical_calculation_rl)
        return logoView
    }

    /**
     * The bind runs in this order: card styling, then the goal texts, then the latest-record area,
     * which can replace those goal texts with a "completed" label, then compare data, and finally
     * the click listener and goal-tag visibility.
     */
    override fun bindData(data: CompareResultData, index: Int) {
        val context = context()
        //Bind UI to states
        fragment.goalTagView.background = fragment.goalBgDrawable

        // Stroke and fill are both white, so the 1 dp outline blends into the card. cornerRadius
        // is given in pixels, not dp.
        val goalCardDrawable = GradientDrawable()
        goalCardDrawable.setStroke(fragment.requireActivity().dip(1), fragment.resources.getColor(R.color.white));
        goalCardDrawable.cornerRadius = 20f; // 设置圆角半径
        goalCardDrawable.setColor(fragment.resources.getColor(R.color.white))
        fragment.goalCard.background = goalCardDrawable

        val unknownBtnDrawable = GradientDrawable()

        // The stroke and the fill both use goalColor, so the button shows as one solid rounded
        // shape.
        unknownBtnDrawable.setStroke(fragment.requireActivity().dip(1), fragment.goalColor)
        unknownBtnDrawable.cornerRadius = 40f; // 设置圆角半径
        unknownBtnDrawable.setColor(fragment.goalColor)
        fragment.unknownBtn.background = unknownBtnDrawable
        /* weight goal card */
        val goalText = context.resources.getString(R.string.weight_goal)
        fragment.goalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val user = UserManager.getCurrentUser();
        if (user != null) {
            // A goalWeight of 0 means no goal is set. In that case only the label is shown, with
            // the goal shape as background when feature 18 is on.
            if (user.goalWeight == 0f) {
                fragment.goalText.text = goalText
                if (ScaleFeatures.isFeature18()) {
                    fragment.goalText.background = context.resources.getDrawable(R.drawable.shape_goal)

                } else {
                    fragment.goalText.background = null
                }
            } else if (user.goalWeight != 0f) {
                val goalTextWithWeightGoal: String?
                if (ScaleFeatures.isFeature18()) {
                    goalTextWithWeightGoal = goalText + "\n" + MeasureUnitUtils.formatWeightWithUnit(user.goalWeight, context)
                } else {
                    goalTextWithWeightGoal = goalText + " : " + MeasureUnitUtils.formatWeightWithUnit(user.goalWeight, context)
                }
                fragment.goalText.text = goalTextWithWeightGoal
                fragment.goalText.background = null
            }
        }
        /* bodyfat goal card */fragment.bodyfatGoalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // The !! throws if there is no current user. A body-fat goal that is empty or exactly
        // "0.0" counts as unset. For example, "22.5" yields the label, a line break, then "22.5%".
        val bodyfatGoalPercentage = fragment.currentUser()!!.bodyfatGoal
        if (!TextUtils.isEmpty(bodyfatGoalPercentage) && bodyfatGoalPercentage != "0.0") {
            fragment.bodyfatGoalText.text = context.resources.getString(R.string.bodyfat_goal) + "\n" + bodyfatGoalPercentage + "%"
            fragment.bodyfatGoalText.background = null
        } else {
            fragment.bodyfatGoalText.text = context.resources.getString(R.string.bodyfat_goal)
            fragment.bodyfatGoalText.background = context.resources.getDrawable(R.drawable.shape_goal)
        }

        /* weight / analytics */
        val weightAndFatRecord = fragment.latestRecord
        // Without a latest record, the weight view shows the placeholder "00.00" in the default
        // colour, and both the date row and the physical-calculation row are hidden.
        if (weightAndFatRecord == null) {
            setTextWithColor(fragment.weightView, "00.00", fragment.getDefaultColor(), Color.WHITE, "", 18)
            fragment.lastMeasureDateView.visibility = View.GONE
            fragment.physicalCalculationRl.visibility = View.GONE
        } else {
            // The physical-calculation row appears only when feature 04 is on and the record's
            // syncStatus is 0 or 1.
            if (ScaleFeatures.isFeature04() && (weightAndFatRecord.measuredData.syncStatus == 1 || weightAndFatRecord.measuredData.syncStatus == 0)) {
                fragment.physicalCalculationRl.visibility = View.VISIBLE
            } else {
                fragment.physicalCalculationRl.visibility = View.GONE
            }
            val weightRecord = weightAndFatRecord.getItem(2)
            if (weightRecord != null) {
                // The same raw reading is kept both as a Double and as a Float on the fragment.
                fragment.lastWeight = weightRecord.valueRaw.toDouble()
                fragment.lastWeightRaw = weightRecord.valueRaw.toFloat()
            } else {
                setTextWithColor(fragment.weightView, "00.00", fragment.getDefaultColor(), Color.WHITE, "", 18)
            }

            val tempvalue: String?

            //showMeasureDate
            fragment.lastMeasureDateView.visibility = View.VISIBLE
            tempvalue =
                DateUtils.formatDate(weightAndFatRecord.measuredData.date, 1) +
                        " " + DateUtils.formatTime(weightAndFatRecord.measuredData.date, 3)

            fragment.lastMeasureDateView.text = tempvalue
            //if goal complete
            if (user != null && user.goalWeight != 0f && weightRecord != null && Math.abs(weightRecord.valueRaw - user.goalWeight) < 0.5) {
                fragment.goalText.text = context.resources.getString(R.string.goal_completed)
                fragment.goalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
            }
            val bodyfatRecord = weightAndFatRecord.getItem(4)
            val bodyfatPercentage: Float
            // toFloat throws NumberFormatException for a non-numeric goal string. A goal of "0.0"
            // parses to 0, which turns off the check below.
            if (fragment.currentUser() == null || TextUtils.isEmpty(fragment.currentUser()!!.bodyfatGoal)) {
                bodyfatPercentage = 0f
            } else {
                bodyfatPercentage = fragment.currentUser()!!.bodyfatGoal.toFloat()
            }
            // Unlike the weight goal, this bound is inclusive. With a goal of 20, a reading of
            // 20.5 counts as complete.
            if (bodyfatRecord != null && bodyfatPercentage != 0f && Math.abs(bodyfatRecord.valueRaw - bodyfatPercentage) <= 0.5) {
                fragment.bodyfatGoalText.text = context.resources.getString(R.string.bodyfat_goal_complete)
                fragment.bodyfatGoalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
            }
        }

        // Outside compare mode, a stored record is looked up using the latest record's date and
        // the saved timestamp, with 0 as the default. If one is found, a comparison is built from
        // it and the latest record. Otherwise the incoming data is used unchanged.
        if (!fragment.isCompareMode()) {
            if (weightAndFatRecord != null) {
                val lastMeasureServerTimestamp =
                    ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0L, fragment.currentUser()!!.serverId)
                var measureData = MeasuredDataStore.findByDateOrSyncId(
                    fragment.currentUser()!!.serverId, weightAndFatRecord.measuredData!!.date, lastMeasureServerTimestamp
                )
                if(measureData == null){
                    fragment.setCompareData(data)
                } else {
                    val compareResult = fragment.buildCompareResult(measureData, weightAndFatRecord)
                    fragment.setCompareData(compareResult)
                }
            } else {
                fragment.setCompareData(data)
            }
        }
        //bind data to UI
        if ((fragment.isCompareMode()) == false) {
            fragment.bindCompareData(fragment.shownCompareData)
        } else {
            fragment.bindCompareData(fragment.compareResult)
        }
        // A new listener is created on each bind and replaces the previous one; it receives both
        // the fragment and this holder.
        val physicalViewStateChangeListener = PhysicalEntryClickListener(fragment,this)
        fragment.physicalCalculationRl.setOnClickListener(physicalViewStateChangeListener)

        // The goal tag and the goal card always share the same visibility.
        if (fragment.isGoalTagVisible) {
            fragment.goalTag.visibility = View.VISIBLE
            fragment.goalCard.visibility = View.VISIBLE
        } else {
            fragment.goalTag.visibility = View.GONE
            fragment.goalCard.visibility = View.GONE
        }
    }
}
