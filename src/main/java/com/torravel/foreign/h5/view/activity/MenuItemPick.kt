package com.torravel.foreign.h5.view.activity

import adapter.MenuPopupAdapter
import com.dravanex.jsbridge.model.MenuBean
import com.yolanda.health.qnbaselibrary.popwindow.CommonPopupWindow

class MenuItemPick(private val bean: MenuBean,
                   private val popup: CommonPopupWindow
) : MenuPopupAdapter.OnItemClickListener {
    override fun onClick(potion: Int) {
        bean.invokeIndex(potion)
        popup.dismiss()
    }
}
