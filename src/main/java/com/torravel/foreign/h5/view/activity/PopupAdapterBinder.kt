/*
 * Fills a popup once its view has been created: it finds the list in that view and attaches the
 * given menu adapter.
 */
package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup
import menu.SelectMenuAdapter

class PopupAdapterBinder(private val context: Context,
                         private val adapter: SelectMenuAdapter) : CommonPopup.OnViewCreatedListener {
    override fun onViewCreated(view: View, popup: CommonPopup) {
        // The popup's layout must contain a RecyclerView with this id, or the lookup fails.
        val rv: RecyclerView = view.findViewById(R.id.h5_ppw_rv)
        // Vertical and not reversed, so rows appear top to bottom in adapter order.
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }
}
