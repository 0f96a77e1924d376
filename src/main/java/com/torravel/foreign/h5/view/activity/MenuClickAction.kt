/*
 * Click callback for a menu entry that either opens a submenu anchored at the clicked view or runs
 * the entry's own action.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class MenuClickAction(
    private val menuBean: MenuBean,
    private val activity: Html5Activity
) : (View?) -> Unit {

    /**
     * 处理菜单点击事件。
     * @param view 触发点击事件的视图对象。
     */
    override fun invoke(view: View?) {
        // 检查菜单对象是否有子菜单
        if (menuBean.menus != null) {
            // 如果有子菜单且视图不为空，则显示子菜单
            if (view != null) {
                // The view supplies both context and anchor, so a null view with submenus does
                // nothing.
                Html5Activity.showMenu(activity, view.context, menuBean, view)
            }
        } else {
            // 如果菜单没有子菜单，直接调用菜单的点击事件处理方法
            menuBean.invoke()
        }
    }
}
