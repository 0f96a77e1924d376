/*
 * Handles a pick in the popup's list: it passes the picked position to the menu entry first, then
 * closes the popup.
 */
package com.torravel.foreign.h5.view.activity

import com.dravanex.jsbridge.model.MenuBean
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopup
import menu.SelectMenuAdapter

class MenuItemPick(private val bean: MenuBean,
                   private val popup: CommonPopup
) : SelectMenuAdapter.OnItemClickListener {
    override fun onClick(potion: Int) {
        bean.invokeIndex(potion)
        popup.dismiss()
    }
}
