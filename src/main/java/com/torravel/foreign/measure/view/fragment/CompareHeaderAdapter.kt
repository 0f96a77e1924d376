/*
 * Builds and fills the top header item of a measurement list for FirstMeasureFragment. createView
 * inflates the header once and stores its views in fragment fields. It also wires the goal click
 * actions and the unknown-data button. bind later reads those fields, so createView must run
 * before bind. On each bind it shows the user's goals, the latest record's weight and time, and
 * which compare data the fragment displays. All shared state lives on the fragment, and the
 * adapter keeps none of its own.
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
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.utils.MeasureGoalHelper
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.applyTextStyle
import com.torravel.health.extension.setDigitSizeText
import com.torravel.health.extension.setTextSizeAndColor
import com.torravel.health.extension.setTextWithColor
import com.torravel.health.extension.setValueWithUnitSize
import features.ScaleFeatures
import org.jetbrains.anko.dip

/**
 * Adapter for one CompareResultData header. Every view it creates is handed to the fragment, which
 * owns it from then on.
 */
class CompareHeaderAdapter(private val fragment: FirstMeasureFragment) :
    ItemAdapter<CompareResultData>() {

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_eleventh_measure_header, null)

        // toUpperCase() with no argument uses the device's default locale.
        view.findViewById<TextView>(R.id.tv_current).setText(fragment.getString(R.string.current).toUpperCase())
        fragment.backgroundView = view.findViewById(R.id.view_background)
        val bgDrawable = GradientDrawable()
        // Three colour stops, from the theme colour to two blends of it. They run top to bottom,
        // the default GradientDrawable orientation.
        bgDrawable.colors = intArrayOf(
            fragment.themeColor(),
            fragment.blendColor(0.6f, fragment.themeColor()),
            fragment.blendColor(0f, fragment.themeColor())
        )
        fragment.backgroundView.background = bgDrawable

        fragment.goalLayout = view.findViewById(R.id.layout_goal)
        fragment.measureView = view.findViewById(R.id.measure_v)
        fragment.animIcon = view.findViewById(R.id.first_measure_head_animIv)

        fragment.curWeightTv = view.findViewById(R.id.tv_current_weight)
        fragment.weightGoalLayout = view.findViewById(R.id.layout_weight_goal)
        fragment.weightGoalNameView = view.findViewById(R.id.tv_weight_goal_name)
        fragment.weightGoalNameView.visibility = View.VISIBLE
        fragment.weightGoalValue = view.findViewById(R.id.tv_weight_goal)
        // Removes any compound drawables so the goal value shows text only. bind repeats this on
        // every pass.
        fragment.weightGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.weightGoalLayout.apply {
            // goalEnabled is set true on every createView, whatever the saved goals are.
            fragment.goalEnabled = true
            setOnClickListener(FirstGoalClickAction(context))
        }

        fragment.bodyfatGoalLayout = view.findViewById(R.id.layout_body_fat_goal)
        fragment.bodyfatGoalNameView = view.findViewById(R.id.tv_body_fat_goal_name)
        fragment.bodyfatGoalNameView.visibility = View.VISIBLE
        fragment.bodyfatGoalValue = view.findViewById(R.id.tv_body_fat_goal)
        fragment.bodyfatGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        fragment.bodyfatGoalLayout?.apply {
            fragment.goalEnabled = true
            setOnClickListener(SecondGoalClickAction(context))
        }

        fragment.splitView = view.findViewById(R.id.view_split)
        // The divider and the body fat goal are shown or hidden together, based only on this
        // feature flag.
        if (ScaleFeatures.isBodyFatGoalEnabled()) {
            fragment.splitView.visibility = View.VISIBLE
            fragment.bodyfatGoalLayout!!.visibility = View.VISIBLE
        } else {
            fragment.splitView.visibility = View.GONE
            fragment.bodyfatGoalLayout!!.visibility = View.GONE
        }

        fragment.measureCard = view.findViewById(R.id.cv_measure_data)
        fragment.measureDateTimeView = view.findViewById(R.id.tv_measure_date_time)
        fragment.measureDataLayout = view.findViewById(R.id.layout_measure_data)
        fragment.bodyfatLayout = view.findViewById(R.id.layout_measure_body_fat)

        val weightLabel = view.findViewById<TextView>(R.id.tv_measure_weight)
        val bmiLabel = view.findViewById<TextView>(R.id.tv_measure_bmi)
        val bodyFatLabel = view.findViewById<TextView>(R.id.tv_measure_body_fat)
        // The list is cleared before filling so a recreated header doesn't keep old views. The
        // order is weight, BMI, body fat, which gives indexes 0, 1 and 2.
        fragment.highlightViews.clear()
        fragment.highlightViews.add(weightLabel)
        fragment.highlightViews.add(bmiLabel)
        fragment.highlightViews.add(bodyFatLabel)

        val weightValue = view.findViewById<TextView>(R.id.tv_measure_weight_value)
        val bmiValue = view.findViewById<TextView>(R.id.tv_measure_bmi_value)
        val bodyFatValue = view.findViewById<TextView>(R.id.tv_measure_body_fat_value)
        fragment.infoViews.clear()
        fragment.infoViews.add(weightValue)
        fragment.infoViews.add(bmiValue)
        fragment.infoViews.add(bodyFatValue)

        fragment.measureTimeLl = view.findViewById(R.id.measureTimeLl)
        // Same colour as the time text's background, so the strip and the text look like one band.
        fragment.measureTimeLl?.setBackgroundColor(Color.parseColor("#FFF6F8FA"))
        fragment.measureTimeTv = view.findViewById(R.id.measureTimeTv)
        fragment.measureTimeTv?.apply {
            applyTextStyle()
            setBackgroundColor(Color.parseColor("#FFF6F8FA"))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The 30dp padding is relative, so it sits on the start side in both LTR and RTL
            // layouts.
            setPaddingRelative(dip(30), 0, 0, 0)
        }

        fragment.unknownRl = view.findViewById(R.id.unknown_rl)
        fragment.unknownBtn = view.findViewById(R.id.unknown_btn)
        // The unknown data list is read when the button is clicked, not when the view is created.
        fragment.unknownBtn?.setOnClickListener { openUnknownMeasure(context, it) }
        fragment.unknownTv = view.findViewById(R.id.unknown_tv)
        fragment.unknownTv?.apply {
            setTextSizeAndColor(14f, Color.BLACK)
            text = context.resources.getString(R.string.unknown_measure_description)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
            gravity = Gravity.CENTER
            compoundDrawablePadding = dip(5)
        }

        return view
    }

    override fun bind(data: CompareResultData, index: Int) {
        val context = context()
        // Rebuilt on every bind: a 1dp white stroke, a white fill and a 20px corner radius
        // (cornerRadius is in pixels).
        val unknowGd = GradientDrawable()
        unknowGd.setStroke(
            fragment.requireActivity().dip(1),
            fragment.resources.getColor(R.color.white)
        )
        unknowGd.cornerRadius = 20f
        unknowGd.setColor(fragment.resources.getColor(R.color.white))
        fragment.unknownRl?.background = unknowGd

        // The unknown-data card shows only while the fragment reports at least one unknown entry.
        if (fragment.getUnknownMeasureData().isNotEmpty()) {
            fragment.unknownRl?.visibility = View.VISIBLE
        } else {
            fragment.unknownRl?.visibility = View.GONE
        }

        val user = UserManager.getCurrentUser()
        // Every bind first resets goal text size, label visibility and drawables to the same
        // baseline, then writes the values.
        fragment.bodyfatGoalValue.setTextSize(16F)
        fragment.weightGoalValue.setTextSize(16F)
        fragment.weightGoalNameView.visibility = View.VISIBLE
        fragment.bodyfatGoalNameView.visibility = View.VISIBLE
        fragment.weightGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.bodyfatGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // With no current user, both goal values keep whatever text they held before.
        if (user != null) {
            // A goal weight of exactly 0.0f counts as no goal and shows "- -".
            if (user.goalWeight == 0.0f) {
                fragment.weightGoalValue.text = "- -"
            } else if (MeasureUnitUtils.isStAndLb) {
                // The formatted text already carries its units
                fragment.weightGoalValue.setDigitSizeText(
                    MeasureUnitUtils.formatWeightWithUnit(user.goalWeight, context),
                    16, Color.WHITE, 10
                )
            } else {
                // Outside st/lb, the number and its unit string are passed separately so they can
                // be sized apart.
                fragment.weightGoalValue.setValueWithUnitSize(
                    MeasureUnitUtils.formatWeight(context, user.goalWeight),
                    16, Color.WHITE, MeasureUnitUtils.getWeightUnitStr(context), 10
                )
            }
            // An empty body fat goal, or one whose string is exactly "0.0", counts as unset and
            // shows "- -".
            if (!TextUtils.isEmpty(user.bodyfatGoal) && (user.bodyfatGoal.toString() != "0.0")) {
                fragment.bodyfatGoalValue.setValueWithUnitSize(user.bodyfatGoal, 16, Color.WHITE, "%", 10)
            } else {
                fragment.bodyfatGoalValue.text = "- -"
            }
        }

        val measure = fragment.latestRecord
        // With no latest record, current weight shows "- -" and the time row is hidden.
        if (measure == null) {
            setTextWithColor(
                fragment.curWeightTv!!,
                "- -",
                fragment.getDefaultColor(),
                Color.WHITE,
                "",
                18.toInt()
            )
            fragment.measureTimeTv?.visibility = View.GONE
        } else {
            // The code reads item 2 as weight, item 3 as BMI and item 4 as body fat.
            val weightItem = measure.getItem(2)
            if (weightItem != null) {
                // BMI is stored only when a weight item exists. Otherwise lastWeightRaw and
                // lastBmiRaw keep their earlier values.
                fragment.lastWeightRaw = weightItem.valueRaw
                measure.getItem(3)?.let { fragment.lastBmiRaw = it.valueRaw }
            } else {
                // A record with no weight item still shows "- -", but the time row stays visible.
                setTextWithColor(
                    fragment.curWeightTv!!,
                    "- -",
                    fragment.getDefaultColor(),
                    Color.WHITE,
                    "",
                    18.toInt()
                )
            }

            val bodyFatItem = measure.getItem(4)
            // Both items are passed even when null, so the helper decides how missing weight or
            // body fat looks.
            MeasureGoalHelper.bindGoalValues(
                weightItem,
                fragment.weightGoalNameView,
                fragment.weightGoalValue,
                bodyFatItem,
                fragment.bodyfatGoalNameView,
                fragment.bodyfatGoalValue,
                context
            )

            fragment.measureTimeTv?.visibility = View.VISIBLE
            // The time row is shown and filled only when a record exists.
            val measureTime =
                DateUtils.formatDateTime(measure.measuredData.getDate(), 1, 3)
            fragment.measureTimeTv?.text = measureTime
        }

        // Compare data is chosen only outside compare mode. In compare mode compareResult is left
        // untouched.
        if (!fragment.isCompareMode()) {
            if (measure == null || user == null) {
                // Without both a record and a user there is nothing to look up, so the data given
                // to bind is used.
                fragment.setCompareData(data)
            } else {
                // Look up the measurement saved for comparison for this user
                val dateTime = ConfigStore
                    .getLong(
                        "key_measure_fragment_vs_timestamp",
                        0L,
                        user.serverId
                    )
                // The lookup uses the user's serverId, the latest record's date and the saved
                // timestamp. That timestamp is 0L when none was stored.
                val measured =
                    MeasuredDataStore.findByDateOrSyncId(
                        user.serverId,
                        measure.measuredData!!.getDate(),
                        dateTime
                    )
                // If no saved measurement matches, it falls back to bind's data. Otherwise it
                // builds a result comparing the found record with the latest one.
                if (measured == null) {
                    fragment.setCompareData(data)
                } else {
                    fragment.setCompareData(fragment.buildCompareResult(measured, measure))
                }
            }
        }

        // Outside compare mode, the display uses shownCompareData. In compare mode it uses
        // compareResult.
        if (!fragment.isCompareMode()) {
            fragment.bindCompareData(fragment.shownCompareData)
        } else {
            fragment.bindCompareData(fragment.compareResult)
        }
    }

    /**
     * Starts the unknown-data screen with the fragment's current unknown entries passed in its
     * intent.
     */
    private fun openUnknownMeasure(context: Context, view: View) {
        fragment.startActivity(
            UnKnownMeasureDataActivity.newIntent(context, fragment.getUnknownMeasureData())
        )
    }
}
