/*
 * Function-typed click listener that discards the view argument, including null, and invokes its
 * MenuBean.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

/**
 * 菜单Bean点击监听器
 */
class MenuBeanInvokeListener(
    private val menuBean: MenuBean
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        menuBean.invoke()
    }
}
