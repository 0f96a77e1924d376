/*
 * Click callback that opens the new system message screen from the given container's context.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * 打开系统消息页面的 View 回调
 */
internal class OpenSystemMessageClick(private val container: ViewGroup) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // The clicked view argument is ignored.
        container.context.startActivity(NewSystemMessageActivity.newIntent(container.context))
    }
}
