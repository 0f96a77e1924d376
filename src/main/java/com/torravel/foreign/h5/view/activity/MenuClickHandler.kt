/*
 * Menu click callback holding the bean and its Html5Activity; submenus open through
 * Html5Activity.showMenu, and leaf entries call MenuBean.invoke.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class MenuClickHandler(
    private val menuBean: MenuBean,
    private val activity: Html5Activity
) : (View?) -> Unit {
    /**
     * 处理菜单点击事件
     *
     * 当菜单项被点击时调用此函数，根据菜单项是否有子菜单执行相应操作。
     *
     * @param view 触发事件的视图对象
     */
    override fun invoke(view: View?) {
        if (menuBean.menus != null) {
            // Without a view there is no context or anchor, so the click is dropped rather than
            // falling back to invoke.
            if (view != null) {
                // 如果菜单项有子菜单且视图对象不为空，则显示子菜单
                Html5Activity.showMenu(activity, view.context, menuBean, view)
            }
        } else {
            // 如果菜单项没有子菜单，则直接调用菜单项的点击事件
            menuBean.invoke()
        }
    }
}
