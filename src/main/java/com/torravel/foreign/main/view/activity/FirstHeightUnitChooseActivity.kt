/*
 * Runs a setup screen where the user picks a height unit, then moves on to the welcome screen.
 * initUnit restores the saved unit from ConfigStore under "unit_height", falling back to "inch",
 * and asks the presenter to load the unit list. showUnitList fills the adapter and writes the
 * current unit back, so a default is stored even if the user never taps. Tapping a row goes
 * through the adapter callback to selectUnit, which moves the highlight and saves the choice. The
 * "next" button opens WelcomeActivity and closes this screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration
import com.torravel.foreign.system.presentation.impl.HeightUnitItem
import com.torravel.foreign.system.presentation.impl.HeightUnitPresenter
import com.torravel.foreign.system.presentation.impl.UnitChooseView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.foreign.user.view.activity.WelcomeActivity
import com.torravel.health.extension.applyButtonStyle
import com.torravel.health.extension.setTextSizeAndColor
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class FirstHeightUnitChooseActivity : BaseActivity(), UnitChooseView {
    val presenter = HeightUnitPresenter(this)

    /**
     * Holds "inch" until initUnit replaces it with the stored value, so both start-up and an empty
     * stored value end on "inch".
     */
    var curUnitName = "inch"

    /**
     * Lazy so buildLayout and showUnitList share one adapter instance; the click callback sends
     * the row's index and item to selectUnit.
     */
    private val unitAdapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor()) { data, index ->
            selectUnit(index, data)
        }
    }

    /**
     * Storing curUnitName here keeps the stored unit in line with what initUnit resolved,
     * including the "inch" fallback.
     */
    override fun showUnitList(listData: MutableList<HeightUnitItem>) {
        //设置adapter数值
        unitAdapter.data = listData

        //初始化默认值
        ConfigStore.put("unit_height", curUnitName, 0L, 1)
    }

    override fun initUnit() {
        curUnitName = ConfigStore.getString("unit_height", "", 0L)

        if (curUnitName == "") {
            curUnitName = "inch"
        }

        // Runs after curUnitName is resolved, so any list delivered afterwards is saved with the
        // resolved unit.
        presenter.loadUnitList()
    }

    override fun buildLayout() {
        verticalLayout {
            backgroundColor = Color.WHITE

            //标题文本
            textView {
                setTextSizeAndColor(25f, Color.BLACK)

                text = context.resources.getString(R.string.SetupDevice_selectedHeightUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }

            //单位列表
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstHeightUnitChooseActivity)
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER

                //设置单位列表
                adapter = unitAdapter

                //分割线
                val itemDeriver = DividerDecoration.Builder()
                        .size(dip(20))
                        .color(context.resources.getColor(R.color.list_divider_color))
                        .build()

                addItemDecoration(itemDeriver)
            }.layoutParams = LinearLayout.LayoutParams(matchParent, dip(200)).apply {
                topMargin = dip(40)
            }

            // Zero height with weight 1 takes all leftover vertical space, pushing the button
            // toward the bottom.
            space().layoutParams = LinearLayout.LayoutParams(matchParent, 0).apply {
                weight = 1f
            }

            button {
                applyButtonStyle(themeColor(), Color.WHITE)

                padding = 0

                text = context.resources.getString(R.string.LoginAndRegister_next)

                setOnClickListener {
                    //进入引导页
                    startActivity(WelcomeActivity.createIntent(context))

                    // Finishing removes this screen from the back stack, so back from the welcome
                    // screen does not return here.
                    finish()
                }
            }.layoutParams = LinearLayout.LayoutParams(dip(310), dip(42)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }

    fun selectUnit(index: Int, data: HeightUnitItem) {
        // Tapping the unit already chosen does nothing, which skips a full redraw and a repeated
        // write.
        if (curUnitName != data.unitName) {
            // Sets only the tapped row as selected; for example, with rows [cm, inch] and index 0
            // tapped, cm becomes true and inch false.
            unitAdapter.items.forEachIndexed { i, it -> it.isSelected = i == index }
            unitAdapter.notifyDataSetChanged()

            curUnitName = data.unitName
            ConfigStore.put("unit_height", data.unitName, 0L, 1)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FirstHeightUnitChooseActivity::class.java)
        }
    }
}
