/*
 * Sets up the popup's content once it is inflated: finds the RecyclerView and attaches the
 * supplied SelectMenuAdapter with a vertical list layout.
 */
package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup
import menu.SelectMenuAdapter

class PopupRecyclerInitializer(
    private val context: Context,
    private val adapter: SelectMenuAdapter
) : CommonPopup.OnViewCreatedListener {
    override fun onViewCreated(view: View, popup: CommonPopup) {
        // The inflated layout must contain h5_ppw_rv; otherwise findViewById returns null and
        // assigning it to the non-null RecyclerView type throws.
        val menuList: RecyclerView = view.findViewById(R.id.h5_ppw_rv)
        // Vertical orientation with reverseLayout false, so rows appear top to bottom in adapter
        // order.
        menuList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        menuList.adapter = adapter
    }
}
