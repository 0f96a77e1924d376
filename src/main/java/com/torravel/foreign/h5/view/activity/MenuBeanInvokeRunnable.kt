/*
 * Wraps a MenuBean as a view callback; the view, even null, is ignored and the bean invoked.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

/**
 * 菜单点击处理
 */
class MenuBeanInvokeRunnable(
    private val menuBean: MenuBean
): (View?) -> Unit {
    override fun invoke(view: View?) {
        menuBean.invoke()
    }
}
