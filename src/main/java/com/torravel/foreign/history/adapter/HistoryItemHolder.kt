/*
 * Renders one row of the measurement history list. createView builds a centred layout with the
 * value above the name and registers the adapter's selection receiver. bind then fills both texts
 * from a MeasureItem, choosing the text by item type: type 0 becomes a body-shape name, other
 * types get a normalized unit and an integer or type-formatted value, and invalid items show
 * dashes. The views are lateinit, so bind must run after createView. recycle hands control back to
 * the adapter to reset its selection.
 */
package com.torravel.foreign.history.adapter

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseItemAdapter as BaseItemHolder
import com.torravel.foreign.measure.MeasureUnitUtils as WeightMeasure
import com.torravel.foreign.service.calc.BodyShapeCalculator
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.colorForContext
import com.torravel.health.extension.setValueWithUnitSize
import report.ReportItemData as MeasureItem
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class HistoryItemHolder(private val outer: HistoryAdapter) : BaseItemHolder<MeasureItem>() {
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var horizontalView: LinearLayout

    override fun createView(context: Context): View {
        return context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            horizontalView = verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                minimumWidth = dip(80)
                padding = dip(2)
                gravity = Gravity.CENTER

                valueTv = textView {
                    textSize = 16f
                    textColor = Color.BLACK
                }.lparams {
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                nameTv = textView {
                    applyDescriptionStyle()
                    singleLine = true
                    padding = dip(10)
                }.lparams {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            // Unregistering first means that when the adapter returns the same receiver for every
            // holder, each new view leaves it registered once rather than once per view.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(outer.getCanSelectedReceiver())
            LocalBroadcastManager.getInstance(context).registerReceiver(outer.getCanSelectedReceiver(), IntentFilter("CAN_SELECTED_ACTION"))
        }
    }

    override fun bind(data: MeasureItem, position: Int) {
        nameTv.text = data.name
        var value = ""
        var unitStr = ""
        if (data.valid) {
            if (data.type == 0) {
                // For type 0 the value is truncated and used as an index into the body-shape
                // names, so a value of 2.0 shows the third name.
                value = BodyShapeCalculator.getBodyShapeNames(context)[data.value.toInt()]
            } else {
                unitStr = WeightMeasure.normalizeUnit(data.unit, context)
                // With valueType 1 the value is truncated to whole-number text, so 72.6 shows as
                // "72".
                value = if (data.valueType == 1) {
                    data.value.toInt().toString()
                } else {
                    WeightMeasure.formatValueWithType(data.value, unitStr, data.type, context)
                }
            }
        } else {
            // Invalid items keep an empty unit, so only the dashes appear.
            value = "--"
        }

        // These item types show no unit when it is the st:lb label
        if (data.type == 2 || data.type == 9 || data.type == 23 ||
                data.type == 10 || data.type == 1) {
            // The check compares against the localized resource string, so it removes the unit
            // only when normalizeUnit returned that same text.
            if (unitStr == context.resources.getString(R.string.system_weight_stlb)) {
                unitStr = ""
            }
        }
        // The value is set at size 15 and the unit at size 10, both in the colour chosen for this
        // context.
        valueTv.setValueWithUnitSize(value, 15, colorForContext(context), unitStr, 10)
    }

    /**
     * Both arguments are ignored; the adapter resets its own selection state.
     */
    fun recycle(data: MeasureItem, position: Int) {
        outer.resetSelection()
    }
}
