/*
 * Broadcast receiver bound to one HistoryHolder that forwards a selection flag from each received
 * intent to that holder.
 */
package com.torravel.foreign.history.adapter.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class SelectReceiver : BroadcastReceiver {
    private val holder: HistoryHolder

    constructor(holder: HistoryHolder) : super() {
        this.holder = holder
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as false.
        val canSelected = intent.getBooleanExtra("KEY_CAN_SELECTED", false)
        this.holder.onSelectedChanged(canSelected)
    }
}
