/*
 * Decides on click whether a MenuBean expands into a submenu popup or fires directly, based only
 * on menus being non-null.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class MenuClickCallback(
    private val menuBean: MenuBean,
    private val activity: Html5Activity
) : (View?) -> Unit {
    /**
     * 处理菜单点击事件
     * @param view 触发事件的视图
     */
    override fun invoke(view: View?) {
        // An empty but non-null menus list still takes the submenu path.
        if (menuBean.menus != null) {
            if (view != null) {
                // 如果菜单项有子菜单且视图不为空，则显示子菜单
                Html5Activity.showMenu(activity, view.context, menuBean, view)
            }
        } else {
            // 如果菜单项没有子菜单，则直接执行菜单项的点击事件
            menuBean.invoke()
        }
    }
}
