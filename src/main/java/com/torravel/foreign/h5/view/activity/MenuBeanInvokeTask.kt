/*
 * Adapts a MenuBean to a (View?) -> Unit callback that invokes the bean whichever view fired it,
 * or none.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class MenuBeanInvokeTask(
    private val menuBean: MenuBean
) : (View?) -> Unit {
    /**
     * 执行菜单的回调
     * @param view 触发事件的视图
     */
    override fun invoke(view: View?) {
        // 调用MenuBean的invoke方法
        // 具体的执行逻辑将根据MenuBean对象本身定义的行为执行
        menuBean.invoke()
    }
}
