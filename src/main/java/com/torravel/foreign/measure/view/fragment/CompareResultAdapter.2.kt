/*
 * Builds and fills one comparison result row: createView lays out the whole row with the Anko DSL
 * and stores each important sub-view in a field of the owning CompareFragment, and bind later
 * writes values into those same fragment fields. The fragment fields are therefore shared state,
 * so createView must run before bind, and each createView call replaces the references left by any
 * earlier call. Both methods read the current user's goal weight to choose between the no-goal
 * icons and a formatted goal text. The two click handlers at the end of the file are attached to
 * the goal area and to the unknown-measurement strip.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.enerplex.plus.R
import com.torravel.foreign.adapter.AnkoItemAdapter
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateFormatter
import com.torravel.foreign.measure.LanguageKit
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserManager as CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.health.extension.Effect_S
import com.torravel.health.extension.LayoutFactories
import drawable.Drawables
import ids.ViewIds
import logging.LogUtils
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView

/**
 * 测量比较结果
 */
class CompareResultAdapter(private val fragment: CompareFragment) : AnkoItemAdapter<CompareResultData>() {

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            // The outer container is kept in the fragment so fragment code can reach the whole
            // row, not just its parts.
            fragment.container = relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                //数据栏
                fragment.dataRow = ankoView(LayoutFactories.HORIZONTAL_LAYOUT, theme = 1) {
                    // An id is needed here because the bottom container is positioned with
                    // below(dataRow), and that rule refers to this view by its id.
                    id = ViewIds.next()
                    //对比
                    fragment.contentLayout = verticalLayout {
                        fragment.dateTextView = textView {
                            id = ViewIds.next()
                            Effect_S.applyTextStyle(this, 13f, Color.WHITE)
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        }.lparams(width = wrapContent, height = dip(25)) {
                            topMargin = dip(18)
                            leftMargin = dip(40)
                        }

                        fragment.valueView = textView {
                            id = ViewIds.next()
                            Effect_S.applyTextStyle(this, 50f, Color.WHITE)
                            gravity = Gravity.START or Gravity.CLIP_VERTICAL
                        }.lparams(width = wrapContent, height = dip(73)) {
                            topMargin = dip(4)
                            leftMargin = dip(40)
                        }
                    }.lparams(width = 0, height = matchParent) {
                        // The width of 0 plus weights 4 and 2 splits the row's width in a 4:2
                        // ratio after margins, so this column gets about two thirds and the goal
                        // column gets about one third.
                        weight = 4f
                    }

                    // This user is read once when the view is built, so the goal text and icons
                    // set below reflect the goal weight at creation time until bind updates them.
                    val user = CurUser.getCurUser()

                    //目标
                    fragment.goalRow = verticalLayout {
                        fragment.goalText = textView {
                            id = ViewIds.next()
                            fragment.setLabelsEnabled(true)
                            textSize = 13f
                            textColor = context.resources.getColor(R.color.measuretimetv_text_color)
                            // The `!!` means a missing current user throws a NullPointerException
                            // here, so a logged-in user is a precondition of createView. A goal
                            // weight of exactly 0 is treated as "no goal set".
                            if (user!!.goalWeight == 0f) {
                                text = this.context.resources
                                        .getString(R.string.goal_set)
                            } else {
                                var goalLabel = context.resources
                                        .getString(R.string.goal)
                                if (LanguageKit.isSpecialLocale()) {
                                    goalLabel = context.resources
                                            .getString(R.string.goal)
                                }
                                text = goalLabel
                            }
                            gravity = Gravity.CENTER
                        }.lparams(width = matchParent, height = dip(30)) {
                            topMargin = dip(15)
                            bottomMargin = dip(2)
                        }

                        relativeLayout {
                            fragment.noGoalIcon = imageView {
                                id = ViewIds.next()
                                backgroundResource = R.drawable.goal_text_background
                                // This sets gravity on the enclosing RelativeLayout, not on the
                                // image, and it is set again by the next image.
                                this@relativeLayout.gravity = Gravity.CENTER
                                visibility = View.GONE
                            }.lparams(width = dip(60), height = dip(60)) {
                                addRule(RelativeLayout.CENTER_IN_PARENT)
                            }

                            fragment.goalIcon = imageView {
                                id = ViewIds.next()
                                imageResource = R.drawable.measure_no_goal
                                scaleType = ImageView.ScaleType.CENTER_INSIDE
                                setColorFilter(fragment.getThemeColor())
                                this@relativeLayout.gravity = Gravity.CENTER
                                visibility = View.GONE
                            }.lparams(width = dip(45), height = dip(45)) {
                                addRule(RelativeLayout.CENTER_IN_PARENT)
                            }

                            // The status text is created after both icons, so fragment.noGoalIcon
                            // and fragment.goalIcon already point at the new images when this
                            // block shows or hides them.
                            fragment.statusTextView = textView {
                                id = ViewIds.next()
                                fragment.setLabelsEnabled(true)
                                Effect_S.applyTextStyle(this, 18f, Color.WHITE)
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                val goalWeight = user!!.goalWeight
                                if (goalWeight == 0f) {
                                    fragment.noGoalIcon?.visibility = View.VISIBLE
                                    fragment.goalIcon?.visibility = View.VISIBLE
                                    fragment.goalIcon?.setColorFilter(fragment.getThemeColor())
                                } else {
                                    val state = LanguageKit.formatWeight(goalWeight, getContext())
                                    LogUtils.d("tester", "长度是" + state.length)
                                    fragment.noGoalIcon?.visibility = View.GONE
                                    fragment.goalIcon?.visibility = View.GONE
                                    // The formatted weight is split by looking for marker letters.
                                    // For a string such as "12st5lb", "s" is at index 2, so s1 =
                                    // "12" and s2 = substring(4, 5) = "5". This slicing throws if
                                    // the string is shorter than the "s" position plus four
                                    // characters.
                                    if (state.contains("s")) {
                                        if (state.contains("l")) {
                                            val location_s = state.indexOf("s")
                                            val s1 = state.substring(0, location_s)
                                            val s2 = state.substring(location_s + 2, state.length - 2)
                                            Effect_S.setCompoundUnitText(this, s1, 18, s2, 13, Color.WHITE, 13)
                                        } else {
                                            Effect_S.setUnitText(this, state, 18, Color.WHITE, 13)
                                        }
                                    } else if (state.contains("ы")) {
                                        Effect_S.setCyrillicUnitText(this, state, 18, Color.WHITE, 13)
                                    } else {
                                        Effect_S.setUnitText(this, state, 18, Color.WHITE, 13)
                                    }
                                    // All compound drawables are cleared, so the text shows no
                                    // icon beside it when a goal exists.
                                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                }
                            }.lparams(width = wrapContent, height = wrapContent) {
                                addRule(RelativeLayout.CENTER_IN_PARENT)
                            }

                            fragment.goalBackground = imageView {
                                id = ViewIds.next()
                                backgroundResource = R.drawable.measure_goal_background
                            }.lparams(width = dip(70), height = dip(70)) {
                                addRule(RelativeLayout.CENTER_IN_PARENT)
                            }

                            // Tapping anywhere in the 77dp goal area runs GoalClickHandler, which
                            // only shows a toast.
                            setOnClickListener(GoalClickHandler(this))
                        }.lparams(width = matchParent, height = dip(77))
                    }.lparams(width = 0, height = matchParent) {
                        weight = 2f
                        marginEnd = dip(8)
                    }
                }.lparams(width = matchParent, height = dip(125))

                //bottom容器
                fragment.bottomParent = relativeLayout {
                    id = ViewIds.next()
                    backgroundColor = Color.WHITE

                    //左边title
                    fragment.headerText = textView {
                        id = ViewIds.next()
                        // The header has an id because labelRow is positioned below(headerText).
                        Effect_S.applySecondaryStyle(this)
                    }.lparams {
                        marginStart = dip(25)
                        topMargin = dip(8)
                    }

                    // The order of these three titles sets the order of the columns and of the
                    // entries added to titleViews and valueViews.
                    val titles = arrayListOf(context.resources.getString(R.string.weight),
                            context.resources.getString(R.string.bodyfat),
                            context.resources.getString(R.string.bmi))
                    fragment.labelRow = ankoView(LayoutFactories.HORIZONTAL_LAYOUT, theme = 1) {
                        id = ViewIds.next()
                        // Each pass builds one equal-weight column with a value text above its
                        // name. Both texts are appended to the fragment lists, so index i in
                        // titleViews and valueViews always matches titles[i] within one createView
                        // call.
                        titles.forEachIndexed { index, _ ->
                            val cell = verticalLayout {
                                id = ViewIds.next()
                                val valueText = textView {
                                    id = ViewIds.next()
                                    Effect_S.applyTextStyle(this, 18f, Color.BLACK)
                                }.lparams {
                                    topMargin = dip(8)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }

                                val nameText = textView {
                                    id = ViewIds.next()
                                    Effect_S.applySecondaryStyle(this)
                                    text = titles[index]
                                }.lparams {
                                    topMargin = dip(5)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }
                                // These lists are appended to but not cleared here, so calling
                                // createView again adds three more entries after the earlier ones.
                                fragment.titleViews.add(nameText)
                                fragment.valueViews.add(valueText)
                            }.lparams(width = 0, height = matchParent) {
                                weight = 1f
                            }
                            // Only the middle column, index 1, the body fat column, is stored as
                            // dividerCell.
                            if (index == 1) {
                                fragment.dividerCell = cell
                            }
                        }
                    }.lparams(width = matchParent, height = wrapContent) {
                        below(fragment.headerText!!)
                        topMargin = dip(4)
                    }
                }.lparams(width = matchParent, height = dip(92)) {
                    // This below rule anchors the white bottom area under the 125dp data row
                    // inside the container.
                    below(fragment.dataRow!!)
                }
                //bottom容器end

                //未知测量病词条
                fragment.unknownLayout = relativeLayout {
                    // The strip starts hidden. This code only hides it again after a click, so
                    // whatever shows it lies outside these methods.
                    visibility = View.GONE
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    backgroundColor = Effect_S.getPageBackgroundColor(context)
                    setOnClickListener(UnknownClickHandler(context, fragment))
                    //点击以查看未知测量病数据
                    textView {
                        id = ViewIds.next()
                        Effect_S.applyTextStyle(this, 14f, Color.BLACK)
                        text = context.resources.getString(R.string.unknown_measure_description)
                        // The relative variant places the image at the start edge, so it moves to
                        // the right side in right-to-left layouts.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                        gravity = Gravity.CENTER_VERTICAL
                        compoundDrawablePadding = dip(10)
                        setBackgroundDrawable(Drawables.roundRect(Color.WHITE, 15f, 15f, 15f, 15f))
                        setPadding(dip(14), 0, 0, 0)
                    }.lparams(width = matchParent, height = dip(40)) {
                        marginEnd = dip(8)
                        marginStart = dip(8)
                        topMargin = dip(8)
                        bottomMargin = dip(2)
                    }

                    fragment.checkText = textView {
                        id = ViewIds.next()
                        Effect_S.applyTextStyle(this, 14f, Color.WHITE)
                        gravity = Gravity.CENTER_VERTICAL
                        rightPadding = dip(20)
                        minHeight = dip(30)
                        text = context.resources.getString(R.string.check)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        marginEnd = dip(15)
                        topMargin = dip(5)
                        // CENTER_VERTICAL and ALIGN_PARENT_END together place the "check" label at
                        // the end edge, centered vertically in the 50dp strip.
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                }.lparams(width = matchParent, height = dip(50))
            }
        }
    }


    override fun bind(data: CompareResultData, index: Int) {
        // The background is reapplied on every bind, so changes in the fragment's background show
        // up on the next bind.
        itemView.background = fragment.getBackgroundRes()
        fragment.setBusy(false)
        val user: UserModel? = CurUser.getCurUser()
        val compareResultItem = fragment.getResultItem()
        // With no result item, the value shows "--" and the date becomes INVISIBLE rather than
        // GONE, so its 25dp slot keeps the layout from shifting. The goal area then falls back to
        // showNoGoal.
        if (compareResultItem == null) {
            fragment.valueView?.let { Effect_S.setValueText(it, "--", fragment.getErrorColor(), Color.WHITE, "", 18) }
            fragment.dateTextView?.visibility = View.INVISIBLE
            fragment.goalBackground?.backgroundResource = R.drawable.measure_goal_background
            fragment.showNoGoal(user)
        } else {
            // Only the entry returned by findItem(2) drives the headline value and the goal check.
            // If it is absent, the value shows the "--" placeholder.
            val item = compareResultItem.findItem(2)
            if (item != null) {
                fragment.setValueA(item.valueRaw)
                fragment.setValueB(item.valueRaw)
                fragment.goalBackground?.backgroundResource = R.drawable.measure_goal_background
            } else {
                // 无数据时显示占位符
                fragment.valueView?.let { Effect_S.setValueText(it, "--", fragment.getErrorColor(), Color.WHITE, "", 18) }
            }

            //完成目标是否显示
            if (user!!.goalWeight != 0f && item != null && Math.abs(item.valueRaw - user.goalWeight) < 0.5) {
                fragment.goalText?.text = context.resources.getString(R.string.goal_complete)
                // This repeats the same marker-letter split as createView, so both places show the
                // goal in the same layout. The "st"/"lb" slicing has the same length precondition.
                val state = LanguageKit.formatWeight(user.goalWeight, context)
                if (state.contains("s")) {
                    if (state.contains("l")) {
                        val location_s = state.indexOf("s")
                        val s1 = state.substring(0, location_s)
                        val s2 = state.substring(location_s + 2, state.length - 2)
                        fragment.statusTextView?.let { Effect_S.setCompoundUnitText(it, s1, 18, s2, 13, Color.WHITE, 13) }
                    } else {
                        fragment.statusTextView?.let { Effect_S.setUnitText(it, state, 18, Color.WHITE, 13) }
                    }
                } else if (state.contains("ы")) {
                    fragment.statusTextView?.let { Effect_S.setCyrillicUnitText(it, state, 18, Color.WHITE, 13) }
                } else {
                    fragment.statusTextView?.let { Effect_S.setUnitText(it, state, 18, Color.WHITE, 13) }
                }
                // Both no-goal icons are hidden, and the completed background replaces the default
                // one set earlier in this bind.
                fragment.goalIcon?.visibility = View.GONE
                fragment.noGoalIcon?.visibility = View.GONE
                fragment.goalBackground?.backgroundResource = R.drawable.measure_goal_completed_background
                fragment.statusTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                // Any other case, including no goal set or no matching entry, is handled by
                // showNoGoal.
                fragment.showNoGoal(user)
            }

            // The date is made visible again because an earlier bind with no result may have
            // hidden it. Its size and color are set on every bind so each bind leaves it the same
            // way.
            fragment.dateTextView?.visibility = View.VISIBLE
            fragment.dateTextView?.text = DateFormatter.formatDate(compareResultItem.measuredData.date)
            fragment.dateTextView?.textSize = 13f
            fragment.dateTextView?.textColor = context.resources.getColor(R.color.measuretimetv_text_color)
        }
        //展歷史
        if (!fragment.isCompareMode()) {
            if (compareResultItem != null) {
                // The saved comparison timestamp is stored per user under the user's serverId and
                // defaults to 0 when nothing is stored. The `!!` again requires a current user.
                val vs_timeStamp = ConfigStore.getLong("key_measure_fragment_vs_timestamp", 0L, user!!.serverId)
                val historical_date_measuredData = MeasuredDataStore.findByDateOrSyncId(user.serverId, compareResultItem.measuredData.date, vs_timeStamp)
                // If no stored measurement matches the date or timestamp, the incoming data is
                // used unchanged. Otherwise, a result comparing the history record with the
                // current item is built.
                if (historical_date_measuredData == null) {
                    fragment.setCompareData(data)
                } else {
                    val compareData = fragment.buildCompareResult(historical_date_measuredData, compareResultItem)
                    fragment.setCompareData(compareData)
                }
            } else {
                fragment.setCompareData(data)
            }
            fragment.setCompareData2(data)
        } else {//比较模式
            // In compare mode, both comparison slots are reset to the fragment's default
            // comparison, and the bound data is not used for them.
            fragment.setCompareData(fragment.getDefaultCompare())
            fragment.setCompareData2(fragment.getDefaultCompare())
        }
    }
}

//未知测量词条onclick
class UnknownClickHandler(private val context: Context,
                          private val fragment: CompareFragment) : (View) -> Unit {
    /**
     * Opens the unknown-measurement list and then hides the strip, so the fragment no longer shows
     * the entry once the user has tapped it.
     */
    override fun invoke(view: View) {
        context.startActivity(Intent(context, UnknownMeasureListActivity::class.java))
        fragment.unknownLayout?.visibility = View.GONE
    }
}

//目标onclick
class GoalClickHandler(private val goalLayout: RelativeLayout) : (View) -> Unit {

    /**
     * Only shows a toast with a fixed message. It uses the goal layout's context, so the handler
     * needs no separate Context.
     */
    override fun invoke(view: View) {
        goalLayout.context.toast("跳转至目标")
    }

}
