/*
 * Builds the header of the measurement screen and stores every view it finds on the owning
 * MeasureFragment, so the fragment and this holder work on the same view fields. createView
 * inflates the layout once, applies fixed styling and wires the goal, unknown-data and other click
 * listeners. bindData then fills those views from the current user's goals, the fragment's latest
 * record and the unknown-data list, and chooses which compare result the fragment shows. bindData
 * reads views that only createView assigns, so createView must run first; with null views the safe
 * calls simply skip the updates.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.torravel.foreign.adapter.BaseHolder
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.utils.MeasureGoalHelper
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.UserManager as CurrentUserManager
import com.torravel.health.extension.applyTextStyle
import com.torravel.health.extension.setDigitSizeText
import com.torravel.health.extension.setTextSizeAndColor
import com.torravel.health.extension.setValueWithUnitSize

import features.ScaleFeatures

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip

/**
 * Keeps no view state of its own; all lookups are written into the passed fragment, which later
 * fragment code reads and updates.
 */
class MeasureHeaderItem(private val fragment: MeasureFragment) : BaseHolder<CompareResultData>() {

    /**
     * Inflating with a null root means the layout root's own layout params are not applied at this
     * point.
     */
    override fun createView(context: Context): View {
        val headerView = LayoutInflater.from(context)
            .inflate(com.enerplex.plus.R.layout.layout_tenth_measure_header, null)

        fragment.goalLayout = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.goal_Lly)
        fragment.measureIv = headerView.findViewById<ImageView>(com.enerplex.plus.R.id.measure_iv)
        // Passes the fragment's theme color and the decoded background bitmap to
        // ImageUtils.replaceColorPix and shows the returned bitmap.
        fragment.measureIv?.setImageBitmap(
            ImageUtils.replaceColorPix(
                fragment.themeColor(),
                BitmapFactory.decodeResource(context.resources, com.enerplex.plus.R.drawable.measure_bg),
            ),
        )
        fragment.measureView = headerView.findViewById<ViewGroup>(com.enerplex.plus.R.id.measure_v)
        fragment.curWeightTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.curWeightTv)
        fragment.batteryIcon = headerView.findViewById<ImageView>(com.enerplex.plus.R.id.batteryIv)
        fragment.circleRly = headerView.findViewById<RelativeLayout>(com.enerplex.plus.R.id.circleRly)
        fragment.circleIv = headerView.findViewById<ImageView>(com.enerplex.plus.R.id.circleIv)
        // Gives the circle image an oval background with a 1dp white stroke and no fill color set.
        fragment.circleIv?.let { circleView ->
            circleView.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(circleView.dip(1), Color.WHITE)
            }
        }
        fragment.animIcon = headerView.findViewById<LottieAnimationView>(com.enerplex.plus.R.id.first_measure_head_animIv)

        fragment.measureHeadBodyfatLl = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.measure_head_bodyfat_ll)
        fragment.bodyFatGoalLl = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.bodyFatGoalLl)
        fragment.goalDivider = headerView.findViewById(com.enerplex.plus.R.id.goal_divider)
        // The body fat goal row and its divider always share one visibility, fixed here by the
        // feature flag; bindData does not change it.
        if (ScaleFeatures.isBodyFatGoalEnabled()) {
            fragment.bodyFatGoalLl?.visibility = View.VISIBLE
            fragment.goalDivider?.visibility = View.VISIBLE
        } else {
            fragment.bodyFatGoalLl?.visibility = View.GONE
            fragment.goalDivider?.visibility = View.GONE
        }

        fragment.weightGoalLayout = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.weight_goal_ll)
        fragment.weightGoalValue = headerView.findViewById<TextView>(com.enerplex.plus.R.id.weight_goal_tv)
        // goalEnabled is set to true when either goal layout is found and is never reset to false
        // in this holder.
        if (fragment.weightGoalLayout != null) {
            fragment.goalEnabled = true
            val action = FirstGoalClickAction(context)
            fragment.weightGoalLayout!!.setOnClickListener(action)
        }


        fragment.bodyfatGoalValue = headerView.findViewById<TextView>(com.enerplex.plus.R.id.fat_goal_tv)
        fragment.bodyfatGoalLayout = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.fat_goal_ll)
        // Clears any compound drawables the layout gave the body fat goal text; bindData clears
        // them again on every bind.
        fragment.bodyfatGoalValue?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        if (fragment.bodyfatGoalLayout != null) {
            fragment.goalEnabled = true
            val action = SecondGoalClickAction(context)
            fragment.bodyfatGoalLayout!!.setOnClickListener(action)
        }

        listOf(
            context.getString(com.enerplex.plus.R.string.weight),
            context.getString(com.enerplex.plus.R.string.bmi),
            context.getString(com.enerplex.plus.R.string.bodyfat),
        )
        fragment.lastMeasureDataRly = headerView.findViewById<RelativeLayout>(com.enerplex.plus.R.id.lastMeasureDataRly)
        fragment.lastMeasureTimeTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.lastMeasureTimeTv)
        fragment.lastMdLinearLayout = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.lastMdLinearLayout)

        val weightTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.weightValueTv)
        val fatTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.bodyFatValueTv)
        val bmiTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.bmiValueTv)

        val weightNameTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.weightNameTv)
        val fatNameTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.bodyFatNameTv)
        val bmiNameTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.bmiNameTv)

        // Both lists are cleared before filling so a second createView does not keep stale views;
        // both use the order weight, BMI, body fat, so the same index pairs a value view with its
        // name view.
        fragment.infoViews.clear()
        fragment.infoViews.add(weightTv)
        fragment.infoViews.add(bmiTv)
        fragment.infoViews.add(fatTv)

        fragment.highlightViews.clear()
        fragment.highlightViews.add(weightNameTv)
        fragment.highlightViews.add(bmiNameTv)
        fragment.highlightViews.add(fatNameTv)

        fragment.measureTimeLl = headerView.findViewById<LinearLayout>(com.enerplex.plus.R.id.measureTimeLl)
        // The time strip and the time text use the same background color, so the text blends into
        // its row.
        fragment.measureTimeLl?.backgroundColor = context.resources.getColor(com.enerplex.plus.R.color.color_FFF6F8FA)

        fragment.measureTimeTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.measureTimeTv)
        fragment.measureTimeTv?.let {
            it.applyTextStyle()
            it.backgroundColor = context.resources.getColor(com.enerplex.plus.R.color.color_FFF6F8FA)
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Relative start padding of 30dp, so the indent moves to the right side in
            // right-to-left layouts.
            it.setPaddingRelative(it.dip(30), 0, 0, 0)
        }
        fragment.unknownRl = headerView.findViewById<RelativeLayout>(com.enerplex.plus.R.id.unknown_rl)
        fragment.unknownBtn = headerView.findViewById<TextView>(com.enerplex.plus.R.id.unknown_btn)
        fragment.unknownBtn?.setOnClickListener { onUnknownClick(fragment, context, it) }
        fragment.unknownTv = headerView.findViewById<TextView>(com.enerplex.plus.R.id.unknown_tv)
        fragment.unknownTv?.apply {
            setTextSizeAndColor(14f, Color.BLACK)
            text = context.getString(com.enerplex.plus.R.string.unknown_measure_description)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.enerplex.plus.R.drawable.unknow_measure_data_image2,
                0,
                0,
                0,
            )
            gravity = Gravity.CENTER
            compoundDrawablePadding = dip(5)
        }

        return headerView
    }

    /**
     * The unknown data is read when the button is clicked, not when the view is built, so the
     * activity receives the current list.
     */
    private fun onUnknownClick(
        fragment: MeasureFragment,
        context: Context,
        view: View,
    ) {
        fragment.startActivity(
            UnKnownMeasureDataActivity.newIntent(
                context,
                fragment.getUnknownMeasureData(),
            ),
        )
    }

    override fun bindData(
        data: CompareResultData,
        index: Int,
    ) {
        val context = context()
        // Builds a new rounded background on every bind, with stroke and fill both white and a
        // corner radius of 20f.
        val goalLayoutBg =
            GradientDrawable().apply {
                setStroke(fragment.requireActivity().dip(1), fragment.resources.getColor(com.enerplex.plus.R.color.white))
                cornerRadius = 20f
                setColor(fragment.resources.getColor(com.enerplex.plus.R.color.white))
            }
        fragment.unknownRl?.background = goalLayoutBg

        // The unknown-data banner is visible only while the fragment reports at least one unknown
        // record.
        if (fragment.getUnknownMeasureData().isNotEmpty()) {
            fragment.unknownRl?.visibility = View.VISIBLE
        } else {
            fragment.unknownRl?.visibility = View.GONE
        }

        fragment.weightGoalValue?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // The user is read once and reused later for the compare lookup; with no user, the weight
        // goal text is left unchanged and the stored compare data is not looked up.
        val model = CurrentUserManager.currentUser()

        model?.let {
            // A goal weight of exactly 0f counts as unset and shows dashes.
            if (it.goalWeight == 0f) {
                fragment.weightGoalValue?.text = "- -"
            } else {
                // The st/lb path gets one formatted string with its unit from
                // formatWeightWithUnit; the other path formats only the number and passes the unit
                // string separately. Both use size 16 for the value and 10 for the unit.
                if (MeasureUnitUtils.isStAndLb) {
                    val weightIntegerAndDecimal = MeasureUnitUtils.formatWeightWithUnit(it.goalWeight, context)
                    fragment.weightGoalValue?.setDigitSizeText(weightIntegerAndDecimal, 16, Color.WHITE, 10)
                } else {
                    val weight = MeasureUnitUtils.formatWeight(context, it.goalWeight)
                    fragment.weightGoalValue?.setValueWithUnitSize(
                        weight,
                        16,
                        Color.WHITE,
                        MeasureUnitUtils.getWeightUnitStr(context),
                        10,
                    )
                }
            }
        }

        fragment.bodyfatGoalValue?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        CurrentUserManager.currentUser()?.let {
            // The body fat goal counts as set only when it is non-empty and its string form is not
            // "0.0"; for example, a stored 0.0 shows dashes.
            if (!TextUtils.isEmpty(it.bodyfatGoal) && it.bodyfatGoal.toString() != "0.0") {
                fragment.bodyfatGoalValue?.setValueWithUnitSize(it.bodyfatGoal, 16, Color.WHITE, "%", 10)
            } else {
                fragment.bodyfatGoalValue?.text = "- -"
            }
        }

        val measuredDataInfo = fragment.latestRecord
        // Without a latest record, the current weight shows dashes and the measurement time is
        // hidden.
        if (measuredDataInfo == null) {
            fragment.curWeightTv?.setValueWithUnitSize(
                "- -",
                fragment.curWeightTextSize(),
                Color.WHITE,
                "",
                22,
            )
            fragment.measureTimeTv?.visibility = View.GONE
        } else {
            // The item fetched with 2 drives the weight text and lastWeightRaw; when that item is
            // missing, dashes are shown and lastWeightRaw keeps its earlier value.
            val weightItem = measuredDataInfo.getItem(2)
            if (weightItem != null) {
                fragment.lastWeightRaw = weightItem.valueRaw
                fragment.showWeight(weightItem.valueRaw)
            } else {
                fragment.curWeightTv?.setValueWithUnitSize(
                    "- -",
                    fragment.curWeightTextSize(),
                    Color.WHITE,
                    "",
                    22,
                )
            }

            val bodyFatItem = measuredDataInfo.getItem(4)
            // Runs after the user-goal texts are set, so any text it writes to these goal views
            // replaces them; either item may be null.
            MeasureGoalHelper.bindGoalValues(
                weightItem,
                null,
                fragment.weightGoalValue,
                bodyFatItem,
                null,
                fragment.bodyfatGoalValue,
                context,
            )

            fragment.measureTimeTv?.visibility = View.VISIBLE
            // Formats the record's date with the fixed arguments 1 and 3 for the time label.
            val measureTime = DateUtils.formatDateTime(
                measuredDataInfo.measuredData.date,
                1,
                3,
            )
            fragment.measureTimeTv?.text = measureTime
        }

        // Outside compare mode, a comparison record is looked up by the latest record's date and a
        // timestamp stored per user server id (0L when none is stored); a match is turned into a
        // compare result, otherwise the bound data is used.
        if (!fragment.isCompareMode()
        ) {
            if (measuredDataInfo != null && model != null) {
                val compareTimestamp = ConfigStore.getLong(
                    "key_measure_fragment_vs_timestamp",
                    0L,
                    model.serverId,
                )

                val csd = MeasuredDataStore.findByDateOrSyncId(
                    model.serverId,
                    measuredDataInfo.measuredData!!.date,
                    compareTimestamp,
                )
                if (csd == null) {
                    fragment.setCompareData(data)
                } else {
                    // This val shadows the record of the same name; from here on, csd refers to
                    // the built compare result.
                    val csd = fragment.buildCompareResult(
                        csd,
                        measuredDataInfo,
                    )
                    fragment.setCompareData(csd)
                }
            } else {
                fragment.setCompareData(data)
            }
        }

        // The compare result set above, or the user's selection in compare mode, is shown.
        if (!fragment.isCompareMode()
        ) {
            fragment.bindCompareData(
                fragment.shownCompareData,
            )
        } else {
            // In compare mode the bound data is ignored and the fragment's own compareResult is
            // shown.
            val npFragmentCsd = fragment.compareResult
            fragment.bindCompareData(
                npFragmentCsd,
            )
        }
    }
}
