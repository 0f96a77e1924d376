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
import com.torravel.foreign.measure.WeightFormatter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.measure.utils.GoalViewHelper
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.user.model.UserStore
import com.torravel.health.extension.resetViewStyle
import com.torravel.health.extension.setFormattedValue
import com.torravel.health.extension.setTextStyle
import com.torravel.health.extension.setValueWithUnit
import featureflag.FeatureSwitch
import org.jetbrains.anko.dip

/**
 * Builds the measure header once and hands its child views to the fragment, which keeps them as
 * fields; bind then fills them in from a CompareResultData.
 */
class CompareHeaderAdapter(private val fragment: FirstMeasureFragment) :
    ItemAdapter<CompareResultData>() {

    /**
     * This must run before bind, because bind dereferences the view fields assigned here.
     */
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_eleventh_measure_header, null)

        view.findViewById<TextView>(R.id.tv_current).setText(fragment.getString(R.string.current).toUpperCase())
        fragment.backgroundView = view.findViewById(R.id.view_background)
        val bgDrawable = GradientDrawable()
        // Three stops, running from the theme colour through two blends of it (0.6f, then 0f);
        // GradientDrawable draws them top to bottom by default.
        bgDrawable.colors = intArrayOf(
            fragment.themeColor(),
            fragment.blendColor(0.6f, fragment.themeColor()),
            fragment.blendColor(0f, fragment.themeColor())
        )
        // The gradient goes on the fragment's headerBackground, not on the view_background just
        // looked up.
        fragment.headerBackground.background = bgDrawable

        fragment.goalLayout = view.findViewById(R.id.layout_goal)
        fragment.measureView = view.findViewById(R.id.measure_v)
        fragment.headAnimView = view.findViewById(R.id.first_measure_head_animIv)

        fragment.currentWeightView = view.findViewById(R.id.tv_current_weight)
        fragment.weightGoalLayout = view.findViewById(R.id.layout_weight_goal)
        fragment.weightGoalNameView = view.findViewById(R.id.tv_weight_goal_name)
        fragment.weightGoalLabel.visibility = View.VISIBLE
        fragment.weightGoalValue = view.findViewById(R.id.tv_weight_goal)
        fragment.weightGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.weightGoalContainer.apply {
            fragment.setGoalEditable(true)
            setOnClickListener(ClickDelegate(WeightGoalClickListener(context)))
        }

        fragment.bodyfatGoalLayout = view.findViewById(R.id.layout_body_fat_goal)
        fragment.bodyfatGoalNameView = view.findViewById(R.id.tv_body_fat_goal_name)
        fragment.bodyfatGoalLabel.visibility = View.VISIBLE
        fragment.bodyfatGoalValue = view.findViewById(R.id.tv_body_fat_goal)
        fragment.bodyfatGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        fragment.bodyfatGoalContainer?.apply {
            fragment.setGoalEditable(true)
            setOnClickListener(ClickDelegate(BodyFatGoalClickListener(context)))
        }

        fragment.splitView = view.findViewById(R.id.view_split)
        // The body-fat split and container follow the feature switch; the container must be
        // non-null here or the !! throws.
        if (FeatureSwitch.isBodyFatGoalEnabled()) {
            fragment.bodyfatSplit.visibility = View.VISIBLE
            fragment.bodyfatGoalContainer!!.visibility = View.VISIBLE
        } else {
            fragment.bodyfatSplit.visibility = View.GONE
            fragment.bodyfatGoalContainer!!.visibility = View.GONE
        }

        fragment.measureCard = view.findViewById(R.id.cv_measure_data)
        fragment.measureDateTimeView = view.findViewById(R.id.tv_measure_date_time)
        fragment.measureDataLayout = view.findViewById(R.id.layout_measure_data)
        fragment.bodyFatLayout = view.findViewById(R.id.layout_measure_body_fat)

        val weightLabel = view.findViewById<TextView>(R.id.tv_measure_weight)
        val bmiLabel = view.findViewById<TextView>(R.id.tv_measure_bmi)
        val bodyFatLabel = view.findViewById<TextView>(R.id.tv_measure_body_fat)
        // Both lists are cleared first so a second createView does not append duplicates; their
        // order (weight, BMI, body fat) fixes indexes 0 to 2.
        fragment.measureLabels.clear()
        fragment.measureLabels.add(weightLabel)
        fragment.measureLabels.add(bmiLabel)
        fragment.measureLabels.add(bodyFatLabel)

        val weightValue = view.findViewById<TextView>(R.id.tv_measure_weight_value)
        val bmiValue = view.findViewById<TextView>(R.id.tv_measure_bmi_value)
        val bodyFatValue = view.findViewById<TextView>(R.id.tv_measure_body_fat_value)
        fragment.measureValues.clear()
        fragment.measureValues.add(weightValue)
        fragment.measureValues.add(bmiValue)
        fragment.measureValues.add(bodyFatValue)

        fragment.measureTimeLayout = view.findViewById(R.id.measureTimeLl)
        // Opaque ARGB, so the time row fully covers whatever is behind it.
        fragment.measureTimeLayout?.setBackgroundColor(Color.parseColor("#FFF6F8FA"))
        fragment.measureTimeText = view.findViewById(R.id.measureTimeTv)
        fragment.measureTimeText?.apply {
            resetViewStyle(this)
            setBackgroundColor(Color.parseColor("#FFF6F8FA"))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Relative padding puts the 30dp inset on the right in right-to-left layouts.
            setPaddingRelative(dip(30), 0, 0, 0)
        }

        fragment.unknownLayout = view.findViewById(R.id.unknown_rl)
        fragment.unknownButton = view.findViewById(R.id.unknown_btn)
        fragment.unknownButton?.setOnClickListener { openUnknownMeasure(context, it) }
        fragment.unknownText = view.findViewById(R.id.unknown_tv)
        fragment.unknownText?.apply {
            setTextStyle(this, 14f, Color.BLACK)
            text = context.resources.getString(R.string.unknown_measure_description)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
            gravity = Gravity.CENTER
            compoundDrawablePadding = dip(5)
        }

        return view
    }

    override fun bind(data: CompareResultData, index: Int) {
        // cornerRadius is in pixels, while the stroke width is converted from 1dp; the stroke and
        // fill share the same colour.
        val unknowGd = GradientDrawable()
        unknowGd.setStroke(
            fragment.requireActivity().dip(1),
            fragment.resources.getColor(R.color.white)
        )
        unknowGd.cornerRadius = 20f
        unknowGd.setColor(fragment.resources.getColor(R.color.white))
        fragment.unknownLayout?.background = unknowGd

        if (fragment.isGoalVisible()) {
            fragment.unknownLayout?.visibility = View.VISIBLE
        } else {
            fragment.unknownLayout?.visibility = View.GONE
        }

        val user = UserStore.getCurrentUser()
        // Sizes, labels and drawables are reset on every bind so state set during an earlier bind
        // does not carry over.
        fragment.bodyfatGoalValue.setTextSize(16F)
        fragment.weightGoalValue.setTextSize(16F)
        fragment.weightGoalLabel.visibility = View.VISIBLE
        fragment.bodyfatGoalLabel.visibility = View.VISIBLE
        fragment.weightGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        fragment.bodyfatGoalValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // With no current user the goal texts keep whatever they showed before.
        if (user != null) {
            // A goal weight of exactly 0 counts as no goal set.
            if (user.goalWeight == 0.0f) {
                fragment.weightGoalValue.text = "- -"
            } else if (WeightFormatter.isCompositeUnit()) {
                // The formatted text already carries its units
                setFormattedValue(
                    fragment.weightGoalValue,
                    WeightFormatter.formatComposite(user.goalWeight, context),
                    16, Color.WHITE, 10
                )
            } else {
                setValueWithUnit(
                    fragment.weightGoalValue,
                    WeightFormatter.format(
                        context,
                        WeightFormatter.convert(
                            context,
                            user.goalWeight
                        )
                    ),
                    16, Color.WHITE, WeightFormatter.unitName(context), 10
                )
            }
            // Only blank text or the exact string "0.0" shows the placeholder; any other text is
            // shown with a % sign.
            if (!TextUtils.isEmpty(user.bodyfat_goal) && (user.bodyfat_goal.toString() != "0.0")) {
                setValueWithUnit(
                    fragment.bodyfatGoalValue, user.bodyfat_goal, 16, Color.WHITE, "%", 10
                )
            } else {
                fragment.bodyfatGoalValue.text = "- -"
            }
        }

        val measure = fragment.currentMeasure()
        // With no measurement the weight shows a placeholder and the time row is hidden.
        if (measure == null) {
            setValueWithUnit(
                fragment.currentWeightView,
                "- -",
                fragment.goalTextColor,
                Color.WHITE,
                "",
                18.toInt()
            )
            fragment.measureTimeText?.visibility = View.GONE
        } else {
            val weightItem = measure.findItem(2)
            if (weightItem != null) {
                // Both goal checks are given the weight item's raw value.
                fragment.setWeightGoalChecked(weightItem.valueRaw)
                fragment.setBodyfatGoalChecked(weightItem.valueRaw)
            } else {
                setValueWithUnit(
                    fragment.currentWeightView,
                    "- -",
                    fragment.goalTextColor,
                    Color.WHITE,
                    "",
                    18.toInt()
                )
            }

            val bodyFatItem = measure.findItem(4)
            // weightItem and bodyFatItem may be null here; they are passed on as they are.
            GoalViewHelper.updateGoalViews(
                weightItem,
                fragment.weightGoalLabel,
                fragment.weightGoalValue,
                bodyFatItem,
                fragment.bodyfatGoalLabel,
                fragment.bodyfatGoalValue,
                context
            )

            fragment.measureTimeText?.visibility = View.VISIBLE
            val measureTime =
                DateUtils.formatDateTime(measure.measuredData.getDate(), 1, 3)
            fragment.measureTimeText?.text = measureTime
        }

        // The stored comparison timestamp is kept per user serverId and defaults to 0L; if no
        // stored measurement is found, the passed-in data is shown.
        if (!fragment.isCompareEnabled()) {
            if (measure == null || user == null) {
                fragment.showCompareResult(data)
            } else {
                // Look up the measurement saved for comparison for this user
                val dateTime = ConfigStore
                    .getLong(
                        "key_measure_fragment_vs_timestamp",
                        0L,
                        user.serverId
                    )
                val measured =
                    MeasureStore.findByDateOrSyncId(
                        user.serverId,
                        measure.measuredData!!.getDate(),
                        dateTime
                    )
                if (measured == null) {
                    fragment.showCompareResult(data)
                } else {
                    fragment.showCompareResult(fragment.buildCompareResult(measured, measure))
                }
            }
        }

        // When compare is enabled, the default result is applied and the bound data is ignored;
        // showCompareResult above only runs when it is disabled.
        if (!fragment.isCompareEnabled()) {
            fragment.applyCompareResult(data)
        } else {
            fragment.applyCompareResult(fragment.defaultCompareResult())
        }
    }

    private fun openUnknownMeasure(context: Context, view: View) {
        // The activity opens with the fragment's current unknown-measure data, read at click time.
        fragment.startActivity(
            UnKnownMeasureDataActivity.newIntent(context, fragment.unknownMeasuredData())
        )
    }
}
