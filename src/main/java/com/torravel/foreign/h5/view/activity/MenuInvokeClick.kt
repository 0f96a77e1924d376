/*
 * Click callback that calls the menu entry's invoke and ignores the clicked view.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuInvokeClick(private val bean: MenuBean) : (View?) -> Unit {
    override fun invoke(it: View?) {
        bean.invoke()
    }
}
