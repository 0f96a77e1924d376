/*
 * Builds and fills the header item of the measurement list for MeasureFragment, which owns every
 * view this adapter touches. createView inflates the header layout, stores its child views in the
 * fragment's fields, wires the unknown-data button, and appends the three latest-value views and
 * their labels to the fragment's parallel lists. bindView reads those fields back. It styles the
 * data card and shows either a set-goal prompt or the formatted goal weight, switching to a
 * completed state when the latest weight is within 0.5 of the goal. It then passes comparison and
 * latest data to the fragment. Since bindView reaches views only through those fields, createView
 * has to run first; otherwise the safe calls silently do nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.health.extension.setSingleText
import com.torravel.health.extension.setTextStyle
import com.torravel.health.extension.setTwoPartText
import com.torravel.health.extension.setUnitText
import com.torravel.health.extension.setValueText
import logging.LogUtils as DebugLog
import org.jetbrains.anko.dip
import kotlin.math.abs

/**
 * Keeps no state of its own: every view reference and display value lives on the fragment passed
 * in, so both methods read and write the same fragment fields.
 */
internal class MeasureHeadAdapter(private val fragment: MeasureFragment) :
    ItemAdapter<CompareResultData>() {
    override fun createView(context: Context): View {
        // Inflating with a null parent means the layout params declared on the layout's root are
        // not applied against any container.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_head_megafit_measure, null)


        fragment.unknownLayout = view.findViewById(R.id.unknown_rl)
        fragment.unknownButton = view.findViewById(R.id.unknown_btn)


        // currentMeasureId is read when the button is clicked, not when the view is created, so
        // the activity opens with whatever id the fragment holds at that moment.
        fragment.unknownButton?.setOnClickListener {
            fragment.startActivity(
                UnKnownMeasureDataActivity.start(context, fragment.currentMeasureId)
            )
        }



        // If the view is missing, apply is skipped and unknownTextView is left null.
        fragment.unknownTextView = view.findViewById<TextView>(R.id.unknown_tv)?.apply {
            this.setTextStyle(14f, Color.BLACK)
            text =
                context.resources.getString(R.string.unknown_measure_description)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.unknow_measure_data_image2,
                0,
                0,
                0
            )
            gravity = Gravity.CENTER
            // dip converts 5 dp to pixels for the current screen density.
            compoundDrawablePadding = this.context.dip(5)
        }




        fragment.secondDivider = view.findViewById(R.id.second_divider)
        fragment.measureDataLayout = view.findViewById(R.id.measureDataRly)
        fragment.titleMeasureLayout = view.findViewById(R.id.titleMeasurelinearLayout)
        fragment.curMeasureLayout = view.findViewById(R.id.curMeasurelinearLayout)
        fragment.measureTimeTv = view.findViewById(R.id.measureTimeTv)
        fragment.curWeightTv = view.findViewById(R.id.curWeightTv)
        fragment.goalMeasureLayout = view.findViewById(R.id.goalMeasurelinearLayout)
        fragment.bodyfatLayout = view.findViewById(R.id.measure_head_bodyfat_ll)
        fragment.goalName = view.findViewById(R.id.goalName)
        fragment.goalResource = view.findViewById(R.id.goalResourse)
        fragment.goalBackground = view.findViewById(R.id.goalBackground)
        fragment.goalText = view.findViewById(R.id.goalText)
        fragment.goalTextIv = view.findViewById(R.id.goalTextIv)
        //获取最新测量数据当前时间 总脂肪三部分组件
        fragment.lastMeasureDataLayout =
            view.findViewById<View?>(R.id.lastMeasureDataRly) as RelativeLayout?
        fragment.lastMeasureTimeTv = view.findViewById(R.id.lastMeasureTimeTv)
        fragment.lastMdLayout = view.findViewById(R.id.lastMdLinearLayout)
        val latestMeasureWeight =
            view.findViewById<TextView>(R.id.latest_measure_weight)
        fragment.latestWeightDesc =
            view.findViewById(R.id.latest_measure_weight_desc)
        val latestMeasureFat =
            view.findViewById<TextView>(R.id.latest_measure_fat)
        fragment.latestFatDesc =
            view.findViewById(
                R.id.latest_measure_fat_desc
            )
        val latestMeasureBMI =
            view.findViewById<TextView>(R.id.latest_measure_bmi)
        fragment.latestBmiDesc =
            view.findViewById(R.id.latest_measure_bmi_desc)
        val names = arrayListOf<String>(
            context.resources.getString(R.string.weight),
            context.resources.getString(R.string.bodyfat),
            context.resources.getString(R.string.bmi)
        )

        // weightLabel, fatLabel and bmiLabel are not looked up here, so they must already be set
        // on the fragment; the later non-null assertions throw otherwise.
        fragment.weightLabel?.text = names[0]
        fragment.fatLabel?.text = names[1]
        fragment.bmiLabel?.text = names[2]

        // Each call appends three more entries. Index 0, 1 and 2 line up with weight, body fat and
        // BMI in both labelViews and valueViews.
        fragment.labelViews.add(fragment.weightLabel!!)
        fragment.labelViews.add(fragment.fatLabel!!)
        fragment.labelViews.add(fragment.bmiLabel!!)

        fragment.valueViews.add(latestMeasureWeight)
        fragment.valueViews.add(latestMeasureFat)
        fragment.valueViews.add(latestMeasureBMI)
        return view
    }

    override fun bindView(data: CompareResultData, index: Int) {
        // A new drawable is built on every bind. Its 1 dp stroke and its fill are both white, and
        // the corner radius of 20 is in raw pixels, not dp.
        val gd = GradientDrawable()//创建drawable


        gd.setStroke(
            fragment.requireActivity().dip(1),
            fragment.resources.getColor(R.color.white)
        );
        gd.cornerRadius = 20F
        gd.setColor(fragment.resources.getColor(R.color.white));

        fragment.measureDataLayout?.background = gd
        //设置标题栏上账户的图标
        fragment.titleBar?.setUserInfo(false, fragment.userModel!!)
        // With no current user this comparison is false, and the != test below is true because
        // null differs from 0F. The goal-text branch then runs with an empty weight string.
        if (UserManager.getCurrentUser()?.goalWeight == 0F) {
            fragment.goalName?.text = fragment.context!!.resources.getString(R.string.goal_set)
        } else if (UserManager.getCurrentUser()?.goalWeight != 0F) {
            var goal = context.resources.getString(R.string.goal)
            if (MeasureUnit.isSt()) {
                goal = context.resources.getString(R.string.goal)
            }
            fragment.goalName?.text = goal
        }
        if (UserManager.getCurrentUser()?.goalWeight == 0F) {
            fragment.goalText?.visibility = View.GONE
            fragment.goalResource?.visibility = View.VISIBLE
            fragment.goalTextIv?.visibility = View.VISIBLE
            fragment.goalTextIv?.setColorFilter(fragment.goalIconColor)

        } else if (UserManager.getCurrentUser()?.goalWeight != 0F) {
            fragment.goalText?.visibility = View.VISIBLE
            fragment.goalBackground?.visibility = View.VISIBLE

            // A null user yields an empty string.
            val weight = UserManager.getCurrentUser()?.let {
                MeasureUnit.formatValue(
                    it.goalWeight,
                    fragment.context!!
                )
            } ?: ""
            DebugLog.log("lucas", "长度是${weight.length}")
            fragment.goalResource?.visibility = View.GONE
            fragment.goalTextIv?.visibility = View.GONE
            // Branch order matters: any string containing "s" takes the first branch even if it
            // also contains "ы". An empty string matches no branch, so goalText keeps its previous
            // text.
            when {
                weight.contains("s") -> {
                    if (weight.contains("l")) {
                        //表示英石和磅
                        val unitIndex = weight.indexOf("s")

                        // For a string such as "10st5lb", unitIndex is 2, value is "10" and unit
                        // is substring(4, 5), which is "5". The two characters after "s" and the
                        // last two characters are dropped.
                        val value = weight.substring(0, unitIndex)
                        val unit = weight.substring(unitIndex + 2, weight.length - 2)

                        fragment.goalText?.setTwoPartText(
                            value,
                            18,
                            unit,
                            13,
                            Color.WHITE,
                            13
                        )

                    } else {

                        fragment.goalText?.setSingleText(weight, 18, Color.WHITE, 13)

                    }
                }
                weight.contains("ы") -> {
                    fragment.goalText?.setUnitText(weight, 18, Color.WHITE, 13)
                }
                weight.isNotEmpty() -> {
                    fragment.goalText?.setSingleText(weight, 18, Color.WHITE, 13)
                }
            }
            // Clears any compound drawables from goalText, so only the styled text is shown.
            fragment.goalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Set on every bind whatever the goal state, replacing the previous listener.
        fragment.goalBackground?.setOnClickListener {

            fragment.context!!.startActivity(Intent(fragment.context, SetGoalActivity::class.java))
        }
        fragment.goalMeasureLayout?.background = fragment.goalBackgroundDrawable
        // Marks the fragment's data as not ready before the latest values are written below.
        fragment.setDataReady(false)
        val latestRecord = fragment.latestRecord
        // Without a record, the value shows a "--" placeholder. The time view is made INVISIBLE,
        // which keeps its space in the layout.
        if (latestRecord == null) {
            fragment.valueTv?.setValueText(
                "--",
                fragment.valueColor,
                Color.WHITE,
                "",
                18
            )
            fragment.measureTimeTv?.visibility = View.INVISIBLE
            fragment.goalBackground?.setBackgroundResource(R.drawable.measure_goal_background)
        } else {
            // When this value is absent, the placeholder is shown and the goal background is not
            // reset in that branch.
            val weightData = latestRecord.getValue(2)
            if (weightData != null) {
                fragment.setCurrentValue(weightData.valueRaw)
                fragment.setLatestValue(weightData.valueRaw)
                fragment.goalBackground?.setBackgroundResource(R.drawable.measure_goal_background)
            } else {

                fragment.valueTv?.setValueText(
                    "--",
                    fragment.valueColor,
                    Color.WHITE,
                    "",
                    18
                )
            }

            if(weightData != null && UserManager.getCurrentUser()!!.goalWeight!=0F){
                val weight = weightData.valueRaw
                // Example: a goal of 60.0 and a raw value of 60.3 differ by 0.3, which is under
                // 0.5, so the goal is shown as complete. A value of 60.5 differs by exactly 0.5
                // and is not complete.
                if ((abs(weight - UserManager.getCurrentUser()!!.goalWeight)) < 0.5)
                {
                    fragment.goalName?.text = context.resources.getString(R.string.goal_complete)
                    val weight = UserManager.getCurrentUser()!!.goalWeight.let {
                        MeasureUnit.formatValue(
                            it,
                            context
                        )
                    }
                    when {
                        weight.contains("s") -> {
                            if (weight.contains("l")) {
                                //表示英石和磅
                                val unitIndex = weight.indexOf("s")

                                val value = weight.substring(0, unitIndex)

                                val unit = weight.substring(unitIndex + 2, weight.length - 2)

                                fragment.goalText?.setTwoPartText(
                                    value,
                                    18,
                                    unit,
                                    13,
                                    Color.WHITE,
                                    13
                                )

                            } else {

                                fragment.goalText?.setSingleText(weight, 18, Color.WHITE, 13)

                            }
                        }
                        weight.contains("ы") -> {
                            fragment.goalText?.setUnitText(weight, 18, Color.WHITE, 13)
                        }
                        else -> {
                            fragment.goalText?.setSingleText(weight, 18, Color.WHITE, 13)
                        }
                    }
                    fragment.goalTextIv?.visibility = View.GONE
                    fragment.goalResource?.visibility = View.GONE
                    // Swaps in the completed background. It replaces the standard goal background
                    // set a few lines above in the same bind.
                    fragment.goalBackground?.setBackgroundResource(R.drawable.measure_goal_completed_background)
                    fragment.goalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

            }
            fragment.measureTimeTv?.visibility = View.VISIBLE
            fragment.measureTimeTv?.textSize = 13f
            fragment.measureTimeTv?.setTextColor(context.resources.getColor(R.color.measuretimetv_text_color))
            // Formats the latest record's date. The time view is shown only on this path, where a
            // record exists.
            fragment.measureTimeTv?.text = DateUtils.formatDateTime(
                latestRecord.measuredData.date,
                1,
                3
            )
        }
        if (!fragment.hasCompareData()) {
            if (latestRecord != null) {
                // Reads a stored timestamp for this user's serverId, defaulting to 0 when none is
                // saved. It is used with the latest record's date to look up a record to compare
                // against.
                val vsData =
                    ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0, UserManager.getCurrentUser()!!.serverId)
                val newVsData = MeasureStore.findByDateOrSyncId(
                    UserManager.getCurrentUser()!!.serverId,
                    latestRecord.measuredData.date,
                    vsData
                )
                // With no matching record, the comparison falls back to the data this item was
                // bound with.
                if (newVsData == null) {
                    fragment.showCompareData(data)

                } else {
                    // buildCompareResult pairs the found record with the latest one, and that
                    // result is shown instead of the bound data.
                    val compareResultData = fragment.buildCompareResult(newVsData, latestRecord)
                    fragment.showCompareData(compareResultData)
                }
            } else {

                fragment.showCompareData(data)
            }
            // Latest data always comes from the bound item, even when the comparison above used a
            // rebuilt result.
            fragment.showLatestData(data)
        } else {
            // When hasCompareData is true, both sections receive the fragment's empty placeholder
            // data instead of the bound item.
            fragment.showCompareData(fragment.emptyCompareData)
            fragment.showLatestData(fragment.emptyCompareData)
        }
        // The data card and the second divider are always shown or hidden together.
        if (fragment.isBodyDataVisible()) {
            fragment.measureDataLayout?.visibility = View.VISIBLE
            fragment.secondDivider?.visibility = View.VISIBLE
        } else {
            fragment.measureDataLayout?.visibility = View.GONE
            fragment.secondDivider?.visibility = View.GONE
        }

    }

}
