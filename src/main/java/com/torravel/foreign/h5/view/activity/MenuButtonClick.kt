/*
 * Click callback for a menu entry: an entry whose menus list is set goes to
 * BabyHtml5Activity.showMenu, otherwise its own invoke runs.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuButtonClick(private val bean: MenuBean,
                               private val activity: BabyHtml5Activity) : (View?) -> Unit {

    override fun invoke(it: View?) {
        if (bean.menus != null) {
            // A null view provides no context or anchor, so nothing happens then.
            if (it != null) {
                BabyHtml5Activity.showMenu(activity, it.context, bean, it)
            }
        } else {
            bean.invoke()
        }
    }
}
