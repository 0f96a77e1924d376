/*
 * Forwards the broadcast's boolean "KEY_CAN_SELECTED" extra to the adapter's setCanSelected, using
 * false when the extra is absent.
 */
package com.torravel.foreign.history.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CanSelectedReceiver(private val outer: HistoryAdapter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        outer.setCanSelected(intent.getBooleanExtra("KEY_CAN_SELECTED", false))
    }
}
