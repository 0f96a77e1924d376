/*
 * Shows one report entry as a row with a value text and a name text, and is built by create from a
 * fixed layout. Each item pair carries the value text first and the display name second. bindData
 * writes the name as it is and passes the value to setValueWithUnitSize, with branches for the
 * placeholder, the waist-hip ratio and all other values. Building a holder also registers the
 * given receiver with the local broadcast manager for the CAN_SELECTED_ACTION intent.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.enerplex.plus.R
import com.torravel.foreign.base.adapter.BaseHolder
import com.torravel.health.extension.colorForContext
import com.torravel.health.extension.setValueWithUnitSize

class ReportDataHolder(context: Context, itemView: View,selectReceiver: BroadcastReceiver) :
    BaseHolder<Pair<String, String>>(context, itemView) {
    var valueTv: TextView
    var nameTv: TextView
    /**
     * Placeholder for a missing value, matched against the first element of the pair.
     */
    val INVALID_STR="--"
    var selectReceiver: BroadcastReceiver
    init {
        this.valueTv = findView(R.id.valueTv) as TextView
        this.nameTv = findView(R.id.nameTv) as TextView
        this.selectReceiver=selectReceiver
        // Unregistering first means a receiver shared by many holders stays registered only once,
        // rather than once for each holder.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(selectReceiver)
        LocalBroadcastManager.getInstance(context).registerReceiver(selectReceiver, IntentFilter("CAN_SELECTED_ACTION"))
    }

    override fun bindData(item: Pair<String, String>, position: Int) {
        this.nameTv.text = item.second
        if (item.first == INVALID_STR){
            valueTv.setValueWithUnitSize(
                item.first,
                15,
                colorForContext(context),
                "",
                10
            )
        }else{
            // the waist-hip ratio has no unit
            if (item.second==context.getString(R.string.waist_hip_ratio)){
                valueTv.setValueWithUnitSize(
                    item.first,
                    15,
                    colorForContext(context),
                    "",
                    10
                )
            }else{
                // Every other valid value comes with its unit in its text (ReportRows.valueText).
                valueTv.setValueWithUnitSize(
                    item.first,
                    15,
                    colorForContext(context),
                    "",
                    10
                )
            }

        }
    }



    companion object {

        /**
         * The layout is inflated with a null parent, so the root's XML layout params are ignored
         * until the list attaches the view.
         */
        fun create(mContext: Context,selectReceiver: BroadcastReceiver): ReportDataHolder {
            return ReportDataHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_report_data, null),selectReceiver)
        }
    }
}
