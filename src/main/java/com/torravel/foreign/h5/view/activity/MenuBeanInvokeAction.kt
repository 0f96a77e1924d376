/*
 * Click callback that ignores the clicked view and just runs the wrapped MenuBean's action.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

/**
 * 菜单点击处理
 */
class MenuBeanInvokeAction(
    private val menuBean: MenuBean
): (View?) -> Unit {
    override fun invoke(view: View?) {
        menuBean.invoke()
    }
}
