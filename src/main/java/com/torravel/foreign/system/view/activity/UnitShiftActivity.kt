/*
 * Screen for choosing a weight or length unit from a list; an integer intent extra picks the mode,
 * and a missing extra means weight mode (0). buildLayout creates the title bar, the unit list and
 * a note text in code. applyModeTitle (run from initData) sets the title and note visibility and
 * asks the presenter for the list, which it hands back through showUnitList. Tapping a row marks
 * it as the only selected one, stores a one-based index and saves the choice through the
 * presenter. In weight mode a tap also opens a prompt screen.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.enerplex.plus.R
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration
import com.torravel.foreign.system.presentation.impl.HeightUnitItem
import com.torravel.foreign.system.presentation.impl.UnitSettingsPresenter
import com.torravel.foreign.system.presentation.impl.UnitShiftView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.applyTextStyle
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class UnitShiftActivity : KotlinActivityWithPresenter<UnitSettingsPresenter, UnitShiftView>(), UnitShiftView {
    override val presenter = UnitSettingsPresenter(this)

    lateinit var noteView: TextView
    /**
     * Starts from MeasureUnitUtils.currentUnit and is overwritten on every tap with the tapped
     * row's index plus one.
     */
    var curIndex = MeasureUnitUtils.currentUnit

    companion object {
        private val unitSelectKey = "UNIT_SELECT"
        public val unitSelectExtraKey get() = unitSelectKey

        fun newIntent(context: Context, unitSelect: Int): Intent {
            val intent = Intent(context, UnitShiftActivity::class.java)
            intent.putExtra(unitSelectExtraKey, unitSelect)

            return intent
        }

        /**
         * With no extra, applyModeTitle reads the default 0 and uses weight mode.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, UnitShiftActivity::class.java)
            return intent
        }
    }

    /**
     * 0 means weight mode and 1 means length mode; any other value sets no title and loads no
     * items.
     */
    var displayMode = 0


    /**
     * Created on first access, which happens in buildLayout. The click handler saves the selection
     * first; only in weight mode does it then start the weight change prompt, and length mode
     * opens nothing.
     */
    val unitAdapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor) { data, positon ->
            onUnitSelected(positon, data.name)

            with(displayMode) {
                when (this) {
                    0 -> startActivity(WeightChangePromptActivity.newIntent(ctx))
                }
            }
        }
    }

    /**
     * Writes to noteView, a lateinit property, so buildLayout must run first or this call throws.
     */
    override fun applyModeTitle() {
        displayMode = intent.getIntExtra(unitSelectKey, 0)
        with(displayMode) {
            if (this == 0) {
                presenter.init()
                noteView.visibility = View.VISIBLE
                titleBar?.setTitle(resources.getString(R.string.circumference_weight_unit))
            }

            if (this == 1) {
                presenter.loadHeightUnits()
                noteView.visibility = View.GONE
                titleBar?.setTitle(resources.getString(R.string.circumference_length_unit))
            }
        }
    }

    override fun initData() = applyModeTitle()

    override fun buildLayout() {
        verticalLayout {
            backgroundColor = Color.WHITE

            titleBar = titleBar {
                setCaptionText(context.resources.getString(R.string.circumference_change_unit))
            }

            recyclerView {
                layoutManager = LinearLayoutManager(this@UnitShiftActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter

                addItemDecoration(DividerDecoration.Builder()
                    .size(dip(20))
                    .color(context.resources.getColor(R.color.list_divider_color)).build())

            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = dip(20)
            }


            noteView = textView {
                applyTextStyle()
                text = getString(R.string.weight_unit_setting)
            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = dip(10)
                marginStart = dip(40)
                marginEnd = dip(20)
            }
        }
    }

    /**
     * Setting every item's flag from the index comparison leaves exactly one row selected. For
     * example, tapping row 1 gives curIndex 2. Weight mode saves both the index and the name;
     * length mode saves only the name.
     */
    fun onUnitSelected(index: Int, name: String) {
        unitAdapter.items.forEachIndexed { adapterIndex, item ->
            item.isSelected = index == adapterIndex
        }

        unitAdapter.notifyDataChanged()

        // the selected unit is kept one-based
        curIndex = index + 1
        with(displayMode) {
            if (this == 0) {
                presenter.saveWeightUnit(curIndex, name)
            }

            if (this == 1) {
                presenter.saveHeightUnit(name)
            }
        }
    }

    /**
     * Replaces the adapter's items with the presenter's list; any selection flags shown come from
     * the items themselves.
     */
    override fun showUnitList(listData: List<HeightUnitItem>) {
        unitAdapter.setItems(listData)
    }

}
