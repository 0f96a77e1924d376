/*
 * Handles a tap on a row in the submenu popup: runs the chosen child by position, then closes the
 * popup.
 */
package com.torravel.foreign.h5.view.activity

import com.dravanex.jsbridge.model.MenuBean
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup
import menu.SelectMenuAdapter

class MenuItemClickListener(
    private val menuBean: MenuBean,
    private val popup: CommonPopup
) : SelectMenuAdapter.OnItemClickListener {
    override fun onClick(position: Int) {
        // Runs before dismiss, so the popup stays open if invokeIndex throws.
        menuBean.invokeIndex(position)
        popup.dismiss()
    }
}
