/*
 * Builds and fills one history list row that shows a label and its value as a Pair of strings.
 * createView lays out the row with Anko builders and keeps the two text views and the inner layout
 * in lateinit fields, which bind later writes into, so bind must only run after createView. Each
 * row it creates also re-registers the adapter's shared receiver, and every click is handed to the
 * adapter.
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
import com.torravel.foreign.adapter.BaseItemAdapter as ListItem
import com.torravel.foreign.measure.MeasureUnitUtils
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.colorForContext
import com.torravel.health.extension.setValueWithUnitSize
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The adapter is kept to read its weightUnit and canSelectedReceiver and to pass to
 * toggleSelection.
 */
class HistoryListItem(private val adapter: HistoryAdapter) : ListItem<Pair<String,String>>() {
    /**
     * Assigned only in createView; reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var horizontalView: LinearLayout
    override fun createView(context: Context): View {
        with(adapter){
            return with(context){
                linearLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    // The inner layout, at least 80 dp wide, centres the value text and then the
                    // label side by side, since a LinearLayout is horizontal by default.
                    horizontalView = linearLayout {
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
                    // The rows share the adapter's receiver for the "CAN_SELECTED_ACTION" local
                    // broadcast, registered once; the adapter's release() unregisters it.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(adapter.canSelectedReceiver)
                    // Unregistering first means repeated createView calls leave one registration,
                    // not one per row.
                    LocalBroadcastManager.getInstance(context)
                            .registerReceiver(adapter.canSelectedReceiver,
                                    IntentFilter("CAN_SELECTED_ACTION"))
                }
            }
        }

    }

    /**
     * Data and index are ignored: any row click calls the same adapter-level toggle.
     */
    override fun onItemClick(data: Pair<String,String>, index: Int) {
        HistoryAdapter.toggleSelection(adapter)
    }

    override fun bind(data: Pair<String,String>, index: Int) {
        // first is the label and second the value text.
        nameTv.text = data.first
        // Only a value equal to the weight unit and the unitless waist-hip ratio skip the unit
        // symbol; any other value gets MeasureUnitUtils.getUnitLabel() appended.
        if (data.second == adapter.weightUnit) {
            valueTv.setValueWithUnitSize(data.second, 15, colorForContext(context), "", 10)
        }else if (data.first == context.getString(R.string.waist_hip_ratio)){
            // Example: the waist-hip ratio label with value "0.85" shows "0.85" alone, while any
            // other label with "80" shows "80" plus the unit label.
            valueTv.setValueWithUnitSize(data.second, 15, colorForContext(context), "", 10)
        }else {
            valueTv.setValueWithUnitSize(data.second + MeasureUnitUtils.getUnitLabel(), 15, colorForContext(context), "", 10)
        }
    }

}
