/*
 * Same submenu-or-action dispatch as the other click callbacks, written with a null-safe let on
 * the view.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class MenuClickListener(
    private val menuBean: MenuBean,
    private val activity: Html5Activity
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        if (menuBean.menus != null) {
            view?.let {
                Html5Activity.showMenu(activity, it.context, menuBean, it)
            }
        } else {
            // Leaf entries run even when view is null.
            menuBean.invoke()
        }
    }
}
